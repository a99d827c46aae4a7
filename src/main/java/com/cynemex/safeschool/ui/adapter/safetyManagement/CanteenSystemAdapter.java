/*
 * Displays canteen system documents in item_safety_public rows, showing the title, a fixed label
 * plus the man value, and the create time. Construction takes a click callback and securityType,
 * and the data arrives through setmData. A tap sends the bound record and securityType to the
 * callback.
 */
package com.cynemex.safeschool.ui.adapter.safetyManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.CanteenSystemInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class CanteenSystemAdapter extends RecyclerView.Adapter<CanteenSystemAdapter.ViewHolder> {

    Context context;
    List<CanteenSystemInfo> mData;
    ItemViewClickCallBack<CanteenSystemInfo> itemViewClickCallBack;
    private String securityType;

    public CanteenSystemAdapter(Context context, ItemViewClickCallBack<CanteenSystemInfo> itemViewClickCallBack, String securityType){
        this.context=context;
        this.itemViewClickCallBack=itemViewClickCallBack;
        this.securityType=securityType;
    }

    /**
     * Stores the reference without copying it or notifying the RecyclerView. It must be set before
     * the first getItemCount call, which reads mData.size().
     */
    public void setmData(List<CanteenSystemInfo> mData){
        this.mData=mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_safety_public,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CanteenSystemInfo info=mData.get(position);
        holder.tvQuestionnaireName.setText(info.getTitle());
        // Concatenation renders a null man value as the text "null" after the fixed label.
        holder.tvReleaseUnit.setText("制订人："+info.getMan());
        holder.tvReleaseTime.setText(info.getCreate_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures info from this bind, so a tap reports the record the row
                // was bound to.
                itemViewClickCallBack.onClick(v,info,securityType);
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
