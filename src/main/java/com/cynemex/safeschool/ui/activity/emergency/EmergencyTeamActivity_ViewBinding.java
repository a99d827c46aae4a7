/*
 * Binds EmergencyTeamActivity's title, back button, state view and list fields to its layout by id
 * and nulls them on unbind; without a source view, the window's decor view is searched.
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

public class EmergencyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private EmergencyTeamActivity target;

  public EmergencyTeamActivity_ViewBinding(EmergencyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyTeamActivity_ViewBinding(EmergencyTeamActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws, with the field
    // named in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_emergency_team, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    EmergencyTeamActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
