/*
 * Assigns the traceability screen's back button, title, tab strip, divider and pager fields from a
 * view tree, and sets them to null on unbind. The one-argument constructor uses the window's decor
 * view as the root, so it works only after the activity's layout is set. Each lookup throws,
 * naming the field, when an id is missing or the view has the wrong type.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class FoodTraceBackActivity_ViewBinding implements Unbinder {
  private FoodTraceBackActivity target;

  @UiThread
  public FoodTraceBackActivity_ViewBinding(FoodTraceBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodTraceBackActivity_ViewBinding(FoodTraceBackActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    // The divider is looked up as a plain View, with no type check.
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    FoodTraceBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
  }
}
