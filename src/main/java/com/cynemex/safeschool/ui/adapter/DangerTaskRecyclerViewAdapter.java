/*
 * Binds inspection task entries into rows of item_inspection_point, showing the point name, a
 * risk-level label, the cycle-type task name, a time range and a state icon. setTaskInfos only
 * stores the list without notifying. It must be called before RecyclerView counts or binds rows.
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
import com.cynemex.safeschool.entity.DangerTaskInfo;

import java.util.List;

/**
 * Description: 隐患排查首页RV适配器
 */
public class DangerTaskRecyclerViewAdapter extends RecyclerView.Adapter<DangerTaskRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    //列表数据的集合
    private List<DangerTaskInfo> taskInfos;

    public DangerTaskRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_inspection_point, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DangerTaskInfo taskInfo = taskInfos.get(position);
        holder.tvInspectionLocation.setText(taskInfo.getPointname());
        //根据风险级别显示不同的文字
        switch (taskInfo.getQrcode_color()) {
            // qrcode_color values 1 to 4 select the risk label from lowest to highest. Any other
            // value falls back to the same label as 1.
            case 1:
                holder.tvTaskLevel.setText("低风险");
                break;
            case 2:
                holder.tvTaskLevel.setText("一般风险");
                break;
            case 3:
                holder.tvTaskLevel.setText("较大风险");
                break;
            case 4:
                holder.tvTaskLevel.setText("重大风险");
                break;
            default:
                holder.tvTaskLevel.setText("低风险");
                break;
        }
        // 根据任务周期类别显示当前任务的名称
        holder.tvTaskType.setText(taskInfo.getCycletype() + "任务");
        // The range starts empty, so a row with no start time clears text left over from a
        // recycled holder. With start "08:00" and end "10:00" the row shows "08:00-10:00".
        // getTime_range_start must not be null, since isEmpty is called on it.
        String inspectionTime = "";
        if (!taskInfo.getTime_range_start().isEmpty()){
            inspectionTime = taskInfo.getTime_range_start() + "-" + taskInfo.getTime_range_end();
        }
        holder.tvInspectionTime.setText(inspectionTime);
        //根据任务的状态显示绿色、黄色、红色标记
        switch (taskInfo.getState()) {
            // States 1, 2 and 3 pick the green, yellow and red warning drawables. Any other state
            // sets the image to null so a recycled row does not keep an old icon.
            case 1:
                holder.ivWarning.setImageDrawable(mContext.getDrawable(R.drawable.ic_warning_green));
                break;
            case 2:
                holder.ivWarning.setImageDrawable(mContext.getDrawable(R.drawable.ic_warning_yellow));
                break;
            case 3:
                holder.ivWarning.setImageDrawable(mContext.getDrawable(R.drawable.ic_warning_red));
                break;
            default:
                holder.ivWarning.setImageDrawable(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // taskInfos must be non-null by the time RecyclerView asks for the count.
        return taskInfos.size();
    }

    /**
     * Stores the list without notifying; the caller must refresh the adapter after replacing it.
     */
    public void setTaskInfos(List<DangerTaskInfo> taskInfos) {
        this.taskInfos = taskInfos;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvInspectionLocation;
        TextView tvTaskLevel;
        TextView tvTaskType;
        TextView tvInspectionTime;
        ImageView ivWarning;

        public ViewHolder(View itemView) {
            super(itemView);
            tvInspectionLocation = itemView.findViewById(R.id.tv_inspection_location);
            tvTaskLevel = itemView.findViewById(R.id.tv_task_level);
            tvTaskType = itemView.findViewById(R.id.tv_task_type);
            tvInspectionTime = itemView.findViewById(R.id.tv_inspection_time);
            ivWarning = itemView.findViewById(R.id.iv_warning);
        }
    }
}
