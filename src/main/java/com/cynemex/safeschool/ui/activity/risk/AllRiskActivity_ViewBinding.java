/*
 * Links AllRiskActivity's four view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches from the activity window's decor view. Each lookup checks
 * the view's type and throws if the id is missing, naming the field in the message.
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

public class AllRiskActivity_ViewBinding implements Unbinder {
  private AllRiskActivity target;

  public AllRiskActivity_ViewBinding(AllRiskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllRiskActivity_ViewBinding(AllRiskActivity target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    AllRiskActivity target = this.target;
    // unbind works only once: a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.mRecyclerView = null;
    target.titleLeft = null;
    target.titleText = null;
  }
}
