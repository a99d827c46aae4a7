/*
 * Binds the title bar views, the visitor list and the MultiStateView of a GuestAppointmentActivity
 * to its fields, and clears them in unbind, as a ButterKnife Unbinder.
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

public class GuestAppointmentActivity_ViewBinding implements Unbinder {
  private GuestAppointmentActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set. A missing id
   * makes the lookup throw with the quoted field name.
   */
  public GuestAppointmentActivity_ViewBinding(GuestAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuestAppointmentActivity_ViewBinding(GuestAppointmentActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.llTextBtnRight = Utils.findRequiredViewAsType(source, R.id.ll_text_right_btn, "field 'llTextBtnRight'", LinearLayout.class);
    target.textTitleRight = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'textTitleRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    // Only one unbind per binding is allowed. The target is cleared first, so a second call throws
    // IllegalStateException.
    GuestAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.titleText = null;
    target.llTextBtnRight = null;
    target.textTitleRight = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
