/*
 * Looks up SchoolBoardcastActivity's five bound views by id, either under the activity's decor
 * view or under a given root, and nulls them on unbind. rankingDivider is fetched as a plain View,
 * so no type check applies to it. The other views must match their declared classes, or the lookup
 * throws.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class SchoolBoardcastActivity_ViewBinding implements Unbinder {
  private SchoolBoardcastActivity target;

  public SchoolBoardcastActivity_ViewBinding(SchoolBoardcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolBoardcastActivity_ViewBinding(SchoolBoardcastActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    SchoolBoardcastActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
  }
}
