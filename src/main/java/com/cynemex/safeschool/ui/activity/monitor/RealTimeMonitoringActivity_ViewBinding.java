/*
 * Finds the six views of the monitoring screen by id, including the sliding tab strip and the
 * custom pager, and writes them into the @BindView fields of RealTimeMonitoringActivity. Unbind
 * later sets those fields back to null.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class RealTimeMonitoringActivity_ViewBinding implements Unbinder {
  private RealTimeMonitoringActivity target;

  @UiThread
  public RealTimeMonitoringActivity_ViewBinding(RealTimeMonitoringActivity target) {
    // Searching from the decor view requires the activity's layout to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTimeMonitoringActivity_ViewBinding(RealTimeMonitoringActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    // The divider is kept as a plain View, so only its presence is checked, not its class.
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.textBtnReport = Utils.findRequiredViewAsType(source, R.id.text_btn_report, "field 'textBtnReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeMonitoringActivity target = this.target;
    // Calling unbind twice throws here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
    target.textBtnReport = null;
  }
}
