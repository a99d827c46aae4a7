/*
 * Binds EmergencyPlanActivity's view fields to the views in its layout by id and nulls them again
 * on unbind. The one-argument constructor searches the activity window's decor view, and unbind
 * may be called only once.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class EmergencyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same activity; it is set to null on unbind, which marks the
   * binding as released.
   */
  private EmergencyPlanActivity target;

  public EmergencyPlanActivity_ViewBinding(EmergencyPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyPlanActivity_ViewBinding(EmergencyPlanActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, with the field named in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.llTextBtnRight = Utils.findRequiredViewAsType(source, R.id.ll_text_right_btn, "field 'llTextBtnRight'", LinearLayout.class);
    target.textRightBtn = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'textRightBtn'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_emergency_plan, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    EmergencyPlanActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.llTextBtnRight = null;
    target.textRightBtn = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
