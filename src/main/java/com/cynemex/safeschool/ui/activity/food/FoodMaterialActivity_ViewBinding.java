/*
 * Wires a FoodMaterialActivity to its layout by resolving twelve view ids (back button, title,
 * state view and nine value texts) into the activity's fields, then drops them again in unbind.
 * The activity's initView reads these fields, so binding must be complete before initView runs.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class FoodMaterialActivity_ViewBinding implements Unbinder {
  private FoodMaterialActivity target;

  public FoodMaterialActivity_ViewBinding(FoodMaterialActivity target) {
    // The window's decor view is the search root, which covers whatever layout the activity
    // installed with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FoodMaterialActivity_ViewBinding(FoodMaterialActivity target, View source) {
    this.target = target;

    // The string argument names the field only for the exception message that is thrown when the
    // id is missing or the view is not of the requested class.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textValue1 = Utils.findRequiredViewAsType(source, R.id.text_value_1, "field 'textValue1'", TextView.class);
    target.textValue2 = Utils.findRequiredViewAsType(source, R.id.text_value_2, "field 'textValue2'", TextView.class);
    target.textValue3 = Utils.findRequiredViewAsType(source, R.id.text_value_3, "field 'textValue3'", TextView.class);
    target.textValue4 = Utils.findRequiredViewAsType(source, R.id.text_value_4, "field 'textValue4'", TextView.class);
    target.textValue5 = Utils.findRequiredViewAsType(source, R.id.text_value_5, "field 'textValue5'", TextView.class);
    target.textValue6 = Utils.findRequiredViewAsType(source, R.id.text_value_6, "field 'textValue6'", TextView.class);
    target.textValue7 = Utils.findRequiredViewAsType(source, R.id.text_value_7, "field 'textValue7'", TextView.class);
    target.textValue8 = Utils.findRequiredViewAsType(source, R.id.text_value_8, "field 'textValue8'", TextView.class);
    target.textValue9 = Utils.findRequiredViewAsType(source, R.id.text_value_9, "field 'textValue9'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    // Nulling every field lets the views be collected even while the activity object is still
    // referenced.
    target.llBtnLeft = null;
    target.textTitle = null;
    target.multiStateView = null;
    target.textValue1 = null;
    target.textValue2 = null;
    target.textValue3 = null;
    target.textValue4 = null;
    target.textValue5 = null;
    target.textValue6 = null;
    target.textValue7 = null;
    target.textValue8 = null;
    target.textValue9 = null;
  }
}
