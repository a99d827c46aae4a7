/*
 * Shows a list of call entries as rows in a RecyclerView, each row showing the entry's name and
 * passing taps to the callback given at construction. The whole list is swapped in through
 * setDataList. Each row is inflated from item_accident_call, and its text view is looked up once
 * per holder.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class FastCallAdapter extends RecyclerView.Adapter<FastCallAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mInflater;
    List<FastCallInfo> dataList;
    ItemClickCallback<FastCallInfo> callback;

    public FastCallAdapter(Context mContext, ItemClickCallback<FastCallInfo> callback) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.callback = callback;
    }

    /**
     * Keeps the caller's list by reference and redraws every row, so later edits to that list show
     * only after another notify call.
     */
    public void setDataList(List<FastCallInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_accident_call, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FastCallInfo callInfo = dataList.get(position);
        holder.textCallInfo.setText(callInfo.getName());
        // A fresh listener is set on every bind, so a recycled row always reports the entry now at
        // its position.
        holder.textCallInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v,callInfo);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDataList is first
        // called.
        return dataList == null ? 0 : dataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        TextView textCallInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textCallInfo = itemView.findViewById(R.id.text_call_info);
        }
    }
}
