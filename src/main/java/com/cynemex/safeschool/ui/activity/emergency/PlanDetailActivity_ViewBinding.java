/*
 * Binds PlanDetailActivity's view fields to the views with matching ids, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, so the layout
 * must already be set when it runs. The two-argument form searches any given root.
 * findRequiredViewAsType throws if an id is missing or the view has a different type, naming the
 * field in its message.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class PlanDetailActivity_ViewBinding implements Unbinder {
  private PlanDetailActivity target;

  public PlanDetailActivity_ViewBinding(PlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanDetailActivity_ViewBinding(PlanDetailActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.textPlanTitle = Utils.findRequiredViewAsType(source, R.id.text_plan_title, "field 'textPlanTitle'", TextView.class);
    target.textEmergencyLeader = Utils.findRequiredViewAsType(source, R.id.text_emergency_leader, "field 'textEmergencyLeader'", TextView.class);
    target.textEmergencyLeaderAss = Utils.findRequiredViewAsType(source, R.id.text_emergency_leader_ass, "field 'textEmergencyLeaderAss'", TextView.class);
    target.llEmergencyMonitor = Utils.findRequiredViewAsType(source, R.id.ll_emergency_monitor, "field 'llEmergencyMonitor'", LinearLayout.class);
    target.llEmergencyBroadcast = Utils.findRequiredViewAsType(source, R.id.ll_emergency_broadcast, "field 'llEmergencyBroadcast'", LinearLayout.class);
    target.llEmergencyMap = Utils.findRequiredViewAsType(source, R.id.ll_emergency_map, "field 'llEmergencyMap'", LinearLayout.class);
    target.llEmergencyTeam = Utils.findRequiredViewAsType(source, R.id.ll_emergency_team, "field 'llEmergencyTeam'", LinearLayout.class);
    target.llEmergencyMaterial = Utils.findRequiredViewAsType(source, R.id.ll_emergency_material, "field 'llEmergencyMaterial'", LinearLayout.class);
    target.textStartPlan = Utils.findRequiredViewAsType(source, R.id.text_btn_start, "field 'textStartPlan'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanDetailActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so afterwards the binding holds no reference
    // to the activity.
    this.target = null;

    // After this point any use of these fields by the activity meets null.
    target.titleName = null;
    target.llLeftBtn = null;
    target.textPlanTitle = null;
    target.textEmergencyLeader = null;
    target.textEmergencyLeaderAss = null;
    target.llEmergencyMonitor = null;
    target.llEmergencyBroadcast = null;
    target.llEmergencyMap = null;
    target.llEmergencyTeam = null;
    target.llEmergencyMaterial = null;
    target.textStartPlan = null;
  }
}
