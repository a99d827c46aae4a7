/*
 * Looks up four required views in the activity's layout and stores them in the activity's title,
 * back-button, tab-strip and pager fields, then clears those fields again on unbind. Each lookup
 * fails if the id is missing or the view has a different type, so a layout change shows up as soon
 * as the binding is built.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class SafeKnowledgeActivity_ViewBinding implements Unbinder {
  private SafeKnowledgeActivity target;

  /**
   * Binding to the window's decor view lets the lookups search all of the activity's content, so
   * setContentView must run before this constructor.
   */
  public SafeKnowledgeActivity_ViewBinding(SafeKnowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeKnowledgeActivity_ViewBinding(SafeKnowledgeActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_done, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind call
    // throws instead of clearing the fields again.
    SafeKnowledgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
