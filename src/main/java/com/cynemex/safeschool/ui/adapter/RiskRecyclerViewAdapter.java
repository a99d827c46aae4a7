/*
 * Shows a list of RiskInfo records in a RecyclerView, with the row content chosen by the type
 * string given at construction. The caller builds the adapter with a context and a type, then
 * supplies the list through setRiskInfos and the callbacks through their setters before the list
 * is shown. getItemCount and onBindViewHolder read riskInfos directly, so it must be set first.
 * Each row is inflated once in onCreateViewHolder, its views are looked up once in ViewHolder, and
 * onBindViewHolder fills them per position. Type "all" shows a colored level badge, "back" and
 * "approval" show a person and a date line, and any other type shows the risk point text.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.RiskInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.interfaces.ItemLongPressedCallback;

import java.util.List;

public class RiskRecyclerViewAdapter extends RecyclerView.Adapter<RiskRecyclerViewAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to load the level colors and border drawables.
     */
    private Context mContext;
    private List<RiskInfo> riskInfos;
    private ItemClickCallback<RiskInfo> itemClickCallback;
    private ItemLongPressedCallback<RiskInfo> longPressedCallback;
    /**
     * Compared case-insensitively against "all", "back" and "approval", and any other value falls
     * to the plain risk-point layout; a null type makes every bind throw at equalsIgnoreCase.
     */
    private String type;

    public RiskRecyclerViewAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    public void setLongPressedCallback(ItemLongPressedCallback<RiskInfo> longPressedCallback) {
        this.longPressedCallback = longPressedCallback;
    }

    /**
     * Only stores the reference and calls no notify method, so the caller must refresh the adapter
     * after handing over a new list.
     */
    public void setRiskInfos(List<RiskInfo> riskInfos) {
        this.riskInfos = riskInfos;
    }

    /**
     * onBindViewHolder attaches a tap listener that calls this callback with no null check, so it
     * must be set before any row can be tapped.
     */
    public void setItemClickCallback(ItemClickCallback<RiskInfo> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the root's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_risk, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RiskInfo riskInfo = riskInfos.get(position);
        holder.tvRiskPoint.setText(riskInfo.getItem_type_name());
        // In "all" mode the review block is hidden and the level name is shown as a colored badge.
        if (type.equalsIgnoreCase("all")) {
            holder.llReView.setVisibility(View.GONE);
            holder.tvDangerInfo.setText(riskInfo.getRisk_point());
            holder.tvRiskLevelName.setVisibility(View.VISIBLE);
            holder.tvRiskLevelName.setText(riskInfo.getRiskLevelName());
            // Levels 1 to 4 map to blue, yellow, orange and red, so level 3 gets orange text and
            // an orange border; no case matches other values, so nothing is changed for them.
            switch (riskInfo.getRisk_level()) {
                case 1:
                    holder.tvRiskLevelName.setTextColor(mContext.getResources().getColor(R.color.risk_border_blue));
                    holder.tvRiskLevelName.setBackground(mContext.getDrawable(R.drawable.risk_boder_blue));
                    break;
                case 2:
                    holder.tvRiskLevelName.setTextColor(mContext.getResources().getColor(R.color.risk_border_yellow));
                    holder.tvRiskLevelName.setBackground(mContext.getDrawable(R.drawable.risk_boder_yellow));
                    break;
                case 3:
                    holder.tvRiskLevelName.setTextColor(mContext.getResources().getColor(R.color.risk_border_orange));
                    holder.tvRiskLevelName.setBackground(mContext.getDrawable(R.drawable.risk_boder_orange));
                    break;
                case 4:
                    holder.tvRiskLevelName.setTextColor(mContext.getResources().getColor(R.color.risk_border_red));
                    holder.tvRiskLevelName.setBackground(mContext.getDrawable(R.drawable.risk_boder_red));
                    break;
            }
        } else {
            // Every branch sets visibility both ways because a recycled holder may still carry the
            // state of a row bound in another mode.
            holder.tvRiskLevelName.setVisibility(View.GONE);
            if (type.equalsIgnoreCase("back")) {
                holder.llReView.setVisibility(View.VISIBLE);
                holder.tvDangerInfo.setVisibility(View.GONE);
                // "Approver:" followed by the approver names, then "Send-back time:" followed by
                // the send-back time.
                holder.tvMan.setText("审批人:" + riskInfo.getExamine_names());
                holder.tvDate.setText("打回时间:" + riskInfo.getBack_time());
            } else if (type.equalsIgnoreCase("approval")) {
                holder.llReView.setVisibility(View.VISIBLE);
                holder.tvDangerInfo.setVisibility(View.GONE);
                // "Reporter:" followed by the creator's name, then "Report time:" followed by the
                // report date.
                holder.tvMan.setText("上报人:" + riskInfo.getCreate_name());
                holder.tvDate.setText("上报时间:" + riskInfo.getReport_date());
            } else {
                holder.tvDangerInfo.setVisibility(View.VISIBLE);
                holder.llReView.setVisibility(View.GONE);
                holder.tvDangerInfo.setText(riskInfo.getRisk_point());
            }
            // A long press is wired only outside "all" mode and only if a callback was set before
            // this bind; returning true consumes the press, so the tap listener does not also
            // fire.
            if (longPressedCallback != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        longPressedCallback.onLongPressed(view, riskInfo);
                        return true;
                    }
                });
            }
        }
        // riskInfo is captured at bind time, so the callback receives the record that was shown
        // when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickCallback.onClick(view, riskInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if setRiskInfos was not called with a list first.
        return riskInfos.size();
    }

    /**
     * Caches the item_risk views once per inflated row, so binding needs no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRiskPoint;
        TextView tvDangerInfo;
        TextView tvRiskLevelName;
        CheckBox itemCheck;

        LinearLayout llReView;
        TextView tvMan;
        TextView tvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRiskPoint = itemView.findViewById(R.id.tv_risk_point);
            tvDangerInfo = itemView.findViewById(R.id.tv_danger_result_info);
            tvRiskLevelName = itemView.findViewById(R.id.tv_riskLevelName);

            llReView = itemView.findViewById(R.id.ll_review);
            tvMan = itemView.findViewById(R.id.tv_app_man);
            tvDate = itemView.findViewById(R.id.tv_date_back);

            itemCheck = itemView.findViewById(R.id.item_check);

        }
    }


}
