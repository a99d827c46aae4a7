/*
 * Shows a list of FileInfo attachments as tiles. Each item's server path is turned into an upload
 * URL. Video items show a thumbnail under a play overlay, other items show a bitmap, and an item
 * with an empty path shows the add-file icon instead. The adapter keeps the caller's list:
 * setDataList must run before addFile or delFile, which change that same list and redraw every
 * row. Taps on the play overlay or the picture go to the callback's onClick, and taps on the
 * delete icon go to onDelClick; editEnable decides whether that icon is shown.
 */
package com.cynemex.safeschool.ui.hand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.interfaces.ItemClickMultiCallback;
import com.cynemex.safeschool.utils.MediaUtils;
import com.cynemex.safeschool.view.RoundImageView;

import java.util.List;

public class FileMediaAdapter extends RecyclerView.Adapter<FileMediaAdapter.ViewHolder> {
    LayoutInflater mInflater;
    Context mContext;
    List<FileInfo> dataList;
    /**
     * Starts as true, so delete icons show until setEditEnable(false) is called.
     */
    boolean editEnable = true;

    /**
     * Stores the reference itself, so later changes the caller makes to the list show up on the
     * next refresh.
     */
    public void setDataList(List<FileInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
        notifyDataSetChanged();
    }

    public List<FileInfo> getDataList() {
        return dataList;
    }

    /**
     * notifyDataSetChanged rebinds every visible tile, not only the new one.
     */
    public void addFile(FileInfo file) {
        dataList.add(file);
        notifyDataSetChanged();
    }

    /**
     * List.remove matches by equals and drops only the first match; if nothing matches, the list
     * is unchanged but still refreshed.
     */
    public void delFile(FileInfo file) {
        dataList.remove(file);
        notifyDataSetChanged();
    }

    ItemClickMultiCallback<FileInfo> clickCallback;

    /**
     * The inflater is made once here and reused for every row.
     */
    public FileMediaAdapter(Context context, ItemClickMultiCallback<FileInfo> clickCallback) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.clickCallback = clickCallback;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_media_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The listeners below capture this item, so each bind replaces any listeners left on a
        // recycled holder.
        FileInfo fileInfo = dataList.get(i);
        // The regex "\\\\" matches one backslash, e.g. path "docs\\a.jpg" becomes BASE_URL +
        // "/uploadfile/docs/a.jpg".
        String url = Api.BASE_URL + "/uploadfile/" + fileInfo.getPath().replaceAll("\\\\", "/");
        // The type check ignores case, so "VIDEO" also matches; every other type goes to the
        // picture branch.
        if (fileInfo.getType().equalsIgnoreCase("video")) {

            Glide.with(mContext)
                    .load( MediaUtils.getVideoThumbnailUrl(url))
                    .placeholder(R.mipmap.icon_default_nopic)
                    .into(viewHolder.imgMediaPhoto);
            viewHolder.llVideoPlay.setVisibility(View.VISIBLE);
            viewHolder.imgMediaDelete.setVisibility(View.VISIBLE);
            // In video rows the play overlay takes the tap, not the picture.
            viewHolder.llVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallback.onClick(v, fileInfo);
                }
            });
            // This decides the final visibility, replacing the VISIBLE set just above.
            if (editEnable) {
                viewHolder.imgMediaDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgMediaDelete.setVisibility(View.GONE);
            }
        } else {

            // An empty path marks the add slot: it shows the add icon and never a delete icon,
            // whatever editEnable is.
            if (fileInfo.getPath().equalsIgnoreCase("")) {
                Glide.with(mContext).asBitmap().load(R.mipmap.icon_file_add)
                        .placeholder(R.mipmap.icon_default_nopic)
                        .error(R.mipmap.icon_default_nopic)
                        .into(viewHolder.imgMediaPhoto);
                viewHolder.imgMediaDelete.setVisibility(View.GONE);
            } else {

                Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .placeholder(R.mipmap.icon_default_nopic)
                        .error(R.mipmap.icon_default_nopic)
                        .into(viewHolder.imgMediaPhoto);
                viewHolder.imgMediaDelete.setVisibility(View.VISIBLE);
                if (editEnable) {
                    viewHolder.imgMediaDelete.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imgMediaDelete.setVisibility(View.GONE);
                }
            }
            // Hides the overlay that a holder reused from a video row could still be showing.
            viewHolder.llVideoPlay.setVisibility(View.GONE);
            viewHolder.imgMediaPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallback.onClick(v, fileInfo);
                }
            });
        }


        // Set for every row, including the add slot, where the icon is hidden.
        viewHolder.imgMediaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onDelClick(v, fileInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDataList.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up its three views once per inflated row; item_media_list must contain these ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView imgMediaPhoto;
        LinearLayout llVideoPlay;
        ImageView imgMediaDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            imgMediaPhoto = itemView.findViewById(R.id.img_media_photo);
            llVideoPlay = itemView.findViewById(R.id.ll_video_play);
            imgMediaDelete = itemView.findViewById(R.id.img_photo_delete);
        }
    }
}
