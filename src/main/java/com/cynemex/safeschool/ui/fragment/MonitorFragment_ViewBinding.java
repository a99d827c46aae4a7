/*
 * Binds MonitorFragment's two view fields to views looked up by id in the given root view, and
 * clears them again on unbind.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class MonitorFragment_ViewBinding implements Unbinder {
  private MonitorFragment target;

  public MonitorFragment_ViewBinding(MonitorFragment target, View source) {
    this.target = target;

    // Butterknife throws if a view is missing or has the wrong type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    MonitorFragment target = this.target;
    // Unbind works once only, because target is nulled and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
