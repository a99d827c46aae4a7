/*
 * Links MyRiskActivity's five view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches from the activity window's decor view. rankingDivider is
 * taken as a plain View, while the other fields are checked against their declared types. Any
 * missing id throws, naming the field in the message.
 */
package com.cynemex.safeschool.ui.activity.risk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class MyRiskActivity_ViewBinding implements Unbinder {
  private MyRiskActivity target;

  public MyRiskActivity_ViewBinding(MyRiskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRiskActivity_ViewBinding(MyRiskActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRiskActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
    target.titleLeft = null;
    target.titleText = null;
  }
}
