/*
 * Binds four views of a CheckTheNameActivity to its fields by resource id, with the list bound as
 * an XRecyclerView found under risk_recycler. The fields are cleared on unbind. A missing or
 * wrongly typed view throws during construction.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class CheckTheNameActivity_ViewBinding implements Unbinder {
  private CheckTheNameActivity target;

  public CheckTheNameActivity_ViewBinding(CheckTheNameActivity target) {
    // With only an activity given, views are looked up under its window's decor view, so this runs
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckTheNameActivity_ViewBinding(CheckTheNameActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    CheckTheNameActivity target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
