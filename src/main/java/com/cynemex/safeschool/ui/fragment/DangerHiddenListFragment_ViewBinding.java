/*
 * Looks up the three required views of the fragment by id and assigns them to its fields, then
 * nulls those fields on unbind so the fragment no longer holds the view tree.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class DangerHiddenListFragment_ViewBinding implements Unbinder {
  private DangerHiddenListFragment target;

  public DangerHiddenListFragment_ViewBinding(DangerHiddenListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is of the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textBtnAdd = Utils.findRequiredViewAsType(source, R.id.text_btn_add, "field 'textBtnAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    DangerHiddenListFragment target = this.target;
    // A second unbind fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
    target.textBtnAdd = null;
  }
}
