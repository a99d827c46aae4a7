/*
 * Shows certification images with their names in a RecyclerView, loading each image through Glide
 * from the server's uploadfile folder. A tap on an image passes its CertificationInfo to the
 * ItemClickCallback. setmData only stores the list and does not notify, so the caller must refresh
 * the adapter. getItemCount reads the list without a null check, so setmData must run before the
 * RecyclerView first asks for a count.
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
import com.cynemex.safeschool.entity.CertificationInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class CertificationsAdapter extends RecyclerView.Adapter<CertificationsAdapter.ViewHolder> {

    List<CertificationInfo> mData;
    Context context ;
    ItemClickCallback<CertificationInfo> itemClickCallback;

    public CertificationsAdapter(Context context, ItemClickCallback<CertificationInfo> itemClickCallback) {
        this.context = context;
        this.itemClickCallback = itemClickCallback;
    }

    public void setmData(List<CertificationInfo> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_certifications,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CertificationInfo certificationInfo = mData.get(position);
        // Backslashes in the stored path become forward slashes, because the regex "\\\\" matches
        // a single backslash. A path a\b.jpg therefore loads BASE_URL + "/uploadfile/a/b.jpg",
        // with the placeholder shown until it arrives.
        Glide.with(context)
                .asBitmap()
                .placeholder(R.mipmap.icon_default_nopic)
                .load(Api.BASE_URL+"/uploadfile/"+certificationInfo.getPath().replaceAll("\\\\","/"))
                .into(holder.image);
        // Only the image responds to taps; the name text and the rest of the row do not.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.onClick(v,certificationInfo);
            }
        });
        holder.textView.setText(certificationInfo.getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_certifications);
            textView = itemView.findViewById(R.id.tv_certifications);
        }
    }

}
