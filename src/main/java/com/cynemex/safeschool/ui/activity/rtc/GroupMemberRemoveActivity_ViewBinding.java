/*
 * Connects GroupMemberRemoveActivity's five views, the back button, title, right-side button and
 * its label, and the person container, to its fields by id, failing if a view is missing or of
 * another type.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class GroupMemberRemoveActivity_ViewBinding implements Unbinder {
  private GroupMemberRemoveActivity target;

  /**
   * Uses the activity's window decor view, which covers its whole layout.
   */
  public GroupMemberRemoveActivity_ViewBinding(GroupMemberRemoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberRemoveActivity_ViewBinding(GroupMemberRemoveActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.llTextRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_text_right_btn, "field 'llTextRightBtn'", LinearLayout.class);
    target.textTitleRight = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'textTitleRight'", TextView.class);
    target.llPersonRoot = Utils.findRequiredViewAsType(source, R.id.ll_person_root, "field 'llPersonRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupMemberRemoveActivity target = this.target;
    // A second unbind finds no target and throws IllegalStateException; otherwise all five fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.llTextRightBtn = null;
    target.textTitleRight = null;
    target.llPersonRoot = null;
  }
}
