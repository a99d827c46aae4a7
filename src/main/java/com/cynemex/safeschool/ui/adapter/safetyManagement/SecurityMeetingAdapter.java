/*
 * Lists SecurityMeetingInfo records in the shared item_safety_public layout, showing each
 * meeting's name, start date and address and hiding the second text line. The host sets the list
 * through setmData, which does not notify the RecyclerView. This must happen before layout,
 * because getItemCount reads the list. A tapped row hands its record and the construction-time
 * securityType to the callback.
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
import com.cynemex.safeschool.entity.SecurityMeetingInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class SecurityMeetingAdapter extends RecyclerView.Adapter<SecurityMeetingAdapter.ViewHolder>{

    Context context;
    List<SecurityMeetingInfo> mData;
    ItemViewClickCallBack<SecurityMeetingInfo> itemClickCallback;
    /**
     * Only passed through to the callback; it does not change how rows are drawn.
     */
    private String securityType;

    public SecurityMeetingAdapter(Context context, ItemViewClickCallBack<SecurityMeetingInfo> itemClickCallback,String securityType) {
        this.context=context;
        this.itemClickCallback = itemClickCallback;
        this.securityType = securityType;
    }

    public void setmData(List<SecurityMeetingInfo> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_safety_public,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        SecurityMeetingInfo info = mData.get(i);
        viewHolder.tvQuestionnaireName.setText(info.getMeetingname());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the record up again by position i at tap time instead of using the
                // captured info.
                itemClickCallback.onClick(v,mData.get(i),securityType);
            }
        });
        // Both visibilities are set on every bind, so a recycled holder never keeps an earlier
        // row's state.
        viewHolder.tvCarType.setVisibility(View.GONE);
        viewHolder.tvReleaseTime.setVisibility(View.VISIBLE);
        // The start date is shown as the raw string, with no formatting.
        viewHolder.tvReleaseTime.setText(info.getMeetingstart_date());
        // The address goes into the view that other adapters use for a labelled line; here it has
        // no prefix.
        viewHolder.tvReleaseUnit.setText(info.getMeetingaddress());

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
