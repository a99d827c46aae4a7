/*
 * Looks up SupplierManageFragment's recycler and state view in the inflated layout and assigns
 * them, and a failed lookup throws; unbind undoes this by nulling both fields.
 */
package com.cynemex.safeschool.ui.fragment.safetyManagement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SupplierManageFragment_ViewBinding implements Unbinder {
  private SupplierManageFragment target;

  public SupplierManageFragment_ViewBinding(SupplierManageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    SupplierManageFragment target = this.target;
    // The target reference doubles as the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
