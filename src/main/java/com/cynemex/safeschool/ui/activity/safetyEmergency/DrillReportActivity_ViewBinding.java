/*
 * Fills the activity's four view fields by looking up their ids in a given root view, or in the
 * window's decor view, and writing each result straight into the field. findRequiredViewAsType
 * fails when an id is absent or the view has another type. unbind nulls the same fields and can
 * run only once: a second call finds target already null and throws.
 */
package com.cynemex.safeschool.ui.activity.safetyEmergency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class DrillReportActivity_ViewBinding implements Unbinder {
  private DrillReportActivity target;

  public DrillReportActivity_ViewBinding(DrillReportActivity target) {
    // Searches the whole window, so the content view must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DrillReportActivity_ViewBinding(DrillReportActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    DrillReportActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
