/*
 * Fills one grid cell per RiskAnnouncementInfo. The list comes in through setmData, and
 * onBindViewHolder reads the item at the position, sets its name, loads or clears the image with
 * Glide, and wires the tap to the callback given at construction. The adapter keeps the caller's
 * list rather than a copy, so the caller must call a notify method after setmData and after any
 * change to that list.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.entity.RiskAnnouncementInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

/**
 * Shows risk posters as a grid: the first file of each poster as image, its name below. A tap
 * hands the poster to the callback.
 */
public class RiskAnnouncementAdapter extends RecyclerView.Adapter<RiskAnnouncementAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setmData is called; getItemCount then reports 0, so no bind runs against a null
     * list.
     */
    private List<RiskAnnouncementInfo> mData;
    private ItemClickCallback<RiskAnnouncementInfo> itemClickCallback;

    public RiskAnnouncementAdapter(Context context, ItemClickCallback<RiskAnnouncementInfo> itemClickCallback) {
        this.context = context;
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Keeps the reference without notifying.
     */
    public void setmData(List<RiskAnnouncementInfo> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_risk_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RiskAnnouncementInfo info = mData.get(position);
        holder.tvRiskAnnouncement.setText(info.getName());
        // Only the first file is shown; a null or empty file list takes the else branch.
        if (info.getFileinfo() != null && info.getFileinfo().size() > 0) {
            // a\b.jpg is loaded from BASE_URL/uploadfile/a/b.jpg
            Glide.with(context).asBitmap()
                    .load(Api.BASE_URL + "/uploadfile/" + info.getFileinfo().get(0).getPath().replaceAll("\\\\", "/"))
                    .into(holder.ivRiskAnnouncement);
        } else {
            // Clearing cancels any load still pending for this recycled view, and dropping the
            // drawable keeps it from showing the previous poster's image.
            Glide.with(context).clear(holder.ivRiskAnnouncement);
            holder.ivRiskAnnouncement.setImageDrawable(null);
        }
        // Rebound on every bind so the listener captures the poster at the current position, not
        // the one the view held before recycling.
        holder.llRiskAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.onClick(v, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRiskAnnouncement;
        ImageView ivRiskAnnouncement;
        TextView tvRiskAnnouncement;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llRiskAnnouncement = itemView.findViewById(R.id.ll_risk_announcement);
            ivRiskAnnouncement = itemView.findViewById(R.id.iv_risk_announcement);
            tvRiskAnnouncement = itemView.findViewById(R.id.tv_risk_announcement);
        }
    }
}
