/*
 * Binds danger entries into rows of the item_danger_hidden layout in one of two modes fixed at
 * construction. The all-dangers mode reads allList and the status mode reads dangerList, and the
 * constructor's type string chooses which views are shown and filled. The list and click callback
 * for the active mode must be set through the setters before RecyclerView binds or counts rows,
 * because onBindViewHolder and getItemCount read them directly. The setters only store references,
 * so the caller must notify the adapter after changing data.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.DangerEntity;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * Description: 隐患管理首页
 */
public class DangerManagementRecyclerViewAdapter extends RecyclerView.Adapter<DangerListViewHolder> {

    private Context mContext;
    private ItemClickCallback<DangerEntity> itemClickCallback;
    private ItemClickCallback<DangerEntity> allItemClickCallback;
    private List<DangerEntity> dangerList;
    private List<DangerEntity> allList;
    /**
     * Set at construction and never changed. True routes binding, counting and clicks through
     * allList and allItemClickCallback; false routes them through dangerList and
     * itemClickCallback.
     */
    private boolean isAllFragment;
    /**
     * Selects the row variant. The all mode handles "cq", "db" and "zc"; the status mode handles
     * "overdue", "government", "back", "examine" and "supervise".
     */
    private String dangerType;

    public DangerManagementRecyclerViewAdapter(Context context, boolean allFragment, String dangerType) {
        this.mContext = context;
        this.isAllFragment = allFragment;
        this.dangerType = dangerType;
    }

    public void setItemClickCallback(ItemClickCallback<DangerEntity> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setAllList(List<DangerEntity> allList) {
        this.allList = allList;
    }

    public void setAllItemClickCallback(ItemClickCallback<DangerEntity> allItemClickCallback) {
        this.allItemClickCallback = allItemClickCallback;
    }

    /**
     * Stores the list used in status mode without notifying the adapter.
     */
    public void setDangerList(List<DangerEntity> filterList) {
        this.dangerList = filterList;
    }

    @Override
    public DangerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DangerListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_danger_hidden, parent, false));
    }

    @Override
    public void onBindViewHolder(DangerListViewHolder holder, int position) {
        if (isAllFragment == true) {
            //全部隐患显示布局
            DangerEntity allInfo = allList.get(position);
            holder.tvDangerTitle.setText(allInfo.getDescription());
            // For any type outside the three listed cases only the title is set, and the other
            // views keep whatever visibility and text the recycled holder last had.
            switch (dangerType) {
                case "cq":
                case "db":
                case "zc":
                    // The tool label reads "督办" for "zc" and "cq" and "查看" for "db". Only those
                    // lowercase values can reach this branch, since the switch matches exact
                    // strings.
                    if (dangerType.equalsIgnoreCase("zc")) {
                        holder.tvAllTool.setText("督办");
                    } else if (dangerType.equalsIgnoreCase("cq")) {
                        holder.tvAllTool.setText("督办");
                    } else {
                        holder.tvAllTool.setText("查看");
                    }
                    holder.tvDangerInfo.setVisibility(View.VISIBLE);
                    holder.tvDataDanger.setVisibility(View.GONE);
                    holder.llReview.setVisibility(View.GONE);
                    holder.llAllView.setVisibility(View.VISIBLE);
                    //隐患level  治理人  时间及其显示颜色
                    holder.tvDangerLevel.setText(allInfo.getGradename());
                    holder.tvZhiLiMan.setText(allInfo.getHandler_man());
                    holder.tvAllDays.setText(allInfo.getShow_time());
                    // Color.parseColor throws IllegalArgumentException unless show_color is a
                    // color string it accepts, such as "#FF0000", so the entity value must use
                    // that form.
                    holder.tvAllDays.setTextColor(Color.parseColor(allInfo.getShow_color()));
                    break;
                default:
                    break;
            }

            // The listener is set again on every bind so that a recycled holder reports the entity
            // at its current position, not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    allItemClickCallback.onClick(view, allInfo);
                }
            });
        } else {
            //状态展示布局
            DangerEntity dangerInfo = dangerList.get(position);
            holder.tvDangerTitle.setText(dangerInfo.getDescription());
            // "overdue" and "government" show the grade and the colored time. The other three
            // cases hide those views and fill the review row with a label, a person and a date,
            // each taken from different entity fields.
            switch (dangerType) {
                case "overdue":
                case "government":
                    holder.llReportView.setVisibility(View.VISIBLE);
                    holder.tvDangerInfo.setVisibility(View.VISIBLE);
                    holder.tvDataDanger.setVisibility(View.VISIBLE);
                    holder.llReview.setVisibility(View.GONE);
                    holder.tvDangerInfo.setText(dangerInfo.getGradename());
                    holder.tvDataDanger.setText(dangerInfo.getShow_time());
                    holder.tvDataDanger.setTextColor(Color.parseColor(dangerInfo.getShow_color()));
                    break;
                // Returned items show the reviewer string resource together with the leader name
                // and leader date.
                case "back":        //已打回
                    holder.tvDangerInfo.setVisibility(View.GONE);
                    holder.tvDataDanger.setVisibility(View.GONE);
                    holder.llReview.setVisibility(View.VISIBLE);
                    holder.tvPeopleName.setText(mContext.getResources().getString(R.string.reviewer));//审核人
                    holder.tvDataName.setText("打回时间:");
                    holder.tvReviewer.setText(dangerInfo.getLeader_name());//审核人名字
                    holder.tvDataBack.setText(dangerInfo.getLeader_date()); //时间
                    break;
                case "examine":     //已整治
                    holder.tvDangerInfo.setVisibility(View.GONE);
                    holder.tvDataDanger.setVisibility(View.GONE);
                    holder.llReview.setVisibility(View.VISIBLE);
                    holder.tvPeopleName.setText(mContext.getResources().getString(R.string.governor));//治理人
                    holder.tvDataName.setText("治理时间:");
                    holder.tvReviewer.setText(dangerInfo.getHandler_man());//治理人名字
                    holder.tvDataBack.setText(dangerInfo.getHandler_date()); //时间
                    break;
                case "supervise":   //已督办
                    holder.tvDangerInfo.setVisibility(View.GONE);
                    holder.tvDataDanger.setVisibility(View.GONE);
                    holder.llReview.setVisibility(View.VISIBLE);
                    holder.tvPeopleName.setText(mContext.getResources().getString(R.string.supervisor));//督办人
                    holder.tvDataName.setText("督办时间:");
                    holder.tvReviewer.setText(dangerInfo.getDb_name());//督办人名字
                    holder.tvDataBack.setText(dangerInfo.getSupervise_date()); //时间
                    break;
                default:
                    break;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickCallback.onClick(view, dangerInfo);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list for the active mode; that list must be non-null once the adapter is
        // attached.
        return isAllFragment == true ? allList.size() : dangerList.size();
    }
}
