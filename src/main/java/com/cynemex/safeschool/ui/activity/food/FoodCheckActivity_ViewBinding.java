/*
 * Connects a FoodCheckActivity to its layout: the constructor looks up each required view by id
 * and stores it in the matching activity field, and unbind later releases them. Build it after the
 * content view is set so the lookups can succeed, and call unbind at most once.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class FoodCheckActivity_ViewBinding implements Unbinder {
  private FoodCheckActivity target;

  public FoodCheckActivity_ViewBinding(FoodCheckActivity target) {
    // With no explicit root, the window's decor view is searched, so any id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FoodCheckActivity_ViewBinding(FoodCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so a layout change
    // fails here at bind time instead of later through a null field.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textValue1 = Utils.findRequiredViewAsType(source, R.id.text_value_1, "field 'textValue1'", TextView.class);
    target.textValue2 = Utils.findRequiredViewAsType(source, R.id.text_value_2, "field 'textValue2'", TextView.class);
    target.textValue3 = Utils.findRequiredViewAsType(source, R.id.text_value_3, "field 'textValue3'", TextView.class);
    target.textValue4 = Utils.findRequiredViewAsType(source, R.id.text_value_4, "field 'textValue4'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodCheckActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.multiStateView = null;
    target.textValue1 = null;
    target.textValue2 = null;
    target.textValue3 = null;
    target.textValue4 = null;
  }
}
