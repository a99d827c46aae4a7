/*
 * Binds RiskAllFragment's two view fields from the inflated layout, each by id with a required,
 * type-checked lookup, and unbind sets them back to null. The target is cleared on the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class RiskAllFragment_ViewBinding implements Unbinder {
  private RiskAllFragment target;

  public RiskAllFragment_ViewBinding(RiskAllFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    RiskAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
