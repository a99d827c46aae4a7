/*
 * Finds the fragment's state container and list view inside the given fragment root and stores
 * them in its fields; unbind clears both and drops the fragment reference. Unlike the activity
 * binding, it has only the two-argument constructor, so the caller must supply the inflated root
 * view.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafeKnowledgeFragment_ViewBinding implements Unbinder {
  private SafeKnowledgeFragment target;

  public SafeKnowledgeFragment_ViewBinding(SafeKnowledgeFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_safe_knowledge, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SafeKnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
