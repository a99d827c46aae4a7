/*
 * Shows visitor records in a RecyclerView, in one of two forms of the same item view chosen by the
 * sourceType given at construction. 'wdfk' shows the visitor's name and phone in three rows, and
 * 'fkyy' shows the visited person's name and phone plus an end-time row. setDataList swaps in the
 * rows and refreshes them, onBindViewHolder fills each reused holder, and each row click is passed
 * with its VisitorInfo to the callback. Each holder keeps the state text colour and dot image it
 * was inflated with, so rows with an unknown state can be put back to them.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.ViewHolder> {

    Context mContext;
    /**
     * The constructor always overwrites this default with the argument it receives.
     */
    String sourceType = "wdfk";
    LayoutInflater mInflater;
    List<VisitorInfo> dataList;

    /**
     * Receives the clicked row view and its record; set only in the constructor.
     */
    ItemClickCallback<VisitorInfo> clickCallback;

    public VisitorAdapter(Context context, String sourceType, ItemClickCallback<VisitorInfo> clickCallback) {
        mContext = context;
        this.sourceType = sourceType;
        mInflater = LayoutInflater.from(mContext);
        this.clickCallback = clickCallback;
    }

    public void setDataList(List<VisitorInfo> list) {
        // The list is kept as given rather than copied, so later changes by the caller appear
        // after the next notify.
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the item view itself while the parent's
        // layout params still apply.
        View view = mInflater.inflate(R.layout.item_visitor_info, parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // States 1 to 4 each set a colour and a dot. Any other state restores the colour and dot
        // the layout started with.
        final VisitorInfo visitorInfo = dataList.get(position);

        // Holders are reused, so every view that differs between rows is set on each bind,
        // including the state colour and dot for unknown states.
        if (sourceType.equalsIgnoreCase("wdfk")) {
            holder.textTitleName.setText(visitorInfo.getVisitor_name());
            holder.textTitleState.setText(visitorInfo.getStateStr());
            if (visitorInfo.getState() == 1) {
                holder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.btn_normal_bg));
                holder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_blue_frame));
            } else if (visitorInfo.getState() == 2) {
                holder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.radio_check_right));
                holder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_green_frame));
            } else if (visitorInfo.getState() == 3) {
                holder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.gary_9F));
                holder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_gray_frame));
            } else if (visitorInfo.getState() == 4) {
                holder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.radio_check_error));
                holder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_red_frame));
            } else {
                holder.textTitleState.setTextColor(holder.defaultStateColors);
                holder.imgTitleDot.setImageDrawable(holder.defaultDot);
            }
            holder.textField1.setText("访客电话:");
            holder.textValue1.setText(visitorInfo.getVisitor_phone());
            holder.textField2.setText("来访目的:");
            holder.textValue2.setText(visitorInfo.getVisit_purpose());
            holder.textField3.setText("来访时间:");
            holder.textValue3.setText(visitorInfo.getVisit_begintime());
            // The fourth row is hidden here and shown in the 'fkyy' branch, because a recycled
            // holder may still carry the other setting.
            holder.llField4.setVisibility(View.GONE);
        } else if (sourceType.equalsIgnoreCase("fkyy")) {
            holder.textTitleName.setText(visitorInfo.getBfr_name());
            holder.textTitleState.setText(visitorInfo.getStateStr());
            if (visitorInfo.getState() == 1) {
                holder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.btn_normal_bg));
                holder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_blue_frame));
            } else if (visitorInfo.getState() == 2) {
                holder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.radio_check_right));
                holder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_green_frame));
            } else if (visitorInfo.getState() == 3) {
                holder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.gary_9F));
                holder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_gray_frame));
            } else if (visitorInfo.getState() == 4) {
                holder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.radio_check_error));
                holder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_red_frame));
            } else {
                holder.textTitleState.setTextColor(holder.defaultStateColors);
                holder.imgTitleDot.setImageDrawable(holder.defaultDot);
            }
            holder.textField1.setText("被访人电话:");
            holder.textValue1.setText(visitorInfo.getBfr_phone());
            holder.textField2.setText("来访目的:");
            holder.textValue2.setText(visitorInfo.getVisit_purpose());
            holder.textField3.setText("来访时间:");
            holder.textValue3.setText(visitorInfo.getVisit_begintime());
            holder.llField4.setVisibility(View.VISIBLE);
            holder.textField4.setText("结束时间:");
            holder.textValue4.setText(visitorInfo.getVisit_endtime());
        }

        // The listener is replaced on each bind so a reused holder reports the record it now
        // shows, not the one it held before. For a sourceType other than 'wdfk' and 'fkyy', this
        // listener is the only thing set.
        holder.llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v, visitorInfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDataList is
        // called.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_visitor_item)
        LinearLayout llItemView;

        @BindView(R.id.tv_title_name)
        TextView textTitleName;
        @BindView(R.id.img_title_dot)
        ImageView imgTitleDot;
        @BindView(R.id.tv_title_state)
        TextView textTitleState;

        @BindView(R.id.tv_field_1)
        TextView textField1;
        @BindView(R.id.tv_value_1)
        TextView textValue1;
        @BindView(R.id.tv_field_2)
        TextView textField2;
        @BindView(R.id.tv_value_2)
        TextView textValue2;
        @BindView(R.id.tv_field_3)
        TextView textField3;
        @BindView(R.id.tv_value_3)
        TextView textValue3;

        @BindView(R.id.ll_field_4)
        LinearLayout llField4;
        @BindView(R.id.tv_field_4)
        TextView textField4;
        @BindView(R.id.tv_value_4)
        TextView textValue4;

        /**
         * Captured once from the freshly inflated layout, before any bind changes them, and used
         * to restore rows whose state is not 1 to 4.
         */
        ColorStateList defaultStateColors;
        Drawable defaultDot;

        public ViewHolder(View view) {
            super(view);
            // Binding must come first: the view fields are null until ButterKnife fills them, and
            // the next two lines read them.
            ButterKnife.bind(this, view);
            defaultStateColors = textTitleState.getTextColors();
            defaultDot = imgTitleDot.getDrawable();
        }

    }

}
