package com.cynemex.safeschool.ui.adapter.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.AnnouncementInfo;
import com.cynemex.safeschool.interfaces.OnItemClickCallback;

import java.util.List;

/**
 * Lists announcements, with a dot marking items whose state is "0". mData must be set before the
 * adapter is attached.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {

    private Context context;
    private List<AnnouncementInfo> mData;
    private OnItemClickCallback<AnnouncementInfo> itemClickCallback;
    private String securityType;

    public AnnouncementAdapter(Context context, OnItemClickCallback<AnnouncementInfo> itemClickCallback, String securityType) {
        this.context = context;
        this.itemClickCallback = itemClickCallback;
        this.securityType = securityType;
    }

    public void setmData(List<AnnouncementInfo> mData) {
        this.mData = mData;
    }

    /**
     * Sets the item at position to state "1", which hides its dot on the next bind. position
     * indexes mData directly.
     */
    public void updateItemState(int position) {
        mData.get(position).setState("1");
        notifyItemChanged(position + 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_safety_public, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnnouncementInfo announcementInfo = mData.get(position);
        holder.tvQuestionnaireName.setText(announcementInfo.getTitle());
        // getState must not return null. Only "0" shows the dot; "1" or any other value hides it.
        if (announcementInfo.getState().equalsIgnoreCase("0")) {
            holder.imgDot.setVisibility(View.VISIBLE);
        } else {
            holder.imgDot.setVisibility(View.GONE);
        }
        // These two fields are always hidden, and the create date goes into tvReleaseUnit instead.
        holder.tvCarType.setVisibility(View.GONE);
        holder.tvReleaseTime.setVisibility(View.GONE);
        holder.tvReleaseUnit.setText(announcementInfo.getCreate_date());

        // The click listener goes on llItem, not itemView, and passes the position captured at
        // bind time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.onClick(v, announcementInfo, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvQuestionnaireName;
        TextView tvCarType;
        TextView tvReleaseUnit;
        TextView tvReleaseTime;
        ImageView imgDot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvQuestionnaireName = itemView.findViewById(R.id.tv_questionnaire_name);
            tvCarType = itemView.findViewById(R.id.tv_car_type);
            tvReleaseUnit = itemView.findViewById(R.id.tv_releaseUnit);
            tvReleaseTime = itemView.findViewById(R.id.tv_releaseTime);
            imgDot = itemView.findViewById(R.id.iv_dot);
        }
    }
}
