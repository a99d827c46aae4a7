/*
 * Renders emergency plans as RecyclerView rows showing a category tag, the plan name, and the
 * commander and deputy names, and forwards taps on a row to an ItemClickCallback. Data arrives
 * through setPlanList, which swaps the list and redraws all rows. Each bind picks the tag's
 * background drawable from the plan's numeric category.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.EmergencyPlan;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class EmergencyPlanAdapter extends RecyclerView.Adapter<EmergencyPlanAdapter.ViewHolder> {
    Context mContext;
    /**
     * Null until setPlanList runs; getItemCount reports zero rows for null, so onBindViewHolder
     * never reads it before then.
     */
    List<EmergencyPlan> planList;
    ItemClickCallback<EmergencyPlan> clickCallback;

    public EmergencyPlanAdapter(Context mContext, ItemClickCallback<EmergencyPlan> clickCallback) {
        this.mContext = mContext;
        this.clickCallback = clickCallback;
    }

    public void setPlanList(List<EmergencyPlan> planList) {
        this.planList = planList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_emergency_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmergencyPlan planInfo = planList.get(position);
        holder.textPlanType.setText(planInfo.getCategory_name());
        // Categories 1 to 8 each map to the drawable emergency_plan_flag_N, so category 3 gets
        // emergency_plan_flag_3. A new category needs both a drawable and a new branch here.
        if (planInfo.getCategory() == 1) {
            holder.textPlanType.setBackground(mContext.getResources().getDrawable(R.drawable.emergency_plan_flag_1));
        } else if (planInfo.getCategory() == 2) {
            holder.textPlanType.setBackground(mContext.getResources().getDrawable(R.drawable.emergency_plan_flag_2));
        } else if (planInfo.getCategory() == 3) {
            holder.textPlanType.setBackground(mContext.getResources().getDrawable(R.drawable.emergency_plan_flag_3));
        } else if (planInfo.getCategory() == 4) {
            holder.textPlanType.setBackground(mContext.getResources().getDrawable(R.drawable.emergency_plan_flag_4));
        } else if (planInfo.getCategory() == 5) {
            holder.textPlanType.setBackground(mContext.getResources().getDrawable(R.drawable.emergency_plan_flag_5));
        } else if (planInfo.getCategory() == 6) {
            holder.textPlanType.setBackground(mContext.getResources().getDrawable(R.drawable.emergency_plan_flag_6));
        } else if (planInfo.getCategory() == 7) {
            holder.textPlanType.setBackground(mContext.getResources().getDrawable(R.drawable.emergency_plan_flag_7));
        } else if (planInfo.getCategory() == 8) {
            holder.textPlanType.setBackground(mContext.getResources().getDrawable(R.drawable.emergency_plan_flag_8));
        } else {
            // Clearing the background for any other category matters because holders are recycled.
            // Without it, a row would keep the tag background of the plan it showed before.
            holder.textPlanType.setBackground(null);
        }
        holder.textPlanName.setText(planInfo.getName());
        holder.textLeader.setText(planInfo.getCommander_name_str());
        holder.textLeaderAss.setText(planInfo.getDeputy_director_name_str());
        // The listener is reattached on every bind, so the callback receives the plan now in this
        // row. The callback is called without a null check, so it must be non-null.
        holder.llEmergencyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v,planInfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return planList == null ? 0 : planList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llEmergencyPlan;
        TextView textPlanType;
        TextView textPlanName;
        TextView textLeader;
        TextView textLeaderAss;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Taps are caught on the ll_emergency_plan layout, which is where onBindViewHolder
            // attaches the listener.
            llEmergencyPlan = (LinearLayout)itemView.findViewById(R.id.ll_emergency_plan);
            textPlanType = (TextView)itemView.findViewById(R.id.text_plan_type);
            textPlanName = (TextView)itemView.findViewById(R.id.text_plan_name);
            textLeader = (TextView)itemView.findViewById(R.id.text_emergency_leader);
            textLeaderAss = (TextView)itemView.findViewById(R.id.text_emergency_leader_ass);
        }
    }
}
