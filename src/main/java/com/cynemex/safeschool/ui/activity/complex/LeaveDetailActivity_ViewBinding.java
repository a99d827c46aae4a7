/*
 * Looks up seventeen views in a LeaveDetailActivity layout, stores them in the activity's fields,
 * and clears those same fields on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches any root it is given. Unbind may run only once per
 * binding.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It becomes null after unbind, which is how a
   * second unbind is detected.
   */
  private LeaveDetailActivity target;

  @UiThread
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // Uses the whole window hierarchy as the search root, so this must run after the activity's
    // content view is set, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type. A layout edit that drops or retypes one of these ids therefore breaks
    // the screen at bind time, not later.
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
    target.textValue10 = Utils.findRequiredViewAsType(source, R.id.text_value_10, "field 'textValue10'", TextView.class);
    // The containers for fields 11 and 12 are bound as well as their text views, so the activity
    // can reach those rows directly.
    target.llField11 = Utils.findRequiredViewAsType(source, R.id.ll_field_11, "field 'llField11'", LinearLayout.class);
    target.llField12 = Utils.findRequiredViewAsType(source, R.id.ll_field_12, "field 'llField12'", LinearLayout.class);
    target.textValue11 = Utils.findRequiredViewAsType(source, R.id.text_value_11, "field 'textValue11'", TextView.class);
    target.textValue12 = Utils.findRequiredViewAsType(source, R.id.text_value_12, "field 'textValue12'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself stops holding the activity.
    this.target = null;

    // Nulling drops the activity's references to its views; code that reads these fields after
    // unbind sees null.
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
    target.textValue10 = null;
    target.llField11 = null;
    target.llField12 = null;
    target.textValue11 = null;
    target.textValue12 = null;
  }
}
