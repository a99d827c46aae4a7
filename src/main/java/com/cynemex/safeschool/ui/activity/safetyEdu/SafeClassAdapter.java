/*
 * Binds SafeClassInfo items to item_safe_class rows: title, "type | school period", view count and
 * a cover image. The hosting activity passes in the list and a click callback, and each row
 * reports its own item through that callback.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.interfaces.ItemClickCallback;

import java.util.List;

public class SafeClassAdapter extends RecyclerView.Adapter<SafeClassAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater mInflater;
    List<SafeClassInfo> dataList;
    ItemClickCallback<SafeClassInfo> clickCallback;

    public SafeClassAdapter(Context mContext, ItemClickCallback<SafeClassInfo> clickCallback) {
        this.mContext = mContext;
        this.clickCallback = clickCallback;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list rather than a copy, so items the activity later appends to that same
     * list appear once it notifies again.
     */
    public void setDataList(List<SafeClassInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_safe_class, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The cover URL is Api.BASE_URL + "/uploadfile/" + imgpath with each backslash turned into
        // a forward slash, so img\a.jpg becomes .../uploadfile/img/a.jpg; a placeholder shows
        // until it loads.
        final SafeClassInfo info = dataList.get(i);

        viewHolder.textClassTitle.setText(info.getName());
        viewHolder.textClassType.setText(info.getType_name() + " | " + info.getSchool_period_name());
        viewHolder.textOpenCount.setText(info.getBrowse() + " 人看过");

        //加载课程图片
        Glide.with(mContext)
                .asBitmap()
                .placeholder(R.mipmap.icon_default_nopic)
                .load(Api.BASE_URL + "/uploadfile/" + info.getImgpath().replaceAll("\\\\", "/"))
                .into(viewHolder.imgClassPage);

        // The listener captures this position's info, so a recycled row reports its current item.
        viewHolder.llClassItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallback.onClick(view, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setDataList is first called, so an attached adapter with no data draws
        // nothing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row's views once, so binding does no repeated searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llClassItem;
        TextView textClassTitle;//课程名称
        TextView textClassType;//课程类别 | 学段
        TextView textOpenCount;//查看次数
        ImageView imgClassPage;//课程封面

        public ViewHolder(View itemView) {
            super(itemView);
            llClassItem = itemView.findViewById(R.id.ll_class_info);
            textClassTitle = itemView.findViewById(R.id.text_class_title);
            textClassType = itemView.findViewById(R.id.text_class_type);
            textOpenCount = itemView.findViewById(R.id.text_open_count);
            imgClassPage = itemView.findViewById(R.id.img_safe_class);
        }
    }
}
