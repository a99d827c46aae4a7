/*
 * Links FoodMenuFragment's state view and three meal texts to its inflated layout, and releases
 * them in unbind, which throws if it is called twice.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class FoodMenuFragment_ViewBinding implements Unbinder {
  private FoodMenuFragment target;

  /**
   * This is the only constructor, and it needs an explicit root. A fragment has no window of its
   * own, so the caller must pass the fragment's inflated view.
   */
  public FoodMenuFragment_ViewBinding(FoodMenuFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textValue1 = Utils.findRequiredViewAsType(source, R.id.text_value_1, "field 'textValue1'", TextView.class);
    target.textValue2 = Utils.findRequiredViewAsType(source, R.id.text_value_2, "field 'textValue2'", TextView.class);
    target.textValue3 = Utils.findRequiredViewAsType(source, R.id.text_value_3, "field 'textValue3'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.textValue1 = null;
    target.textValue2 = null;
    target.textValue3 = null;
  }
}
