/*
 * Shows a list of emergency materials in a RecyclerView, one row per item with its name, storage
 * location and quantity. The owner passes a Context at construction and later supplies the data
 * through setMaterialList, which replaces the list and redraws every row. Rows have no click
 * handling.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.EmergencyMaterialInfo;

import java.util.List;

public class EmergencyMaterialAdapter extends RecyclerView.Adapter<EmergencyMaterialAdapter.ViewHolder> {
    Context mContext;
    /**
     * Held as given and null until setMaterialList is first called; getItemCount treats null as an
     * empty list, so no row is bound before then.
     */
    List<EmergencyMaterialInfo> materialList;

    public EmergencyMaterialAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMaterialList(List<EmergencyMaterialInfo> materialList) {
        this.materialList = materialList;
        // Redraws all rows, since no per-item change information is tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_emergency_material, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmergencyMaterialInfo materialInfo = materialList.get(position);
        holder.textMaterialName.setText(materialInfo.getName());
        holder.textEmergencyPlace.setText(materialInfo.getLocation_address());
        // Quantity and unit are joined by a single space, so a num of 12 and a unit of "boxes"
        // shows as "12 boxes".
        holder.textMaterialValue.setText(materialInfo.getNum()+" "+materialInfo.getUnit());

    }

    @Override
    public int getItemCount() {
        return materialList == null ? 0 : materialList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textMaterialName;
        TextView textEmergencyPlace;
        TextView textMaterialValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textMaterialName = (TextView)itemView.findViewById(R.id.text_material_name);
            textEmergencyPlace = (TextView)itemView.findViewById(R.id.text_emergency_place);
            textMaterialValue = (TextView)itemView.findViewById(R.id.text_material_value);
        }
    }
}
