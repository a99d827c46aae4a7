/*
 * Assigns the fragment's MultiStateView and XRecyclerView fields from its inflated view by id and
 * type, throwing with the field name if either is missing. unbind nulls both fields and may run
 * only once.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class FoodTraceFragment_ViewBinding implements Unbinder {
  private FoodTraceFragment target;

  @UiThread
  public FoodTraceFragment_ViewBinding(FoodTraceFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // The list must be an XRecyclerView, since the fragment uses its refresh and load-more calls.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_food_trace, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FoodTraceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
