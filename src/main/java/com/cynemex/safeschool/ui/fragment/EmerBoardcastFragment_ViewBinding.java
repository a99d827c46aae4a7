/*
 * Binds the two views EmerBoardcastFragment uses from the inflated layout into its fields.
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind clears both
 * fields and works only once; a second call finds target already null and throws.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class EmerBoardcastFragment_ViewBinding implements Unbinder {
  private EmerBoardcastFragment target;

  public EmerBoardcastFragment_ViewBinding(EmerBoardcastFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    EmerBoardcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
