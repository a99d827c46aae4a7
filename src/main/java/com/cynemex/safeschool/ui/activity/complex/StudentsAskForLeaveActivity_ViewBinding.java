/*
 * Connects StudentsAskForLeaveActivity's five view fields to the views with matching ids and
 * clears them again on unbind. The one-argument constructor looks the views up in the activity
 * window's decor view, and the two-argument one searches the given view. Each lookup fails if the
 * id is missing or the view has another type.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class StudentsAskForLeaveActivity_ViewBinding implements Unbinder {
  private StudentsAskForLeaveActivity target;

  public StudentsAskForLeaveActivity_ViewBinding(StudentsAskForLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentsAskForLeaveActivity_ViewBinding(StudentsAskForLeaveActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tvAddLeave = Utils.findRequiredViewAsType(source, R.id.text_btn_add, "field 'tvAddLeave'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsAskForLeaveActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target is cleared after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
    target.tvAddLeave = null;
  }
}
