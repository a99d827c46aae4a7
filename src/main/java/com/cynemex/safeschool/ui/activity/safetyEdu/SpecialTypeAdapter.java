/*
 * Shows SpecialTypeInfo items as numbered single-line text rows and passes a tap on a row's text
 * to the callback given at construction. The owner supplies the list through setDataList, which
 * also redraws the rows; a null list counts as empty.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * Description: 专项做题类型数据
 */
public class SpecialTypeAdapter extends RecyclerView.Adapter<SpecialTypeAdapter.ViewHolder> {
    Context mContext;
    LayoutInflater mInflater;
    List<SpecialTypeInfo> dataList;

    ItemClickCallback<SpecialTypeInfo> clickCallback;

    public SpecialTypeAdapter(Context context, ItemClickCallback<SpecialTypeInfo> callback) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        clickCallback = callback;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear after the next
     * notify.
     */
    public void setDataList(List<SpecialTypeInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_simple_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SpecialTypeInfo typeInfo = dataList.get(position);
        // Numbering is 1-based: position 0 shows "1. " before its Value, and position 4 shows "5.
        // ".
        holder.textTypeName.setText(position + 1 + ". " + typeInfo.getValue());
        // A new listener is set on each bind, so a recycled row reports the item it currently
        // shows.
        holder.textTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onClick(v, typeInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            textTypeName = itemView.findViewById(R.id.text_item_label);
        }
    }
}
