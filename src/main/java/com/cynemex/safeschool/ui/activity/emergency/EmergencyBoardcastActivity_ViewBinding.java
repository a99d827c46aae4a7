/*
 * Connects the emergency broadcast activity's title, back button, tab strip, divider and pager
 * fields to their views by id, and nulls all five again on unbind.
 */
package com.cynemex.safeschool.ui.activity.emergency;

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

public class EmergencyBoardcastActivity_ViewBinding implements Unbinder {
  private EmergencyBoardcastActivity target;

  @UiThread
  public EmergencyBoardcastActivity_ViewBinding(EmergencyBoardcastActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyBoardcastActivity_ViewBinding(EmergencyBoardcastActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if an id is missing or its view has another class.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    // The divider is stored as a plain View, so only its presence is checked and not its type.
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyBoardcastActivity target = this.target;
    // Calling unbind twice throws here. The target is released before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
  }
}
