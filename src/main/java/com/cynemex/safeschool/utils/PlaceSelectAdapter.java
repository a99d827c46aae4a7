/*
 * Lists SchoolPlaceInfo names, one text row each. setDataList replaces the list and redraws, and a
 * tap on a row's text passes that place to the callback given at construction.
 */
package com.cynemex.safeschool.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.SchoolPlaceInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * One level of the place picker (campuses, buildings, floors or rooms); a tap goes to callback.
 */
public class PlaceSelectAdapter extends RecyclerView.Adapter<PlaceSelectAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ItemClickCallback<SchoolPlaceInfo> callback;
    private List<SchoolPlaceInfo> dataList;

    public PlaceSelectAdapter(Activity context, ItemClickCallback<SchoolPlaceInfo> callback) {
        mInflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    /**
     * Holds the caller's list itself, not a copy; later changes to that list need their own notify
     * call.
     */
    public void setDataList(List<SchoolPlaceInfo> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_area_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SchoolPlaceInfo info = dataList.get(position);
        holder.textName.setText(info.getName());
        // The listener is on the name TextView, so only taps inside that view's bounds reach the
        // callback.
        holder.textName.setOnClickListener(v -> callback.onClick(v, info));
    }

    @Override
    public int getItemCount() {
        // Before the first setDataList the list is null and the adapter shows nothing.
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.item_area_name);
        }
    }
}
