/*
 * Binds the four views that SafetyEduActivity declares with @BindView, by id, and clears them on
 * unbind. The lookup source is the window's decor view unless a source view is given. unbind works
 * only once, because it nulls target and a later call then throws.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafetyEduActivity_ViewBinding implements Unbinder {
  private SafetyEduActivity target;

  @UiThread
  public SafetyEduActivity_ViewBinding(SafetyEduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyEduActivity_ViewBinding(SafetyEduActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyEduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point all of the activity's bound view fields are null.
    target.llBtnLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
