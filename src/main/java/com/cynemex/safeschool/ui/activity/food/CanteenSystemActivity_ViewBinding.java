/*
 * Binds the back button and the title view of CanteenSystemActivity, from the window's decor view
 * or from a given root, and throws on a missing or wrongly typed id. unbind() clears both fields.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class CanteenSystemActivity_ViewBinding implements Unbinder {
  private CanteenSystemActivity target;

  public CanteenSystemActivity_ViewBinding(CanteenSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CanteenSystemActivity_ViewBinding(CanteenSystemActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CanteenSystemActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
  }
}
