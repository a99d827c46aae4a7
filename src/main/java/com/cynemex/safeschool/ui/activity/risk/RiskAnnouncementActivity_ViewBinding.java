/*
 * Binds RiskAnnouncementActivity's six view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches a given view.
 */
package com.cynemex.safeschool.ui.activity.risk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class RiskAnnouncementActivity_ViewBinding implements Unbinder {
  private RiskAnnouncementActivity target;

  public RiskAnnouncementActivity_ViewBinding(RiskAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RiskAnnouncementActivity_ViewBinding(RiskAnnouncementActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // goes into the exception that is thrown when the view is missing.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_announcement_location, "field 'tvLocation'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.llRiskAnnounRoot = Utils.findRequiredViewAsType(source, R.id.ll_risk_announ_root, "field 'llRiskAnnounRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RiskAnnouncementActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one; after the check each
    // bound field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.tvLocation = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
    target.llRiskAnnounRoot = null;
  }
}
