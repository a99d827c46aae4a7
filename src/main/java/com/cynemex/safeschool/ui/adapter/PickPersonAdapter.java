/*
 * Binds each PickPersonInfo to a name and a mobile text, choosing between two name fields per row.
 * The list arrives after construction through setDataList, and the callback is fixed by the
 * constructor.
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
import com.cynemex.safeschool.entity.PickPersonInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * Lists the people that can be picked. A tap hands the person to the callback.
 */
public class PickPersonAdapter extends RecyclerView.Adapter<PickPersonAdapter.ViewHolder> {
    private Context mContext;
    private List<PickPersonInfo> dataList;
    private ItemClickCallback<PickPersonInfo> callback;

    public PickPersonAdapter(Context mContext, ItemClickCallback<PickPersonInfo> callback) {
        this.mContext = mContext;
        this.callback = callback;
    }

    /**
     * Keeps the reference without notifying.
     */
    public void setDataList(List<PickPersonInfo> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pick_person, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Non-null here, since getItemCount returns 0 while dataList is null.
        PickPersonInfo info = dataList.get(position);
        // Handlers (type 1-4) come with name, teachers (type 99) with real_name.
        holder.tvPersonName.setText(info.getName() != null ? info.getName() : info.getReal_name());
        holder.tvPersonMobile.setText(info.getMobile());
        // Replaced on every bind, so a recycled row hands over the person it now shows.
        holder.llPersonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback is not null-checked and fails on tap if null.
                callback.onClick(v, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the three row views, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llPersonItem;
        TextView tvPersonName;
        TextView tvPersonMobile;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llPersonItem = itemView.findViewById(R.id.ll_person_item);
            tvPersonName = itemView.findViewById(R.id.tv_person_name);
            tvPersonMobile = itemView.findViewById(R.id.tv_person_mobile);
        }
    }
}
