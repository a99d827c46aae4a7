/*
 * Connects GroupChatEditActivity's six views, the title bar controls and both edit fields, to its
 * fields by id, failing if a view is absent or of another type, and nulls every field on unbind.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class GroupChatEditActivity_ViewBinding implements Unbinder {
  private GroupChatEditActivity target;

  /**
   * Searches the whole activity layout through its window's decor view.
   */
  public GroupChatEditActivity_ViewBinding(GroupChatEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both edit fields are bound here whichever one the activity later makes visible.
   */
  public GroupChatEditActivity_ViewBinding(GroupChatEditActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.textTitleRight = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'textTitleRight'", TextView.class);
    target.llBtnRight = Utils.findRequiredViewAsType(source, R.id.ll_text_right_btn, "field 'llBtnRight'", LinearLayout.class);
    target.editGroupName = Utils.findRequiredViewAsType(source, R.id.edit_group_name, "field 'editGroupName'", EditText.class);
    target.editGroupNotice = Utils.findRequiredViewAsType(source, R.id.edit_group_notice, "field 'editGroupNotice'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupChatEditActivity target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.titleText = null;
    target.textTitleRight = null;
    target.llBtnRight = null;
    target.editGroupName = null;
    target.editGroupNotice = null;
  }
}
