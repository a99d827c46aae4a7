/*
 * Finds the two required views in the inflated layout, casts them and stores them in the
 * fragment's fields; unbind sets those fields back to null. A second call to unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class DangerManagementListFragment_ViewBinding implements Unbinder {
  private DangerManagementListFragment target;

  public DangerManagementListFragment_ViewBinding(DangerManagementListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    DangerManagementListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
