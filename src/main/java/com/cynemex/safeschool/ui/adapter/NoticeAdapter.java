/*
 * Binds each NoticeInfo to title, type name, org name and date texts plus an unread dot. The list
 * and the click callback both arrive after construction, through setNoticeList and
 * setItemClickCallback. setItemLooked writes the state into the shared list and then refreshes
 * every row, which is how a read notice is redrawn.
 */
package com.cynemex.safeschool.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.NoticeInfo;
import com.cynemex.safeschool.interfaces.ItemClickIndexCallback;

import java.util.List;

/**
 * Lists notices, with a dot on unread ones (state "0"). A tap passes the notice and its index.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    private Context context;
    private List<NoticeInfo> noticeList;
    private ItemClickIndexCallback<NoticeInfo> itemClickCallback;

    /**
     * Only the context is taken; the callback must be set through setItemClickCallback before any
     * row is tapped.
     */
    public NoticeAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickCallback(ItemClickIndexCallback<NoticeInfo> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Keeps the reference without notifying.
     */
    public void setNoticeList(List<NoticeInfo> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * Marks the notice at pos (an index of the list) as read, which hides its dot.
     */
    public void setItemLooked(int pos) {
        // pos must index the current list: a null list or an out-of-range pos throws. The notify
        // then rebinds every row, not just this one; without it the dot would stay until the row
        // is next bound.
        noticeList.get(pos).setState("1");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NoticeInfo info = noticeList.get(position);
        holder.tvNoticeTitle.setText(info.getTitle());
        holder.tvNoticeType.setText(info.getTypeName());
        holder.tvNoticeOrg.setText(info.getOrgname());
        holder.tvNoticeDate.setText(info.getCreate_date());
        // The literal comes first, so a null state hides the dot instead of throwing; only "0"
        // shows it, and "1" or anything else hides it.
        holder.viewNoticeDot.setVisibility("0".equalsIgnoreCase(info.getState()) ? View.VISIBLE : View.GONE);
        holder.llNoticeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index from this bind, the form setItemLooked takes; it can go
                // stale if the list changes without a rebind. A callback still unset here throws
                // on tap.
                itemClickCallback.onClick(v, info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeList == null ? 0 : noticeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llNoticeItem;
        TextView tvNoticeTitle;
        TextView tvNoticeType;
        TextView tvNoticeOrg;
        TextView tvNoticeDate;
        View viewNoticeDot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llNoticeItem = itemView.findViewById(R.id.ll_notice_item);
            tvNoticeTitle = itemView.findViewById(R.id.tv_notice_title);
            tvNoticeType = itemView.findViewById(R.id.tv_notice_type);
            tvNoticeOrg = itemView.findViewById(R.id.tv_notice_org);
            tvNoticeDate = itemView.findViewById(R.id.tv_notice_date);
            viewNoticeDot = itemView.findViewById(R.id.view_notice_dot);
        }
    }
}
