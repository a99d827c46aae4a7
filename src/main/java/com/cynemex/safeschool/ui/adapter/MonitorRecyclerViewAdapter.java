/*
 * Binds each AccidentInfo to a row of four texts: description, state name, place and report time.
 * The list starts null and comes later through setAccidentInfos, so 0 rows show until the caller
 * sets a list and notifies. Place and time are built as labelled strings at bind time, with null
 * parts turned into empty text.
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
import com.cynemex.safeschool.entity.AccidentInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * Lists accidents (待核实 / 待处理). A tap hands the row's AccidentInfo to the callback.
 */
public class MonitorRecyclerViewAdapter extends RecyclerView.Adapter<MonitorRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    private List<AccidentInfo> accidentList;
    private ItemClickCallback<AccidentInfo> callback;

    public MonitorRecyclerViewAdapter(Context mContext, ItemClickCallback<AccidentInfo> callback) {
        this.mContext = mContext;
        this.callback = callback;
    }

    /**
     * Keeps the reference without notifying.
     */
    public void setAccidentInfos(List<AccidentInfo> accidentList) {
        this.accidentList = accidentList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_monitor_accident, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // accidentList is non-null here because getItemCount returns 0 while it is null, so no row
        // binds then.
        AccidentInfo info = accidentList.get(position);
        holder.tvAccidentDesc.setText(info.getDescription());
        holder.tvAccidentState.setText(info.getStatename());
        // 地点: 位置名 + 具体地点, as the detail screens show it
        holder.tvAccidentPlace.setText("事故地点:" + (info.getPlace() == null ? "" : info.getPlace())
                + (info.getOccurrenceplace() == null ? "" : info.getOccurrenceplace()));
        // As with the place line, a null create_date leaves just the label "上报时间:". For place,
        // "Block A" and "Room 3" join as "事故地点:Block ARoom 3", with no separator added.
        holder.tvAccidentTime.setText("上报时间:" + (info.getCreate_date() == null ? "" : info.getCreate_date()));
        // The listener sits on llAccidentItem and is replaced on each bind, so a recycled row
        // reports the record it now shows.
        holder.llAccidentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback is used without a null check; a null one fails on tap.
                callback.onClick(v, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accidentList == null ? 0 : accidentList.size();
    }

    /**
     * Holds the five row views, found once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llAccidentItem;
        TextView tvAccidentDesc;
        TextView tvAccidentState;
        TextView tvAccidentPlace;
        TextView tvAccidentTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llAccidentItem = itemView.findViewById(R.id.ll_accident_item);
            tvAccidentDesc = itemView.findViewById(R.id.tv_accident_desc);
            tvAccidentState = itemView.findViewById(R.id.tv_accident_state);
            tvAccidentPlace = itemView.findViewById(R.id.tv_accident_place);
            tvAccidentTime = itemView.findViewById(R.id.tv_accident_time);
        }
    }
}
