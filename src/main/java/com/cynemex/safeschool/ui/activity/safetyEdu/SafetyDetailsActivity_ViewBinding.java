/*
 * Binder for SafetyDetailsActivity. Its constructor looks up every annotated view by id in a
 * source view and assigns each one to the matching package-private field, and unbind clears them
 * again. The one-argument constructor uses the activity window's decor view as the source, so the
 * content view must already be set when it runs. Binding and unbinding work as a pair: unbind may
 * be called once, and a second call throws.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class SafetyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private SafetyDetailsActivity target;

  @UiThread
  public SafetyDetailsActivity_ViewBinding(SafetyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyDetailsActivity_ViewBinding(SafetyDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given class; the quoted field description goes into that error message.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvLeftCon = Utils.findRequiredViewAsType(source, R.id.tv_left_con, "field 'tvLeftCon'", TextView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.tvRightCon = Utils.findRequiredViewAsType(source, R.id.tv_right_con, "field 'tvRightCon'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvParticipant = Utils.findRequiredViewAsType(source, R.id.tv_participant, "field 'tvParticipant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyDetailsActivity target = this.target;
    // Guards against a double unbind, since target is nulled right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer points at views after unbinding; the
    // fields must not be used afterwards.
    target.titleLeft = null;
    target.titleText = null;
    target.tvActivityName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llActivity = null;
    target.tvLeftName = null;
    target.tvLeftCon = null;
    target.tvRightName = null;
    target.tvRightCon = null;
    target.llOther = null;
    target.tvContent = null;
    target.tvParticipant = null;
  }
}
