/*
 * Lists monitor entries by name in a RecyclerView and reports taps back to the owner. The
 * constructor takes a Context and an ItemClickCallback. setMonitorList installs the data and
 * refreshes all rows. Each bound row wires its container layout to pass the tapped view and its
 * EmergencyMonitorInfo to the callback.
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
import com.cynemex.safeschool.entity.EmergencyMonitorInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class EmergencyMonitorAdapter extends RecyclerView.Adapter<EmergencyMonitorAdapter.ViewHolder> {
    Context mContext;
    List<EmergencyMonitorInfo> monitorList;
    /**
     * Receives every row tap. It is invoked without a null check, so it must be non-null whenever
     * a row can be clicked.
     */
    ItemClickCallback<EmergencyMonitorInfo> clickCallback;

    public EmergencyMonitorAdapter(Context mContext, ItemClickCallback<EmergencyMonitorInfo> clickCallback) {
        this.mContext = mContext;
        this.clickCallback = clickCallback;
    }

    public void setMonitorList(List<EmergencyMonitorInfo> monitorList) {
        this.monitorList = monitorList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_emergency_monitor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmergencyMonitorInfo monitorInfo = monitorList.get(position);
        holder.textMonitorName.setText(monitorInfo.getName());
        // A new listener is set on each bind, so a recycled row reports the item it currently
        // shows, not the one it was first bound to.
        holder.llEmergencyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v, monitorInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads it before
        // setMonitorList runs.
        return monitorList == null ? 0 : monitorList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llEmergencyPlan;
        TextView textMonitorName;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The clickable area is the layout with id ll_emergency_monitor, not the whole item
            // view.
            llEmergencyPlan = (LinearLayout)itemView.findViewById(R.id.ll_emergency_monitor);
            textMonitorName = (TextView)itemView.findViewById(R.id.text_monitor_name);
        }
    }
}
