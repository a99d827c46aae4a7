/*
 * Links MyHiddenTroubleActivity's view fields, including the title bar layout, to the views in its
 * layout and clears them again. One constructor searches the activity window's decor view, and the
 * other searches any given root. Every lookup requires the view to exist with the stated type, and
 * unbind clears each field once; a repeated call throws.
 */
package com.cynemex.safeschool.ui.activity.danger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class MyHiddenTroubleActivity_ViewBinding implements Unbinder {
  private MyHiddenTroubleActivity target;

  public MyHiddenTroubleActivity_ViewBinding(MyHiddenTroubleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHiddenTroubleActivity_ViewBinding(MyHiddenTroubleActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view is not of the given class, and the field
    // name is reported in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    target.rankingDivider = Utils.findRequiredView(source, R.id.ranking_divider, "field 'rankingDivider'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Bound like the other views, so the layout must contain ll_title_bar as a LinearLayout or
    // binding fails.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyHiddenTroubleActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rankingDivider = null;
    target.viewpager = null;
    target.titleLeft = null;
    target.titleText = null;
    target.llTitleBar = null;
  }
}
