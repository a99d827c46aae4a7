/*
 * Connects ChatActivity's view fields to its layout through ButterKnife and later detaches them. A
 * constructor looks up each id under a root view, casts the view to the field's type and writes it
 * straight into the activity's field. unbind() clears the same fields. Binding must run after the
 * activity's content view is set, because every lookup searches the window's views. unbind() can
 * succeed only once per binding.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a repeated unbind() call is
   * detected.
   */
  private ChatActivity target;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity window.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, makes ButterKnife throw
    // IllegalStateException naming the quoted field, so the layout and these field types must stay
    // in step.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'imgTitleRight'", ImageView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'mRecyclerView'", XRecyclerView.class);
    target.imgChatAdd = Utils.findRequiredViewAsType(source, R.id.img_chat_add, "field 'imgChatAdd'", ImageView.class);
    target.editChatMsg = Utils.findRequiredViewAsType(source, R.id.edit_chat_msg, "field 'editChatMsg'", EditText.class);
    target.textBtnSend = Utils.findRequiredViewAsType(source, R.id.text_btn_send_msg, "field 'textBtnSend'", TextView.class);
    target.imgVoiceType = Utils.findRequiredViewAsType(source, R.id.img_chat_voice, "field 'imgVoiceType'", ImageView.class);
    target.textBtnVoice = Utils.findRequiredViewAsType(source, R.id.text_btn_voice, "field 'textBtnVoice'", TextView.class);
    target.llChatToolGroup = Utils.findRequiredViewAsType(source, R.id.ll_chat_tool_group, "field 'llChatToolGroup'", LinearLayout.class);
    target.llPhotoSelect = Utils.findRequiredViewAsType(source, R.id.ll_photo_select, "field 'llPhotoSelect'", LinearLayout.class);
    target.llVideoBtn = Utils.findRequiredViewAsType(source, R.id.ll_video_select, "field 'llVideoBtn'", LinearLayout.class);
    target.llAudioSelect = Utils.findRequiredViewAsType(source, R.id.ll_audio_select, "field 'llAudioSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind() fail here instead of nulling
    // an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references so the activity no longer holds its views after unbinding; any later
    // use of these fields sees null.
    target.titleName = null;
    target.llLeftBtn = null;
    target.llRightBtn = null;
    target.imgTitleRight = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
    target.imgChatAdd = null;
    target.editChatMsg = null;
    target.textBtnSend = null;
    target.imgVoiceType = null;
    target.textBtnVoice = null;
    target.llChatToolGroup = null;
    target.llPhotoSelect = null;
    target.llVideoBtn = null;
    target.llAudioSelect = null;
  }
}
