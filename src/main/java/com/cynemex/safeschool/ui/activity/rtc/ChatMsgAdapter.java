/*
 * Shows chat messages in a RecyclerView using one row layout that holds a system line, a
 * sent-by-me block and a received block. The constructor reads the current user once from MMKV.
 * onBindViewHolder compares each message's sender with that user to choose a side. It then uses
 * msg_type to choose text, picture, voice or a picture with a play overlay, showing that part and
 * hiding the rest. Taps on picture, voice and play areas go to the ItemClickCallback together with
 * their message. setDataList must supply a mutable list before addNewDataList or addNewDataItem is
 * called.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.base.utils.LogUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.entity.UserInfo;
import com.cynemex.safeschool.interfaces.ItemClickCallback;
import com.cynemex.safeschool.view.RoundImageView;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgAdapter.ViewHolder> {

    LayoutInflater mInflater;
    Context mContext;
    /**
     * Messages in display order. The list passed to setDataList is stored by reference, so the
     * inserts below also change the caller's list.
     */
    List<ChatMsgInfo> dataList;
    /**
     * Snapshot of the logged-in user taken in the constructor; a user stored to MMKV afterwards is
     * not seen by this adapter.
     */
    UserInfo currUser;

    ItemClickCallback<ChatMsgInfo> clickCallback;

    public ChatMsgAdapter(Context context, ItemClickCallback<ChatMsgInfo> itemCallback) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        clickCallback = itemCallback;

        // Reads the JSON stored under CURR_USER_INFO in the default MMKV instance and parses it
        // with fastjson into a UserInfo.
        MMKV kv = MMKV.defaultMMKV();
        currUser = JSON.parseObject(kv.getString("CURR_USER_INFO", ""), UserInfo.class);
    }

    /**
     * Replaces the list and redraws every row; a null list shows as empty because getItemCount
     * treats null as zero.
     */
    public void setDataList(List<ChatMsgInfo> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Prepends the batch in its own order at index 0. For example, [c, d] added to [a, b] gives
     * [c, d, a, b]. Throws NullPointerException if setDataList has not set a list.
     */
    public void addNewDataList(List<ChatMsgInfo> list) {
        dataList.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * Puts one message at index 0, so it becomes position 0; the same precondition as
     * addNewDataList applies.
     */
    public void addNewDataItem(ChatMsgInfo newData) {
        dataList.add(0, newData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Every row uses this one layout whatever viewType is. A recycled holder may still carry
        // visibility, listeners and images from a message of another type or side, so the bind
        // code resets them.
        View view = mInflater.inflate(R.layout.layout_chat_text, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // msgInfo is final so the listeners below capture the message being bound now; rebinding
        // the holder installs new listeners for the new message.
        final ChatMsgInfo msgInfo = dataList.get(position);

        // msg_type 1 shows only the system line and hides both sender blocks; all other types go
        // to one of the sender blocks.
        if (msgInfo.getMsg_type() == 1) {
            holder.textMsgSys.setText(msgInfo.getContent());
            holder.textMsgSys.setVisibility(View.VISIBLE);
            holder.llMsgSend.setVisibility(View.GONE);
            holder.llMsgAccept.setVisibility(View.GONE);
        } else {

            LogUtil.e("聊天消息:"+position+";消息类型:"+msgInfo.getMsg_type());

            holder.textMsgSys.setVisibility(View.GONE);

            // A message goes to the sent side when its send_uid equals the stored user's sid
            // converted to an Integer; otherwise it goes to the received side.
            if (msgInfo.getSend_uid() == Integer.valueOf(currUser.getSid())) {
                holder.llMsgSend.setVisibility(View.VISIBLE);
                holder.llMsgAccept.setVisibility(View.GONE);

                // The own avatar comes from the stored user, not the message. A non-empty
                // head_icon is appended to Api.BASE_URL, so "h.png" loads BASE_URL + "h.png"; a
                // null or empty head_icon falls back to ic_icon.
                if (currUser.getHead_icon() != null && !currUser.getHead_icon().equalsIgnoreCase("")) {
                    holder.sendHeadImg.setImageURI(Api.BASE_URL+currUser.getHead_icon());
                } else {
                    holder.sendHeadImg.setImageResource(R.drawable.ic_icon);
                }

                if (msgInfo.getMsg_type() == 2) {
                    holder.textSendContent.setText(msgInfo.getContent());
                    holder.textSendContent.setVisibility(View.VISIBLE);
                    holder.rlImgVideoSend.setVisibility(View.GONE);
                    holder.rlVoiceSend.setVisibility(View.GONE);
                } else if (msgInfo.getMsg_type() == 3) {
                    // Glide loads the message path under Api.BASE_URL as a bitmap and shows
                    // icon_default_nopic while loading and if the load fails.
                    Glide.with(mContext)
                            .asBitmap()
                            .placeholder(R.mipmap.icon_default_nopic)
                            .error(R.mipmap.icon_default_nopic)
                            .load(Api.BASE_URL+msgInfo.getPath())
                            .into(holder.imgChatPicSend);

                    holder.imgChatPicSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCallback.onClick(v, msgInfo);
                        }
                    });
                    // Hides the play overlay in case this holder last showed a type 5 message, so
                    // the area shows only the picture.
                    holder.llVideoPlaySend.setVisibility(View.GONE);
                    holder.rlImgVideoSend.setVisibility(View.VISIBLE);
                    holder.textSendContent.setVisibility(View.GONE);
                    holder.rlVoiceSend.setVisibility(View.GONE);
                } else if (msgInfo.getMsg_type() == 4) {
                    // Type 4 only shows the voice area and routes its taps; it sets no text or
                    // media.
                    holder.rlVoiceSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCallback.onClick(v, msgInfo);
                        }
                    });
                    holder.rlVoiceSend.setVisibility(View.VISIBLE);
                    holder.rlImgVideoSend.setVisibility(View.GONE);
                    holder.textSendContent.setVisibility(View.GONE);
                } else if (msgInfo.getMsg_type() == 5) {
                    Glide.with(mContext)
                            .asBitmap()
                            .placeholder(R.mipmap.icon_default_nopic)
                            .error(R.mipmap.icon_default_nopic)
                            .load(Api.BASE_URL+msgInfo.getPath())
                            .into(holder.imgChatPicSend);

                    // This holder may have been bound to a type 3 message whose picture listener
                    // still reports that old message. Removing it leaves the play overlay as the
                    // only tap target for type 5.
                    holder.imgChatPicSend.setOnClickListener(null);
                    holder.llVideoPlaySend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCallback.onClick(v, msgInfo);
                        }
                    });
                    holder.llVideoPlaySend.setVisibility(View.VISIBLE);
                    holder.rlImgVideoSend.setVisibility(View.VISIBLE);
                    holder.textSendContent.setVisibility(View.GONE);
                    holder.rlVoiceSend.setVisibility(View.GONE);
                }
            } else {
                holder.llMsgSend.setVisibility(View.GONE);
                holder.llMsgAccept.setVisibility(View.VISIBLE);
                // Received avatars use the message's send_head instead of the stored user, with
                // the same BASE_URL prefix and ic_icon fallback.
                if (msgInfo.getSend_head() != null && !msgInfo.getSend_head().equalsIgnoreCase("")) {
                    holder.acceptHeadImg.setImageURI(Api.BASE_URL+msgInfo.getSend_head());
                } else {
                    holder.acceptHeadImg.setImageResource(R.drawable.ic_icon);
                }
                if (msgInfo.getMsg_type() == 2) {
                    holder.textAcceptContent.setText(msgInfo.getContent());
                    holder.textAcceptContent.setVisibility(View.VISIBLE);
                    holder.rlImgVideoAccept.setVisibility(View.GONE);
                    holder.rlVoiceAccept.setVisibility(View.GONE);
                } else if (msgInfo.getMsg_type() == 3) {

                    Glide.with(mContext)
                            .asBitmap()
                            .placeholder(R.mipmap.icon_default_nopic)
                            .error(R.mipmap.icon_default_nopic)
                            .load(Api.BASE_URL+msgInfo.getPath())
                            .into(holder.imgChatPicAccept);

                    holder.imgChatPicAccept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCallback.onClick(v, msgInfo);
                        }
                    });
                    holder.llVideoPlayAccept.setVisibility(View.GONE);
                    holder.rlImgVideoAccept.setVisibility(View.VISIBLE);
                    holder.textAcceptContent.setVisibility(View.GONE);
                    holder.rlVoiceAccept.setVisibility(View.GONE);
                } else if (msgInfo.getMsg_type() == 4) {
                    holder.rlVoiceAccept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCallback.onClick(v, msgInfo);
                        }
                    });
                    holder.rlVoiceAccept.setVisibility(View.VISIBLE);
                    holder.rlImgVideoAccept.setVisibility(View.GONE);
                    holder.textAcceptContent.setVisibility(View.GONE);
                } else if (msgInfo.getMsg_type() == 5) {

                    Glide.with(mContext)
                            .asBitmap()
                            .placeholder(R.mipmap.icon_default_nopic)
                            .error(R.mipmap.icon_default_nopic)
                            .load(Api.BASE_URL+msgInfo.getPath())
                            .into(holder.imgChatPicAccept);

                    // Cleared for the same reason as on the sent side, so a leftover type 3
                    // picture listener cannot fire.
                    holder.imgChatPicAccept.setOnClickListener(null);
                    holder.llVideoPlayAccept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCallback.onClick(v, msgInfo);
                        }
                    });
                    holder.llVideoPlayAccept.setVisibility(View.VISIBLE);
                    holder.rlImgVideoAccept.setVisibility(View.VISIBLE);
                    holder.textAcceptContent.setVisibility(View.GONE);
                    holder.rlVoiceAccept.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until setDataList supplies a list, so the adapter can be attached before
        // any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The fields are package-private because the ButterKnife binding class writes to them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_msg_sys)
        TextView textMsgSys;
        @BindView(R.id.ll_chat_send)
        LinearLayout llMsgSend;
        @BindView(R.id.send_headimg)
        SimpleDraweeView sendHeadImg;
        @BindView(R.id.text_chat_content_send)
        TextView textSendContent;

        @BindView(R.id.ll_chat_accept)
        LinearLayout llMsgAccept;
        @BindView(R.id.accept_headimg)
        SimpleDraweeView acceptHeadImg;
        @BindView(R.id.text_chat_content_accept)
        TextView textAcceptContent;

        @BindView(R.id.rl_chat_voice_send)
        RelativeLayout rlVoiceSend;
        @BindView(R.id.img_voice_send)
        ImageView imgVoiceSend;
        @BindView(R.id.rl_chat_voice_accept)
        RelativeLayout rlVoiceAccept;
        @BindView(R.id.img_voice_accept)
        ImageView imgVoiceAccept;
        @BindView(R.id.rl_img_video_send)
        RelativeLayout rlImgVideoSend;

        @BindView(R.id.img_chat_pic_send)
        ImageView imgChatPicSend;
        @BindView(R.id.ll_video_play_send)
        RelativeLayout llVideoPlaySend;
        @BindView(R.id.rl_img_video_accept)
        RelativeLayout rlImgVideoAccept;
        @BindView(R.id.img_chat_pic_accept)
        RoundImageView imgChatPicAccept;
        @BindView(R.id.ll_video_play_accept)
        RelativeLayout llVideoPlayAccept;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from this row before the holder is returned to
            // onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
