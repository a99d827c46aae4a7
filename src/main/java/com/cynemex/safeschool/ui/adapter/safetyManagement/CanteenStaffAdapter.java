/*
 * Lists canteen staff in rows of the shared item_safety_public layout. Each row uses the post as
 * its title and the worker name with telephone as the second line, with the time line hidden. The
 * screen passes a click callback and securityType when building the adapter, and the staff list
 * through setmData. A tap returns the bound StaffInfo together with securityType.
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
import com.cynemex.safeschool.entity.StaffInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class CanteenStaffAdapter extends RecyclerView.Adapter<CanteenStaffAdapter.ViewHolder> {

    Context context;
    List<StaffInfo> mData;
    ItemViewClickCallBack<StaffInfo> itemViewClickCallBack;
    private String securityType;

    public CanteenStaffAdapter(Context context, ItemViewClickCallBack<StaffInfo> itemViewClickCallBack, String securityType){
        this.context=context;
        this.itemViewClickCallBack=itemViewClickCallBack;
        this.securityType=securityType;
    }

    /**
     * Keeps the list reference and does not notify the RecyclerView. It must be set before
     * getItemCount runs, since that reads mData.size().
     */
    public void setmData(List<StaffInfo> mData){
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
        StaffInfo info=mData.get(position);
        holder.tvQuestionnaireName.setText(info.getPost());
        // Joins name and phone with " | ", so name A with phone 123 shows "A | 123"; concatenation
        // shows a null part as "null".
        holder.tvReleaseUnit.setText(info.getWorkername()+" | "+info.getTelphone());
        // Hidden again on every bind, so recycled rows also keep the time line hidden.
        holder.tvReleaseTime.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the StaffInfo from this bind, so the callback gets the
                // record the row was bound to.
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
