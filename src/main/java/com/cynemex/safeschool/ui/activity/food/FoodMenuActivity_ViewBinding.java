/*
 * Fills FoodMenuActivity's eight view fields from its layout (back button, title, three week
 * labels, tab bar, divider and custom pager) and nulls them again in unbind. initPageView links
 * this tab bar and pager on every week load, so the binding must be in place before the first
 * load.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class FoodMenuActivity_ViewBinding implements Unbinder {
  private FoodMenuActivity target;

  public FoodMenuActivity_ViewBinding(FoodMenuActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FoodMenuActivity_ViewBinding(FoodMenuActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.textWeekPrev = Utils.findRequiredViewAsType(source, R.id.text_week_prev, "field 'textWeekPrev'", TextView.class);
    target.textWeekCurr = Utils.findRequiredViewAsType(source, R.id.text_week_curr, "field 'textWeekCurr'", TextView.class);
    target.textWeekNext = Utils.findRequiredViewAsType(source, R.id.text_week_next, "field 'textWeekNext'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    // The divider field is a plain View, so only its presence is required and no type check is
    // requested.
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    FoodMenuActivity target = this.target;
    // Because target is nulled just below, a second unbind reaches this check and throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.textWeekPrev = null;
    target.textWeekCurr = null;
    target.textWeekNext = null;
    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
  }
}
