/*
 * ButterKnife view binding for KitchenLightActivity: it looks up the title, back button, state
 * view and list by id and stores them in the activity's fields, and unbind clears those fields
 * again.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class KitchenLightActivity_ViewBinding implements Unbinder {
  private KitchenLightActivity target;

  public KitchenLightActivity_ViewBinding(KitchenLightActivity target) {
    // The activity form binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KitchenLightActivity_ViewBinding(KitchenLightActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, so a layout change
    // that drops one of these ids fails at bind time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_emergency_monitor, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    KitchenLightActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
