/*
 * Renders resource cards from a List<Object> holding SecurityResourcesInfo or CollectInfo entries.
 * Each card shows a name, a type, collection and like counts, and a cover image loaded with Glide.
 * SecurityResourcesInfo entries are drawn only when securityType is "ZXMC", while CollectInfo
 * entries are drawn for any type. Cover paths become URLs under Api.BASE_URL + "/uploadfile/", and
 * a missing cover falls back to the bundled no-picture icon. A tap forwards the element at that
 * position and securityType to the callback, and getItemCount returns 0 while no list is set.
 */
package com.cynemex.safeschool.ui.adapter.safetyManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.entity.CollectInfo;
import com.cynemex.safeschool.entity.SecurityResourcesInfo;
import com.cynemex.safeschool.interfaces.ItemViewClickCallBack;

import java.util.List;

public class SecurityResourcesAdapter extends RecyclerView.Adapter<SecurityResourcesAdapter.ViewHolder> {

    Context context;
    List<Object> mData;
    ItemViewClickCallBack<Object> itemClickCallback;
    private String securityType;

    public SecurityResourcesAdapter(Context context, ItemViewClickCallBack<Object> itemClickCallback, String securityType) {
        this.context = context;
        this.itemClickCallback = itemClickCallback;
        this.securityType = securityType;
    }

    /**
     * Only stores the reference, so the caller must notify the RecyclerView for the change to
     * appear.
     */
    public void setmData(List<Object> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_security_resources, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        Object o = mData.get(i);
        // The two instanceof checks are independent, so an element of neither type leaves the
        // recycled holder unchanged.
        if (o instanceof SecurityResourcesInfo) {
            SecurityResourcesInfo info = (SecurityResourcesInfo) o;
            // Only "ZXMC" has a case; for any other type, a SecurityResourcesInfo element gets no
            // text, image or listener.
            switch (securityType) {
                case "ZXMC":
                    viewHolder.tvSecurityName.setText(info.getSaferesourcesname());
                    viewHolder.tvSecurityType.setText(info.getSaferesourcestype_name());
                    // Counts are converted with String.valueOf because setText with a bare int
                    // would be treated as a string resource id.
                    viewHolder.tvCollectNum.setText(String.valueOf(info.getCollectioncount()));
                    viewHolder.tvLikeNum.setText(String.valueOf(info.getDianzancount()));

                    SecurityResourcesInfo.CoverfileBean coverfile = info.getCoverfile();
                    if (coverfile != null) {
                        // Each backslash in the stored path becomes a forward slash before the
                        // path is appended, so a path of a\b.jpg loads BASE_URL +
                        // "/uploadfile/a/b.jpg". The same icon serves as placeholder and error
                        // image, so it shows while loading and if loading fails.
                        Glide.with(context)
                                .asBitmap()
                                .error(R.mipmap.icon_default_nopic)
                                .placeholder(R.mipmap.icon_default_nopic)
                                .load(Api.BASE_URL + "/uploadfile/" + coverfile.getPath().replaceAll("\\\\", "/"))
                                .into(viewHolder.imgSourcePage);
                    } else {
                        // Loading the icon explicitly, rather than skipping the load, replaces any
                        // image left in this recycled view by a previous row.
                        Glide.with(context)
                                .asBitmap()
                                .error(R.mipmap.icon_default_nopic)
                                .placeholder(R.mipmap.icon_default_nopic)
                                .load(R.mipmap.icon_default_nopic)
                                .into(viewHolder.imgSourcePage);
                    }

                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The element is read again by position i at tap time.
                            itemClickCallback.onClick(v, mData.get(i), securityType);
                        }
                    });
                    break;
            }

        }

        // Rendered the same way as the ZXMC case, but with CollectInfo's getName and getType_name
        // instead.
        if (o instanceof CollectInfo) {
            CollectInfo info = (CollectInfo) o;
            viewHolder.tvSecurityName.setText(info.getName());
            viewHolder.tvSecurityType.setText(info.getType_name());
            viewHolder.tvCollectNum.setText(String.valueOf(info.getCollectioncount()));
            viewHolder.tvLikeNum.setText(String.valueOf(info.getDianzancount()));

            CollectInfo.CoverfileBean coverfile = info.getCoverfile();
            if (coverfile != null) {
                Glide.with(context)
                        .asBitmap()
                        .error(R.mipmap.icon_default_nopic)
                        .placeholder(R.mipmap.icon_default_nopic)
                        .load(Api.BASE_URL + "/uploadfile/" + coverfile.getPath().replaceAll("\\\\", "/"))
                        .into(viewHolder.imgSourcePage);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .error(R.mipmap.icon_default_nopic)
                        .placeholder(R.mipmap.icon_default_nopic)
                        .load(R.mipmap.icon_default_nopic)
                        .into(viewHolder.imgSourcePage);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickCallback.onClick(v, mData.get(i), securityType);
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // The null check means an adapter attached before setmData reports an empty list.
        return mData == null ? 0 : mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSecurityName;
        TextView tvSecurityType;
        TextView tvCollectNum;
        TextView tvLikeNum;
        ImageView imgSourcePage;


        public ViewHolder(View itemView) {
            super(itemView);
            tvSecurityName = itemView.findViewById(R.id.tv_security_name);
            tvSecurityType = itemView.findViewById(R.id.tv_security_type);
            tvCollectNum = itemView.findViewById(R.id.tv_collect);
            tvLikeNum = itemView.findViewById(R.id.tv_like);
            imgSourcePage = itemView.findViewById(R.id.img_source_page);
        }
    }
}
