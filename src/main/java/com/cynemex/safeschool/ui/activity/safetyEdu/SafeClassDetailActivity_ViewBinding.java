/*
 * Butterknife binder that looks up each annotated view of SafeClassDetailActivity in a root view,
 * assigns it to the matching field, and clears those fields again on unbind.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;
import com.cynemex.safeschool.view.MyJzvdStd;

public class SafeClassDetailActivity_ViewBinding implements Unbinder {
  private SafeClassDetailActivity target;

  public SafeClassDetailActivity_ViewBinding(SafeClassDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so binding must come after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SafeClassDetailActivity_ViewBinding(SafeClassDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'imgTitleRight'", ImageView.class);
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_done, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    SafeClassDetailActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.llRightBtn = null;
    target.imgTitleRight = null;
    target.myJzvdStd = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
