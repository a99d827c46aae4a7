/*
 * Copies the item layout's views into a LeaveAdapter.ViewHolder's fields and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor resolves this class by name and calls the
 * two-argument constructor, which looks up each view id under the item root. unbind reverses that
 * step and may run only once per binding.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class LeaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Setting it to null marks the binding as released, which is what the
   * check in unbind tests.
   */
  private LeaveAdapter.ViewHolder target;

  /**
   * source is the inflated item root. Each lookup throws IllegalStateException naming the quoted
   * field if the id is missing or the view has another type, so the item layout must keep all
   * eleven ids.
   */
  public LeaveAdapter$ViewHolder_ViewBinding(LeaveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llItemView = Utils.findRequiredViewAsType(source, R.id.ll_leave_item, "field 'llItemView'", LinearLayout.class);
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'textTitleName'", TextView.class);
    target.imgTitleDot = Utils.findRequiredViewAsType(source, R.id.img_title_dot, "field 'imgTitleDot'", ImageView.class);
    target.textTitleState = Utils.findRequiredViewAsType(source, R.id.tv_title_state, "field 'textTitleState'", TextView.class);
    target.textField1 = Utils.findRequiredViewAsType(source, R.id.tv_field_1, "field 'textField1'", TextView.class);
    target.textValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'textValue1'", TextView.class);
    target.textField2 = Utils.findRequiredViewAsType(source, R.id.tv_field_2, "field 'textField2'", TextView.class);
    target.textValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'textValue2'", TextView.class);
    target.llField3 = Utils.findRequiredViewAsType(source, R.id.ll_field_3, "field 'llField3'", LinearLayout.class);
    target.textField3 = Utils.findRequiredViewAsType(source, R.id.tv_field_3, "field 'textField3'", TextView.class);
    target.textValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value_3, "field 'textValue3'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of nulling the fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemView = null;
    target.textTitleName = null;
    target.imgTitleDot = null;
    target.textTitleState = null;
    target.textField1 = null;
    target.textValue1 = null;
    target.textField2 = null;
    target.textValue2 = null;
    target.llField3 = null;
    target.textField3 = null;
    target.textValue3 = null;
  }
}
