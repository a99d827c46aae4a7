/*
 * Wires the work-and-rest management screen's fields to views in its layout through Butter Knife's
 * Unbinder contract. A constructor looks up each view by id and assigns it straight into the
 * activity, and unbind clears those same fields again. The activity's fields must be visible to
 * this class for the direct assignment to compile.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class WorkAndRestManagementActivity_ViewBinding implements Unbinder {
  private WorkAndRestManagementActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below find nothing.
   */
  public WorkAndRestManagementActivity_ViewBinding(WorkAndRestManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkAndRestManagementActivity_ViewBinding(WorkAndRestManagementActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is absent from
    // the layout or the view is not of the given class.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    WorkAndRestManagementActivity target = this.target;
    // The target is cleared on the first call, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
