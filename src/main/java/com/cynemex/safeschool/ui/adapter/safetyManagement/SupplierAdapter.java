/*
 * Lists SupplierInfo records in the shared item_safety_public layout: the supplier name, the
 * supplier type on the second line, and the contact behind a "联系人：" (contact:) prefix, with the
 * time line hidden. The host passes the callback and securityType at construction and supplies the
 * list through setmData. The list must be set before layout, since getItemCount reads it. A tapped
 * row hands its record and securityType to the callback.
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
import com.cynemex.safeschool.entity.SupplierInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.ViewHolder>{

    Context context;
    List<SupplierInfo> mData;
    ItemViewClickCallBack<SupplierInfo> itemViewClickCallBack;
    /**
     * Forwarded untouched to the callback; rows look the same for any value.
     */
    private String securityType;

    public SupplierAdapter(Context context, ItemViewClickCallBack<SupplierInfo> itemViewClickCallBack,String securityType) {
        this.context=context;
        this.itemViewClickCallBack = itemViewClickCallBack;
        this.securityType = securityType;
    }

    public void setmData(List<SupplierInfo> mData) {
        // Swaps the reference only; the RecyclerView is not notified here.
        this.mData = mData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_safety_public,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        SupplierInfo info = mData.get(i);
        viewHolder.tvQuestionnaireName.setText(info.getSuppliername());
        viewHolder. tvCarType.setText(info.getSuppliertype());
        // Visibility is set on every bind, so the row does not depend on the layout's default for
        // this view.
        viewHolder.tvCarType.setVisibility(View.VISIBLE);
        viewHolder.tvReleaseUnit.setText("联系人："+info.getContact());
        viewHolder.tvReleaseTime.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record captured at bind time is passed, so each listener matches the row it
                // was set on.
                itemViewClickCallBack.onClick(v,info,securityType);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionnaireName;
        TextView tvCarType;
        TextView tvReleaseUnit;
        TextView tvReleaseTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestionnaireName = itemView.findViewById(R.id.tv_questionnaire_name);
            tvCarType = itemView.findViewById(R.id.tv_car_type);
            tvReleaseUnit = itemView.findViewById(R.id.tv_releaseUnit);
            tvReleaseTime = itemView.findViewById(R.id.tv_releaseTime);
        }
    }
}
