/*
 * Shows emergency map images, one per row, by loading each entry's server file into a zoomable
 * PhotoView through Glide. setMapList replaces the list and refreshes every row, and a null list
 * shows no rows. Glide shows a default picture while loading and on failure, requests at high
 * priority and caches on disk.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.entity.EmergencyMapInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * Description: 应急地图RV适配器
 */
public class EmergencyMapAdapter extends RecyclerView.Adapter<EmergencyMapAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start each Glide request.
     */
    Context mContext;
    ItemClickCallback<EmergencyMapInfo> clickCallback;
    List<EmergencyMapInfo> mapList;

    public EmergencyMapAdapter(Context mContext, ItemClickCallback<EmergencyMapInfo> callback) {
        this.mContext = mContext;
        this.clickCallback = callback;
    }

    public void setMapList(List<EmergencyMapInfo> mapList) {
        this.mapList = mapList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_map_emergency, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EmergencyMapInfo info = mapList.get(position);
        // The regex matches a single backslash, so backslashes in the stored path become forward
        // slashes before the path is joined. A file_path of "maps\a.png" yields BASE_URL +
        // "/uploadFile/maps/a.png".
        String url = Api.BASE_URL + "/uploadFile/" + info.getFile_path().replaceAll("\\\\", "/");
        //使用Glide加载网络图片，资源文件获取Bitmap
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.icon_default_nopic)
                .error(R.mipmap.icon_default_nopic)
                .priority(Priority.HIGH)//设置优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
                .into(holder.photoView);

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setMapList call, gives zero rows.
        return mapList == null ? 0 : mapList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.pv_emergency_map);
        }
    }
}
