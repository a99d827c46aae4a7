/*
 * Binds four views of the SafetyManagementAgencyActivity layout into the activity's fields when
 * constructed, and clears them again in unbind. The one-argument constructor searches under the
 * window's decor view, while the two-argument form searches any given root. Each lookup throws if
 * its id is absent or the view has a different type, so the layout must contain all four ids.
 */
package com.cynemex.safeschool.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class SafetyManagementAgencyActivity_ViewBinding implements Unbinder {
  private SafetyManagementAgencyActivity target;

  @UiThread
  public SafetyManagementAgencyActivity_ViewBinding(SafetyManagementAgencyActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyManagementAgencyActivity_ViewBinding(SafetyManagementAgencyActivity target,
      View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.llSafeGroup = Utils.findRequiredViewAsType(source, R.id.ll_safe_grouop, "field 'llSafeGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyManagementAgencyActivity target = this.target;
    // Because the first unbind nulls target, a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.titleLeft = null;
    target.titleText = null;
    target.llSafeGroup = null;
  }
}
