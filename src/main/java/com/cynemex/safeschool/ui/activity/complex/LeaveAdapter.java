/*
 * Shows a list of LeaveInfo records in a RecyclerView, in one of two modes chosen by the type
 * string passed to the constructor. Each row is inflated from item_leave_info. onBindViewHolder
 * fills a title, a coloured approval status with a matching dot, and two or three label/value
 * rows, then sends taps on the row to the caller's ItemClickCallback together with that record.
 * setDataList replaces the list as a whole, and the adapter shows no rows until it is called.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.content.Context;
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

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.ViewHolder> {

    /**
     * Used to look up colours and drawables while binding rows.
     */
    Context mContext;
    LayoutInflater mInflater;
    List<LeaveInfo> dataList;
    /**
     * Mode key, compared case-insensitively in onBindViewHolder. The constructor always overwrites
     * this default, and a null type passed there makes binding throw.
     */
    String sourceType = "xsqj";

    /**
     * Keeps the given list reference and redraws every row. Passing null empties the list, because
     * getItemCount then reports 0.
     */
    public void setDataList(List<LeaveInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    ItemClickCallback<LeaveInfo> clickCallback;

    public LeaveAdapter(Context context, String type, ItemClickCallback<LeaveInfo> clickCallback) {
        this.mContext = context;
        this.sourceType = type;
        this.mInflater = LayoutInflater.from(context);
        this.clickCallback = clickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row to the parent itself.
        View itemRoot = mInflater.inflate(R.layout.item_leave_info, viewGroup, false);
        return new ViewHolder(itemRoot);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final LeaveInfo pd = dataList.get(i);
        // In "xsqj" mode the row is titled with the leave type, shows start and end time, and
        // hides the third row. In "qjsp" mode it is titled with the user's name and shows student
        // number, class and leave type.
        if (sourceType.equalsIgnoreCase("xsqj")) {
            viewHolder.textTitleName.setText(pd.getLeave_typeStr());
            viewHolder.textTitleState.setText(pd.getApproval_stateStr());
            // States 1, 2 and 3 pick blue, green and red text plus the matching framed dot. For
            // example, a record with approval state 3 gets radio_check_error text and
            // dot_red_frame.
            if (pd.getApproval_state() == 1) {
                viewHolder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.btn_normal_bg));
                viewHolder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_blue_frame));
            } else if (pd.getApproval_state() == 2) {
                viewHolder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.radio_check_right));
                viewHolder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_green_frame));
            } else if (pd.getApproval_state() == 3) {
                viewHolder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.radio_check_error));
                viewHolder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_red_frame));
            }
            viewHolder.textField1.setText("开始时间:");
            viewHolder.textValue1.setText(pd.getStar_time());
            viewHolder.textField2.setText("结束时间:");
            viewHolder.textValue2.setText(pd.getEnd_time());
            // GONE rather than INVISIBLE, so the empty third row takes no space in this mode.
            viewHolder.llField3.setVisibility(View.GONE);
        } else if (sourceType.equalsIgnoreCase("qjsp")) {
            viewHolder.textTitleName.setText(pd.getUser_name());
            viewHolder.textTitleState.setText(pd.getApproval_stateStr());
            if (pd.getApproval_state() == 1) {
                viewHolder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.btn_normal_bg));
                viewHolder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_blue_frame));
            } else if (pd.getApproval_state() == 2) {
                viewHolder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.radio_check_right));
                viewHolder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_green_frame));
            } else if (pd.getApproval_state() == 3) {
                viewHolder.textTitleState.setTextColor(mContext.getResources().getColor(R.color.radio_check_error));
                viewHolder.imgTitleDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dot_red_frame));
            }
            viewHolder.textField1.setText("学号:");
            viewHolder.textValue1.setText(pd.getUser_number());
            viewHolder.textField2.setText("学生班级:");
            viewHolder.textValue2.setText(pd.getUser_class());
            viewHolder.llField3.setVisibility(View.VISIBLE);
            viewHolder.textField3.setText("请假类型:");
            viewHolder.textValue3.setText(pd.getLeave_typeStr());
        }
        // A new listener is set on every bind, so a recycled holder always reports the record it
        // currently shows. pd is final so the anonymous listener can capture it.
        viewHolder.llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v, pd);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the adapter can be attached before setDataList supplies any data.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields in the constructor, so they are
     * usable as soon as onCreateViewHolder returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_leave_item)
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

        /**
         * Container for the third label/value pair, shown or hidden as a unit depending on the
         * mode.
         */
        @BindView(R.id.ll_field_3)
        LinearLayout llField3;
        @BindView(R.id.tv_field_3)
        TextView textField3;
        @BindView(R.id.tv_value_3)
        TextView textValue3;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
