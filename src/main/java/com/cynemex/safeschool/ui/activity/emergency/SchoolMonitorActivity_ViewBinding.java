/*
 * Binds the four views that SchoolMonitorActivity marks with @BindView and clears them in
 * unbind(). The one-argument constructor searches the window's decor view and the two-argument one
 * searches a given root. Each lookup throws if its id is missing or holds a view of another type.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SchoolMonitorActivity_ViewBinding implements Unbinder {
  private SchoolMonitorActivity target;

  public SchoolMonitorActivity_ViewBinding(SchoolMonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolMonitorActivity_ViewBinding(SchoolMonitorActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_emergency_monitor, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolMonitorActivity target = this.target;
    // target serves as the bound flag, so calling unbind a second time throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
