/*
 * Looks up the four views EmergencyMonitorActivity needs by id and casts them into its fields;
 * unbind clears them. Each lookup is required, so a missing id or a view of another type fails at
 * bind time.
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

public class EmergencyMonitorActivity_ViewBinding implements Unbinder {
  private EmergencyMonitorActivity target;

  public EmergencyMonitorActivity_ViewBinding(EmergencyMonitorActivity target) {
    // The one-argument form searches the window's decor view, which holds the activity's content
    // once it is set.
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyMonitorActivity_ViewBinding(EmergencyMonitorActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_emergency_monitor, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    EmergencyMonitorActivity target = this.target;
    // Unbinding twice throws; the target reference is cleared before its fields so a repeat call
    // is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
