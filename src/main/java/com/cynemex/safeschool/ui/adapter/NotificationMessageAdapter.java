/*
 * Binds each NotificationMessageInfo to type name, title, content and date texts plus a dot driven
 * by is_read. The callback arrives with the constructor and the list later through setmData. A tap
 * changes is_read on the very object in the caller's list, so the read state survives later binds
 * without any copy.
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
import com.cynemex.safeschool.entity.NotificationMessageInfo;
import com.cynemex.safeschool.interfaces.ItemClickIndexCallback;

import java.util.List;

/**
 * Lists the user's messages, with a dot on unread ones (is_read 0). A tap passes the message and
 * its index, then counts the message as read, so the next bind (after the caller's notify) drops
 * the dot.
 */
public class NotificationMessageAdapter extends RecyclerView.Adapter<NotificationMessageAdapter.ViewHolder> {
    private Context context;
    private List<NotificationMessageInfo> mData;
    private ItemClickIndexCallback<NotificationMessageInfo> itemClickCallback;

    /**
     * The list stays null until setmData, and getItemCount reports 0 until then.
     */
    public NotificationMessageAdapter(Context context, ItemClickIndexCallback<NotificationMessageInfo> itemClickCallback) {
        this.context = context;
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Keeps the reference without notifying.
     */
    public void setmData(List<NotificationMessageInfo> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Non-null here: while mData is null, getItemCount returns 0 and no row binds.
        NotificationMessageInfo info = mData.get(position);
        holder.tvMsgType.setText(info.getTypename());
        holder.tvMsgTitle.setText(info.getMsg_title());
        holder.tvMsgContent.setText(info.getMsg_content());
        holder.tvMsgDate.setText(info.getCreate_date());
        // Any is_read other than 0 hides the dot; for example a 1 or a 2 both hide it.
        holder.viewMsgDot.setVisibility(info.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        holder.llMsgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback sees the state before the tap; it sends the read mark only for
                // unread messages.
                itemClickCallback.onClick(v, info, position);
                // info is the element held in mData, not a copy, so the change is kept even if the
                // row is recycled before the caller notifies.
                info.setIs_read(1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the six row views, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMsgItem;
        TextView tvMsgType;
        TextView tvMsgTitle;
        TextView tvMsgContent;
        TextView tvMsgDate;
        View viewMsgDot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llMsgItem = itemView.findViewById(R.id.ll_msg_item);
            tvMsgType = itemView.findViewById(R.id.tv_msg_type);
            tvMsgTitle = itemView.findViewById(R.id.tv_msg_title);
            tvMsgContent = itemView.findViewById(R.id.tv_msg_content);
            tvMsgDate = itemView.findViewById(R.id.tv_msg_date);
            viewMsgDot = itemView.findViewById(R.id.view_msg_dot);
        }
    }
}
