/*
 * Binds a list of safety education entries to RecyclerView rows, each showing a cover image,
 * title, like count and collection count, and passes row clicks to a callback given at
 * construction. The owner supplies the list through setDataList, which keeps the same list object
 * rather than a copy, so later changes the owner makes to that list appear on the next bind.
 * getItemCount reports zero until a list is set, and onBindViewHolder fills only rows whose
 * element is a SafeKnowledgeInfo.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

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
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class SafeEduInfoAdapter extends RecyclerView.Adapter<SafeEduInfoAdapter.ViewHolder> {
    /**************************************************************
     ****属性成员
     **************************************************************/
    LayoutInflater mInflater;
    /**
     * Used for the Glide image requests; the inflater built in the constructor comes from it as
     * well.
     */
    Context mContext;
    /**
     * 数据源
     */
    List<Object> dataList;
    /**
     * Receives the clicked row view together with the list element at the bound position.
     */
    ItemClickCallback<Object> clickCallback;


    /**************************************************************
     ****构造方法
     **************************************************************/

    public SafeEduInfoAdapter(Context mContext, ItemClickCallback<Object> callback) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        clickCallback = callback;
    }

    /**************************************************************
     ****公共方法
     **************************************************************/
    public void setDataList(List<Object> dataList) {
        this.dataList = dataList;
        // A full refresh, since the new list may differ from the old one in any position.
        notifyDataSetChanged();
    }

    /**************************************************************
     *****adapter的3个主要方法
     **************************************************************/

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(
                mInflater.inflate(R.layout.item_safe_eduinfo, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Elements of any other type are skipped, so a recycled holder keeps whatever it showed
        // before.
        if (dataList.get(i) instanceof SafeKnowledgeInfo) {
            SafeKnowledgeInfo info = (SafeKnowledgeInfo) dataList.get(i);
            holder.textEduTitle.setText(info.getTitle());
            holder.textZanCount.setText(String.valueOf(info.getLike()));
            holder.textFavCount.setText(String.valueOf(info.getCollection()));
            // The stored path may contain backslashes; the regex "\\\\" matches one backslash and
            // replaceAll swaps each for "/", so img\a.jpg becomes BASE_URL +
            // "/uploadfile/img/a.jpg". The placeholder shows until the bitmap has loaded.
            Glide.with(mContext).asBitmap()
                    .placeholder(R.mipmap.icon_default_nopic)
                    .load(Api.BASE_URL + "/uploadfile/" + info.getImgpath().replaceAll("\\\\", "/"))
                    .into(holder.imgEduPage);
            holder.llEduInfoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The element is read from dataList again at click time, using the position
                    // captured when the row was bound.
                    clickCallback.onClick(view, dataList.get(i));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be attached to a RecyclerView before any data has
        // arrived.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llEduInfoItem;
        ImageView imgEduPage;//封面
        TextView textEduTitle;//标题
        TextView textZanCount;//赞数
        TextView textFavCount;//收藏数


        /**
         * Looks up each child view once per inflated row so that later binds reuse the references.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            llEduInfoItem = view.findViewById(R.id.ll_edu_info);
            textEduTitle = view.findViewById(R.id.text_edu_title);
            textZanCount = view.findViewById(R.id.text_zan_count);
            textFavCount = view.findViewById(R.id.text_fav_count);
            imgEduPage = view.findViewById(R.id.img_safe_edu_info);

        }
    }
}
