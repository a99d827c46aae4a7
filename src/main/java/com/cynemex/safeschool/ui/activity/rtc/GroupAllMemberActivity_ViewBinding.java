/*
 * Connects the three views of GroupAllMemberActivity to its fields by id, failing on a view that
 * is absent or of the wrong type, and clears them again on unbind.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class GroupAllMemberActivity_ViewBinding implements Unbinder {
  private GroupAllMemberActivity target;

  /**
   * Uses the window's decor view as the source, so the whole activity layout is searched.
   */
  public GroupAllMemberActivity_ViewBinding(GroupAllMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up in source and cast to the field's type, with the quoted field name used
   * in the error message.
   */
  public GroupAllMemberActivity_ViewBinding(GroupAllMemberActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupAllMemberActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
  }
}
