/*
 * Shows a list of PurchaseInfo records in the shared item_safety_public row layout, filling in
 * each record's name, supplier and buy date. The host passes the click callback and a securityType
 * string at construction, then supplies the list through setmData before the RecyclerView lays out
 * rows. getItemCount reads the list directly, so it must be set first. A tapped row hands its
 * record and the construction-time securityType to the callback.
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
import com.cynemex.safeschool.entity.PurchaseInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder>{

    Context context;
    List<PurchaseInfo> mData;
    ItemViewClickCallBack<PurchaseInfo> itemViewClickCallBack;
    /**
     * Handed unchanged to every click callback, so one callback can tell which screen raised the
     * tap.
     */
    private String securityType;

    public PurchaseAdapter(Context context, ItemViewClickCallBack<PurchaseInfo> itemViewClickCallBack,String securityType) {
        this.context=context;
        this.itemViewClickCallBack = itemViewClickCallBack;
        this.securityType = securityType;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller triggers the
     * refresh after calling this.
     */
    public void setmData(List<PurchaseInfo> mData) {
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
        PurchaseInfo info = mData.get(i);
        viewHolder.tvQuestionnaireName.setText(info.getName());
        // The supplier is shown behind a fixed "卖家名称：" (seller name:) prefix.
        viewHolder.tvReleaseUnit.setText("卖家名称："+info.getSupplier());
        viewHolder.tvReleaseTime.setText(info.getBuy_date());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is captured at each bind, so a recycled holder's listener is replaced every
                // time and reports the row last bound to it.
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
        /**
         * tvCarType is looked up, but this adapter never writes to it, so it keeps whatever
         * visibility the layout gives it.
         */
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
