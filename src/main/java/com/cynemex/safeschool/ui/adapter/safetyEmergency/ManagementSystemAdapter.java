/*
 * Shows school management system entries as rows of the shared item_safety_public layout. Each row
 * gets the entry's title, a fixed label followed by the man value, and its times value. The screen
 * supplies a click callback and a securityType string at construction and the entries through
 * setmData. A tap passes the entry and securityType back to the callback.
 */
package com.cynemex.safeschool.ui.adapter.safetyEmergency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.EmergencyCategoryInfo;
import com.cynemex.safeschool.entity.SchoolSystemInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class ManagementSystemAdapter extends RecyclerView.Adapter<ManagementSystemAdapter.ViewHolder> {

    private Context context;
    private List<SchoolSystemInfo> mData;
    private List<EmergencyCategoryInfo> categoryInfos;
    private ItemViewClickCallBack<SchoolSystemInfo> itemClickCallback;
    private String securityType;

    public ManagementSystemAdapter(Context context, ItemViewClickCallBack<SchoolSystemInfo> itemClickCallback, String securityType){
        this.context=context;
        this.itemClickCallback=itemClickCallback;
        this.securityType=securityType;
    }

    /**
     * Stores the list reference without copying it or notifying the RecyclerView. It must be set
     * before the RecyclerView asks for getItemCount, which reads mData.size().
     */
    public void setmData(List<SchoolSystemInfo> mData){
        this.mData=mData;
    }

    public void setCategoryInfos(List<EmergencyCategoryInfo> categoryInfos) {
        this.categoryInfos = categoryInfos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_safety_public,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SchoolSystemInfo info=mData.get(position);
        holder.tvQuestionnaireName.setText(info.getTitle());
        // The label is fixed text, and string concatenation renders a null man value as "null".
        holder.tvReleaseUnit.setText("制定人："+info.getMan());
        holder.tvReleaseTime.setText(info.getTimes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is fetched from mData at tap time, using the position captured when
                // the row was bound rather than the holder's current position.
                itemClickCallback.onClick(v,mData.get(position),securityType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvQuestionnaireName, tvCarType, tvReleaseUnit, tvReleaseTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvQuestionnaireName=itemView.findViewById(R.id.tv_questionnaire_name);
            tvCarType=itemView.findViewById(R.id.tv_car_type);
            tvReleaseUnit=itemView.findViewById(R.id.tv_releaseUnit);
            tvReleaseTime=itemView.findViewById(R.id.tv_releaseTime);
        }
    }
}
