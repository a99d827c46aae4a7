/*
 * Binds PlagueControlActivity's back image, segment tab layout and view pager by id from a source
 * view, which defaults to the window's decor view. unbind nulls the three fields and clears the
 * target, so unbinding twice throws IllegalStateException.
 */
package com.cynemex.safeschool.ui.activity.plague;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class PlagueControlActivity_ViewBinding implements Unbinder {
  private PlagueControlActivity target;

  public PlagueControlActivity_ViewBinding(PlagueControlActivity target) {
    // Uses the decor view as the search root, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public PlagueControlActivity_ViewBinding(PlagueControlActivity target, View source) {
    this.target = target;

    target.imgTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'imgTitleLeft'", ImageView.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PlagueControlActivity target = this.target;
    // The target doubles as a bound/unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleLeft = null;
    target.viewpagertab = null;
    target.viewpager = null;
  }
}
