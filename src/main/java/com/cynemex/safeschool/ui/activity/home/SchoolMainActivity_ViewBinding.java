/*
 * Binds SchoolMainActivity's mMainUi field to the activity_main_ui LinearLayout. It is looked up
 * in the window's decor view unless another root is passed, and the lookup fails on a missing or
 * differently typed view. unbind sets the field back to null and throws if called twice.
 */
package com.cynemex.safeschool.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class SchoolMainActivity_ViewBinding implements Unbinder {
  private SchoolMainActivity target;

  public SchoolMainActivity_ViewBinding(SchoolMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolMainActivity_ViewBinding(SchoolMainActivity target, View source) {
    this.target = target;

    target.mMainUi = Utils.findRequiredViewAsType(source, R.id.activity_main_ui, "field 'mMainUi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchoolMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainUi = null;
  }
}
