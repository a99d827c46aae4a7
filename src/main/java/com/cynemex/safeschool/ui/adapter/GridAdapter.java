/*
 * Backs a GridView with a list of strings, one cell per string showing its text, an optional badge
 * and a click area. The constructor fixes the data, the click callback and whether badges are
 * hidden. setDotText sets one badge text shared by every cell, which is read on the next getView.
 * Cells reuse convertView, with a holder stored in the view's tag.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * gridview适配器
 */

public class GridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One text for all cells. While it is null, getView leaves the badge's text and background
     * untouched.
     */
    private String dotText;
    /**
     * True hides the badge in every cell; false shows it, whatever dotText is.
     */
    private boolean isNoNumber=true;
    private List<String> mData;
    private ItemClickCallback<String> itemClickCallback;

    public GridAdapter(Context mContext, List<String> mData, ItemClickCallback<String> itemClickCallback,boolean isNoNumber)
    {
        this.mContext = mContext;
        this.mData = mData;
        this.itemClickCallback = itemClickCallback;
        this.isNoNumber = isNoNumber;
        mInflater = LayoutInflater.from(mContext);
    }

    public String getDotText() {
        return dotText;
    }

    public void setDotText(String dotText) {
        // Only stores the value; cells already drawn change when the grid next calls getView, for
        // example after notifyDataSetChanged.
        this.dotText = dotText;
    }

    @Override
    public int getCount() {
        // mData must be non-null, since its size is read directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh ;
        // A new cell is inflated only when no recycled view is offered. The holder is kept in the
        // view's tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_gridview, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh =(ViewHolder) convertView.getTag();
        }

        vh.tvName.setText(mData.get(position));
        if (isNoNumber){
            vh.tvDot.setVisibility(View.GONE);
        }else {
            vh.tvDot.setVisibility(View.VISIBLE);
        }

        //角标的显示
        if (dotText !=null){
            vh.tvDot.setText(dotText);
            vh.tvDot.setBackgroundResource(R.drawable.dot_blue_frame);
            vh.tvDot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the badge reports the same string as tapping the cell, through the
                    // same callback.
                    itemClickCallback.onClick(v,mData.get(position));
                }
            });

        }
        vh.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.onClick(v,mData.get(position));
            }
        });

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_dot)
        TextView tvDot;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_tab_item)
        RelativeLayout rlView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
