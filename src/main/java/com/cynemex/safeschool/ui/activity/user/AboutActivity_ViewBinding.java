/*
 * Binds AboutActivity's four annotated view fields to views from its layout. The constructor looks
 * each one up by id, and unbind nulls each one so the activity holds no view references after
 * teardown.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_app_version, "field 'textVersion'", TextView.class);
    target.textPrivacy = Utils.findRequiredViewAsType(source, R.id.text_btn_privacy, "field 'textPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.llBtnLeft = null;
    target.textVersion = null;
    target.textPrivacy = null;
  }
}
