/*
 * Holds the views of one hazard row, looking each one up once so the adapter can fill them on
 * every bind without searching the view tree again. The fields form three groups: the common title
 * and info, the review block with its person and date labels, and the report block with its level,
 * days, people and tool views. findViewById returns null for an id missing from the inflated
 * layout, so such a field stays null instead of failing here.
 */
package com.cynemex.safeschool.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;

public class DangerListViewHolder extends RecyclerView.ViewHolder {
    LinearLayout llDangerItem;
    TextView tvDangerTitle;
    TextView tvDangerInfo;

    LinearLayout llReview;
    TextView tvReviewer;
    TextView tvDataBack;
    TextView tvPeopleName;
    TextView tvDataName;
    TextView tvDataDanger;

    LinearLayout llReportView; //上报
    LinearLayout llAllView;
    TextView tvDangerLevel;
    TextView tvAllDays; //整改天数
    TextView tvZhiLiMan; //隐患负责人数
    TextView tvAllTool;
    public DangerListViewHolder(@NonNull View itemView) {
        super(itemView);
        llDangerItem = itemView.findViewById(R.id.ll_danger_item);
        // Field names and layout ids differ: tvDangerTitle reads tv_risk_point, and tvDataDanger
        // below reads tv_time_danger.
        tvDangerTitle = itemView.findViewById(R.id.tv_risk_point);
        tvDangerInfo = itemView.findViewById(R.id.tv_danger_result_info);

        llReview = itemView.findViewById(R.id.ll_review);
        tvReviewer = itemView.findViewById(R.id.tv_reviewer);
        tvDataBack = itemView.findViewById(R.id.tv_data_back);
        tvPeopleName = itemView.findViewById(R.id.tv_people_name);
        tvDataName = itemView.findViewById(R.id.tv_data_name);
        tvDataDanger = itemView.findViewById(R.id.tv_time_danger);

        llReportView = itemView.findViewById(R.id.ll_report_view);
        llAllView = itemView.findViewById(R.id.ll_all_view);
        // tvDangerLevel, tvZhiLiMan and the fields next to them use the tv_all_ ids, so they
        // belong to the llAllView block rather than to the review block.
        tvDangerLevel = itemView.findViewById(R.id.tv_all_danger_level);
        tvAllDays = itemView.findViewById(R.id.tv_all_days);
        tvZhiLiMan = itemView.findViewById(R.id.tv_all_zhili_man);
        tvAllTool = itemView.findViewById(R.id.tv_all_tool);

    }
}
