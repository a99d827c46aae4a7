/*
 * Connects FastCallPoliceActivity's two header fields to their views, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup throws when the id is missing or the view
 * has another type.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class FastCallPoliceActivity_ViewBinding implements Unbinder {
  private FastCallPoliceActivity target;

  @UiThread
  public FastCallPoliceActivity_ViewBinding(FastCallPoliceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastCallPoliceActivity_ViewBinding(FastCallPoliceActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FastCallPoliceActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
  }
}
