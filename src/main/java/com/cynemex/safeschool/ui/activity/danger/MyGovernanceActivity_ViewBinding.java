/*
 * Connects MyGovernanceActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root view. Each lookup requires the view to exist with the expected type, and
 * unbind nulls every field and may be called only once.
 */
package com.cynemex.safeschool.ui.activity.danger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class MyGovernanceActivity_ViewBinding implements Unbinder {
  private MyGovernanceActivity target;

  public MyGovernanceActivity_ViewBinding(MyGovernanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGovernanceActivity_ViewBinding(MyGovernanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // field name goes into the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGovernanceActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
    target.titleLeft = null;
    target.titleText = null;
  }
}
