/*
 * Shows apps as icon-plus-name cells in a RecyclerView and hands the tapped MenutreeBean to a
 * callback. Rows are read straight from the list held in mData, which the constructor or setmData
 * sets, and icons are looked up by name at bind time.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.MenutreeBean;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * Description: 全部应用页顶部的常用应用(图标+名称)，点击把该应用交给回调
 */
public class HomeTitleAppAdapter extends RecyclerView.Adapter<HomeTitleAppAdapter.ViewHolder> {
    private Context context;
    private List<MenutreeBean> mData;
    private ItemClickCallback<MenutreeBean> itemClickCallback;

    public HomeTitleAppAdapter(Context context, List<MenutreeBean> datas, ItemClickCallback<MenutreeBean> itemClickCallback) {
        this.context = context;
        this.mData = datas;
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Only swaps the reference; the caller notifies.
     */
    public void setmData(List<MenutreeBean> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still gives the view its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_title_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The icon lookup below uses getIdentifier, which returns 0 when no drawable named ic_
        // plus the key exists; that 0 is then what setImageResource receives.
        MenutreeBean menuInfo = mData.get(position);
        //根据key获取对应的图片ID，如 key "bjyy" 对应 ic_bjyy
        holder.ivAppIcon.setImageResource(context.getResources().getIdentifier("ic_" + menuInfo.getKey(),
                "drawable", context.getPackageName()));
        holder.tvAppName.setText(menuInfo.getName());
        // A new listener is set on every bind, so a recycled holder reports the bean it now shows,
        // not one from an earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check: a null callback fails on the first tap, not when the adapter is
                // built.
                itemClickCallback.onClick(v, menuInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppIcon;
        TextView tvAppName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = itemView.findViewById(R.id.iv_app_icon);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
