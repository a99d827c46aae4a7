/*
 * Binds the tab strip, divider, pager and title-bar views of AllHiddenDangersActivity to its
 * fields, and clears them on unbind. Views are searched under the window decor view unless a root
 * view is passed. Each id must be present, and must match the stated class, or the lookup throws
 * an IllegalStateException that names the field.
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

public class AllHiddenDangersActivity_ViewBinding implements Unbinder {
  private AllHiddenDangersActivity target;

  public AllHiddenDangersActivity_ViewBinding(AllHiddenDangersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllHiddenDangersActivity_ViewBinding(AllHiddenDangersActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    // The divider is looked up as a plain View, so no type check is made for it.
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    AllHiddenDangersActivity target = this.target;
    // Guards against a second unbind; the first call already nulled the stored activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
    target.titleLeft = null;
    target.titleText = null;
  }
}
