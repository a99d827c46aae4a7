/*
 * Renders AttendanceInfo rows in one layout whose visible fields depend on a source code given
 * with the list: "kq", "qj", "zc" or "zb", compared case-insensitively. setDataList stores the
 * code and the list together and refreshes the whole list, so both always change at once. Each
 * branch fills the date text from a different date field through DateUtil, then shows or hides the
 * sign-time, state, department and room views. Because holders are recycled, every branch sets all
 * four of those visibilities itself. State text is drawn in text_color for an ordinary result and
 * in red_fa otherwise, and rows have no click handling.
 */
package com.cynemex.safeschool.ui.adapter.safetyManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.AttendanceInfo;
import com.cynemex.safeschool.utils.DateUtil;

import java.util.List;

public class SafeAttendanceAdapter extends RecyclerView.Adapter<SafeAttendanceAdapter.ViewHolder> {

    Context mContext;
    /**
     * Built once from the construction context and reused for every row inflation.
     */
    LayoutInflater mInflater;
    List<AttendanceInfo> dataList;
    String source;

    public SafeAttendanceAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * source must not be null once rows are bound, since onBindViewHolder calls equalsIgnoreCase
     * on it.
     */
    public void setDataList(String source, List<AttendanceInfo> dataList) {
        this.source = source;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_safe_attendance,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttendanceInfo info = dataList.get(position);
        holder.textName.setText(info.getName());
        // A source that matches none of the four codes sets only the name and leaves the other
        // views as a recycled holder last had them.
        if (source.equalsIgnoreCase("kq")) {

            holder.textDateStr.setText(DateUtil.dateYmdHmseTomde(info.getDaka_date()));
            // The earliest and latest converted times share one view, separated by four spaces.
            holder.textSignTime.setText(DateUtil.dateYmdHmseToHme(info.getZuizao_date()) + "    "
                    + DateUtil.dateYmdHmseToHme(info.getZuiwan_date()));
            // Only a state equal to "正常" (normal), ignoring case, gets the standard colour; any
            // other value, including an empty string, is shown in red. getState must not return
            // null here.
            if (info.getState().equalsIgnoreCase("正常")) {
                holder.textState.setTextColor(mContext.getResources().getColor(R.color.text_color));
            } else {
                holder.textState.setTextColor(mContext.getResources().getColor(R.color.red_fa));
            }
            holder.textState.setText(info.getState());
            holder.textSignTime.setVisibility(View.VISIBLE);
            holder.textState.setVisibility(View.VISIBLE);
            holder.textDepartName.setVisibility(View.GONE);
            holder.textRoomNum.setVisibility(View.GONE);
        } else if (source.equalsIgnoreCase("qj")) {
            holder.textDateStr.setText(DateUtil.dateYmdHmseTomde(info.getQingjia_date()));
            // The same rule applies to the state name, where "通过" (passed) is the only value shown
            // in the standard colour.
            if (info.getStateName().equalsIgnoreCase("通过")) {
                holder.textState.setTextColor(mContext.getResources().getColor(R.color.text_color));
            } else {
                holder.textState.setTextColor(mContext.getResources().getColor(R.color.red_fa));
            }
            holder.textState.setText(info.getStateName());
            holder.textState.setVisibility(View.VISIBLE);
            holder.textSignTime.setVisibility(View.GONE);
            holder.textDepartName.setVisibility(View.GONE);
            holder.textRoomNum.setVisibility(View.GONE);
        } else if (source.equalsIgnoreCase("zc")) {
            holder.textDateStr.setText(DateUtil.dateYmdHmseTomde(info.getCreate_date()));
            holder.textDepartName.setText(info.getDepname());
            holder.textRoomNum.setText(info.getFangjianhao());
            holder.textDepartName.setVisibility(View.VISIBLE);
            holder.textRoomNum.setVisibility(View.VISIBLE);
            holder.textSignTime.setVisibility(View.GONE);
            holder.textState.setVisibility(View.GONE);
        } else if (source.equalsIgnoreCase("zb")) {
            holder.textDateStr.setText(DateUtil.dateYmdHmseTomde(info.getZhiban_date()));
            // The flag is mapped to text: "0" shows "正常" (normal) in the standard colour, and any
            // other value shows "异常" (abnormal) in red.
            if (info.getShifouyichang().equalsIgnoreCase("0")) {
                holder.textState.setText("正常");
                holder.textState.setTextColor(mContext.getResources().getColor(R.color.text_color));
            } else {
                holder.textState.setText("异常");
                holder.textState.setTextColor(mContext.getResources().getColor(R.color.red_fa));
            }

            holder.textState.setVisibility(View.VISIBLE);
            holder.textSignTime.setVisibility(View.GONE);
            holder.textDepartName.setVisibility(View.GONE);
            holder.textRoomNum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setDataList has supplied a list, so an adapter attached before data
        // arrives simply shows nothing.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textDateStr;
        TextView textName;
        TextView textState;
        TextView textSignTime;
        TextView textDepartName;
        TextView textRoomNum;
        /**
         * Looked up, but no branch writes to it.
         */
        TextView textRemark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textDateStr = itemView.findViewById(R.id.text_date);
            textName = itemView.findViewById(R.id.text_name);
            textSignTime = itemView.findViewById(R.id.text_sign);
            textState = itemView.findViewById(R.id.text_state);
            textDepartName = itemView.findViewById(R.id.text_depart);
            textRoomNum = itemView.findViewById(R.id.text_room_num);
            textRemark = itemView.findViewById(R.id.text_remark);


        }
    }
}
