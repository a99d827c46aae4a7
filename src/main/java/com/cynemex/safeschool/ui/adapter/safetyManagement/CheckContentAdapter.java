/*
 * Shows inspection tasks in item_safety_public rows. Each row has the check name as its title, a
 * status label coloured by the task's time state, the responsible users, and the start and end
 * dates. The screen supplies a click callback and securityType at construction, and the tasks
 * through setmData. Tapping a row returns the task and securityType.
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
import com.cynemex.safeschool.entity.CheckContentInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class CheckContentAdapter extends RecyclerView.Adapter<CheckContentAdapter.ViewHolder> {

    Context context;
    List<CheckContentInfo> mData;
    ItemViewClickCallBack<CheckContentInfo> itemClickCallback;
    private String securityType;

    public CheckContentAdapter(Context context, ItemViewClickCallBack<CheckContentInfo> itemClickCallback, String securityType){
        this.context=context;
        this.itemClickCallback=itemClickCallback;
        this.securityType=securityType;
    }

    /**
     * Keeps the reference and does not notify the RecyclerView. It must be set before
     * getItemCount, which reads mData.size().
     */
    public void setmData(List<CheckContentInfo> mData){
        this.mData=mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_safety_public,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckContentInfo info=mData.get(position);
        holder.tvQuestionnaireName.setText(info.getCheckname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the task up again in mData at tap time, using the position captured when
                // the row was bound.
                itemClickCallback.onClick(v,mData.get(position),securityType);
            }
        });
        // Time state 1 shows "未开始" (not started) in text_color_gary, 2 shows "已开始" (started) in
        // radio_check_right, and 3 shows "已结束" (ended) in radio_check_error. Any other value
        // leaves the label's text and colour as they were.
        if(info.getTimestate()==1){
            holder.tvCarType.setText("未开始");
            holder.tvCarType.setTextColor(context.getResources().getColor(R.color.text_color_gary));
        }else if(info.getTimestate()==2){
            holder.tvCarType.setText("已开始");
            holder.tvCarType.setTextColor(context.getResources().getColor(R.color.radio_check_right));
        }else if(info.getTimestate()==3){
            holder.tvCarType.setText("已结束");
            holder.tvCarType.setTextColor(context.getResources().getColor(R.color.radio_check_error));
        }
        // Forced visible on every bind, so the date line shows regardless of the state the view
        // had before.
        holder.tvReleaseTime.setVisibility(View.VISIBLE);
        holder.tvReleaseUnit.setText("负责人："+info.getChargeusers());
        // A start value A and end value B produce the text "起止时间：A -- B".
        holder.tvReleaseTime.setText("起止时间："+info.getStart_date() + " -- " + info.getEnd_date());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvQuestionnaireName, tvCarType, tvReleaseUnit, tvReleaseTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvQuestionnaireName=itemView.findViewById(R.id.tv_questionnaire_name);
            tvCarType=itemView.findViewById(R.id.tv_car_type);
            tvReleaseUnit=itemView.findViewById(R.id.tv_releaseUnit);
            tvReleaseTime=itemView.findViewById(R.id.tv_releaseTime);
        }
    }
}
