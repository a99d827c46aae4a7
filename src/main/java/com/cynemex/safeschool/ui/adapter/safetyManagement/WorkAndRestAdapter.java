/*
 * RecyclerView adapter that shows each WorkAndRestInfo as a row of the shared item_safety_public
 * layout. Each row shows the item's name, its type name in the tv_car_type view and its start date
 * in the tv_releaseUnit view, and hides the release-time view. A click on a row is passed to the
 * callback together with the securityType given at construction. The list comes only from
 * setmData, which must be given a non-null list before the RecyclerView asks for the item count.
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
import com.cynemex.safeschool.entity.WorkAndRestInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class WorkAndRestAdapter extends RecyclerView.Adapter<WorkAndRestAdapter.ViewHolder> {

    Context context;

    ItemViewClickCallBack<WorkAndRestInfo> itemClickCallback;


    private String securityType;

    List<WorkAndRestInfo> mData;

    /**
     * Only replaces the reference. Nothing is redrawn until the caller notifies the adapter, for
     * example with notifyDataSetChanged.
     */
    public void setmData(List<WorkAndRestInfo> mData) {
        this.mData = mData;
    }

    public WorkAndRestAdapter(Context context, ItemViewClickCallBack<WorkAndRestInfo> itemClickCallback, String securityType) {
        this.context = context;
        this.itemClickCallback = itemClickCallback;
        this.securityType = securityType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_safety_public, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final WorkAndRestInfo workAndOrRestInfo = mData.get(i);
        viewHolder.tvQuestionnaireName.setText(workAndOrRestInfo.getWorkrestname());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads mData at click time rather than using the captured item, so if the list
                // was replaced after binding, the click reports whatever now sits at index i.
                itemClickCallback.onClick(view, mData.get(i), securityType);
            }
        });
        // Set on every bind because rows are recycled and the layout is shared with other screens.
        viewHolder.tvCarType.setVisibility(View.VISIBLE);
        viewHolder.tvCarType.setText(workAndOrRestInfo.getWorkresttype_name());
        viewHolder.tvReleaseUnit.setText(workAndOrRestInfo.getWorkreststart_date());
        // The row has no release time for this data, so the view is removed from the layout
        // instead of being left blank.
        viewHolder.tvReleaseTime.setVisibility(View.GONE);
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
