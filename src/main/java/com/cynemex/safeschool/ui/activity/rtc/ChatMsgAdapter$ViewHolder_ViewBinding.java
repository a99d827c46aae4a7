/*
 * Fills the view fields of ChatMsgAdapter.ViewHolder from one inflated message row and clears them
 * again. ButterKnife.bind in the holder's constructor reaches this class through the holder's
 * class name and passes the row view as source. Each id is looked up only under that row, so one
 * row never picks up views from another. unbind() nulls the same fields and can succeed only once.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.RoundImageView;

public class ChatMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind() nulls it so that a repeated call throws.
   */
  private ChatMsgAdapter.ViewHolder target;

  /**
   * There is only this two-argument form: a holder has no window of its own, so the caller must
   * always pass the row view to search.
   */
  public ChatMsgAdapter$ViewHolder_ViewBinding(ChatMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException naming the quoted
    // field. This list must match the ids and view types of the row layout that ChatMsgAdapter
    // inflates.
    target.textMsgSys = Utils.findRequiredViewAsType(source, R.id.text_msg_sys, "field 'textMsgSys'", TextView.class);
    target.llMsgSend = Utils.findRequiredViewAsType(source, R.id.ll_chat_send, "field 'llMsgSend'", LinearLayout.class);
    target.sendHeadImg = Utils.findRequiredViewAsType(source, R.id.send_headimg, "field 'sendHeadImg'", SimpleDraweeView.class);
    target.textSendContent = Utils.findRequiredViewAsType(source, R.id.text_chat_content_send, "field 'textSendContent'", TextView.class);
    target.llMsgAccept = Utils.findRequiredViewAsType(source, R.id.ll_chat_accept, "field 'llMsgAccept'", LinearLayout.class);
    target.acceptHeadImg = Utils.findRequiredViewAsType(source, R.id.accept_headimg, "field 'acceptHeadImg'", SimpleDraweeView.class);
    target.textAcceptContent = Utils.findRequiredViewAsType(source, R.id.text_chat_content_accept, "field 'textAcceptContent'", TextView.class);
    target.rlVoiceSend = Utils.findRequiredViewAsType(source, R.id.rl_chat_voice_send, "field 'rlVoiceSend'", RelativeLayout.class);
    target.imgVoiceSend = Utils.findRequiredViewAsType(source, R.id.img_voice_send, "field 'imgVoiceSend'", ImageView.class);
    target.rlVoiceAccept = Utils.findRequiredViewAsType(source, R.id.rl_chat_voice_accept, "field 'rlVoiceAccept'", RelativeLayout.class);
    target.imgVoiceAccept = Utils.findRequiredViewAsType(source, R.id.img_voice_accept, "field 'imgVoiceAccept'", ImageView.class);
    target.rlImgVideoSend = Utils.findRequiredViewAsType(source, R.id.rl_img_video_send, "field 'rlImgVideoSend'", RelativeLayout.class);
    target.imgChatPicSend = Utils.findRequiredViewAsType(source, R.id.img_chat_pic_send, "field 'imgChatPicSend'", ImageView.class);
    // Despite its ll prefix, llVideoPlaySend is bound as a RelativeLayout, so the view with this
    // id must be a RelativeLayout.
    target.llVideoPlaySend = Utils.findRequiredViewAsType(source, R.id.ll_video_play_send, "field 'llVideoPlaySend'", RelativeLayout.class);
    target.rlImgVideoAccept = Utils.findRequiredViewAsType(source, R.id.rl_img_video_accept, "field 'rlImgVideoAccept'", RelativeLayout.class);
    // The received-side picture must be a RoundImageView, while the sent-side picture only has to
    // be an ImageView.
    target.imgChatPicAccept = Utils.findRequiredViewAsType(source, R.id.img_chat_pic_accept, "field 'imgChatPicAccept'", RoundImageView.class);
    target.llVideoPlayAccept = Utils.findRequiredViewAsType(source, R.id.ll_video_play_accept, "field 'llVideoPlayAccept'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatMsgAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind() fails here rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMsgSys = null;
    target.llMsgSend = null;
    target.sendHeadImg = null;
    target.textSendContent = null;
    target.llMsgAccept = null;
    target.acceptHeadImg = null;
    target.textAcceptContent = null;
    target.rlVoiceSend = null;
    target.imgVoiceSend = null;
    target.rlVoiceAccept = null;
    target.imgVoiceAccept = null;
    target.rlImgVideoSend = null;
    target.imgChatPicSend = null;
    target.llVideoPlaySend = null;
    target.rlImgVideoAccept = null;
    target.imgChatPicAccept = null;
    target.llVideoPlayAccept = null;
  }
}
