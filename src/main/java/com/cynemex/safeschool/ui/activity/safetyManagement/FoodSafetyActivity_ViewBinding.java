/*
 * Fills the four view fields of FoodSafetyActivity from its layout, and clears them in unbind().
 * Every lookup is required, so a missing id or wrong view class makes construction throw. Build
 * the binding after the content view is set, and call unbind() only once, since a second call
 * throws.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class FoodSafetyActivity_ViewBinding implements Unbinder {
  private FoodSafetyActivity target;

  @UiThread
  public FoodSafetyActivity_ViewBinding(FoodSafetyActivity target) {
    // Searches from the decor view, which covers the whole window including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodSafetyActivity_ViewBinding(FoodSafetyActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodSafetyActivity target = this.target;
    // A null target means this binding was already unbound, so a repeated call fails here instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
