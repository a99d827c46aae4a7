/*
 * Binds RiskEvaluationActivity's four view fields to views found by id and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view.
 */
package com.cynemex.safeschool.ui.activity.risk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class RiskEvaluationActivity_ViewBinding implements Unbinder {
  private RiskEvaluationActivity target;

  public RiskEvaluationActivity_ViewBinding(RiskEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RiskEvaluationActivity_ViewBinding(RiskEvaluationActivity target, View source) {
    this.target = target;

    // Each lookup casts the view to the field's type and throws, naming the quoted field, if the
    // id is not found.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    RiskEvaluationActivity target = this.target;
    // Guards against a second unbind; after the check each bound field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.titleLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
  }
}
