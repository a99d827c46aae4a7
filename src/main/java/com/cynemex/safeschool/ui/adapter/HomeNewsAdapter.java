/*
 * Shows news articles as RecyclerView rows with a title, a creation date and a thumbnail that
 * Glide loads from the server's upload folder. Row taps are reported to an ItemClickCallback.
 * setmData only stores the list, so the caller refreshes the adapter afterwards.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.ui.activity.safetyEdu.SafeKnowledgeInfo;

import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.ViewHolder> {
    private List<SafeKnowledgeInfo> mData;
    private Context context;
    private ItemClickCallback<SafeKnowledgeInfo> itemClickCallback;

    public HomeNewsAdapter(Context context, ItemClickCallback<SafeKnowledgeInfo> itemClickCallback) {
        this.context = context;
        this.itemClickCallback = itemClickCallback;
    }

    public void setmData(List<SafeKnowledgeInfo> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_news,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SafeKnowledgeInfo mInfo = mData.get(position);
        holder.rvNewsTitle.setText(mInfo.getTitle());
        holder.rvNewsTime.setText(mInfo.getCreate_date());
        // Backslashes in imgpath become forward slashes before the path is joined to BASE_URL and
        // "/uploadfile/". A path of uploads\a.jpg becomes BASE_URL/uploadfile/uploads/a.jpg.
        // imgpath must be non-null.
        Glide.with(context)
                .asBitmap()
                .placeholder(R.mipmap.icon_default_nopic)
                .load(Api.BASE_URL+"/uploadfile/"+mInfo.getImgpath().replaceAll("\\\\","/"))
                .into(holder.ivNewsIcon);
        // The whole item view is the tap target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again by the position captured at bind time, rather than using
                // mInfo.
                itemClickCallback.onClick(v,mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data means zero rows, so nothing is bound before setmData is called.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNewsIcon;
        TextView rvNewsTitle;
        TextView rvNewsTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNewsIcon = itemView.findViewById(R.id.iv_news_icon);
            rvNewsTitle = itemView.findViewById(R.id.rv_news_title);
            rvNewsTime = itemView.findViewById(R.id.rv_news_time);
        }
    }
}
