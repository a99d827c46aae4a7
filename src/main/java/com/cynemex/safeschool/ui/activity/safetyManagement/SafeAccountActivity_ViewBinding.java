/*
 * Looks up the eight views SafeAccountActivity needs by layout id and stores them in its fields,
 * failing when an id is absent or has the wrong type. unbind nulls those fields and can run only
 * once per binding.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class SafeAccountActivity_ViewBinding implements Unbinder {
  private SafeAccountActivity target;

  public SafeAccountActivity_ViewBinding(SafeAccountActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SafeAccountActivity_ViewBinding(SafeAccountActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'imgTitleRight'", ImageView.class);
    target.llRightTextBtn = Utils.findRequiredViewAsType(source, R.id.ll_text_right_btn, "field 'llRightTextBtn'", LinearLayout.class);
    target.textTitleRight = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'textTitleRight'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_done, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    SafeAccountActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the object no longer holds the activity even while the
    // fields are being nulled.
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.llRightBtn = null;
    target.imgTitleRight = null;
    target.llRightTextBtn = null;
    target.textTitleRight = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
