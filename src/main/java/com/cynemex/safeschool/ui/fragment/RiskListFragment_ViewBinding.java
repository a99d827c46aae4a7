/*
 * Binds RiskListFragment's recycler view, state view and add button from the inflated layout, each
 * through a required, type-checked lookup by id, and unbind sets all three back to null. Because
 * the target reference is cleared on the first unbind, a second call throws IllegalStateException
 * instead of clearing again.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class RiskListFragment_ViewBinding implements Unbinder {
  private RiskListFragment target;

  public RiskListFragment_ViewBinding(RiskListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textBtnAdd = Utils.findRequiredViewAsType(source, R.id.text_btn_add, "field 'textBtnAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    RiskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
    target.textBtnAdd = null;
  }
}
