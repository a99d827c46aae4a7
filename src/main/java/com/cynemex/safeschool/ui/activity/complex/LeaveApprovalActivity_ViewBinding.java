/*
 * Fills LeaveApprovalActivity's view fields from its window and clears them on unbind. The
 * one-argument constructor starts from the activity's decor view and delegates to the two-argument
 * one, which looks up thirteen ids. unbind nulls the same thirteen fields and may run only once
 * per binding.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class LeaveApprovalActivity_ViewBinding implements Unbinder {
  private LeaveApprovalActivity target;

  public LeaveApprovalActivity_ViewBinding(LeaveApprovalActivity target) {
    // The decor view is the window's root, so every id in the activity's content lies below it.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveApprovalActivity_ViewBinding(LeaveApprovalActivity target, View source) {
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type. The inflated activity_leave_approval layout must therefore provide
    // all thirteen ids.
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.textValue1 = Utils.findRequiredViewAsType(source, R.id.text_value_1, "field 'textValue1'", TextView.class);
    target.textValue2 = Utils.findRequiredViewAsType(source, R.id.text_value_2, "field 'textValue2'", TextView.class);
    target.textValue3 = Utils.findRequiredViewAsType(source, R.id.text_value_3, "field 'textValue3'", TextView.class);
    target.textValue4 = Utils.findRequiredViewAsType(source, R.id.text_value_4, "field 'textValue4'", TextView.class);
    target.textValue5 = Utils.findRequiredViewAsType(source, R.id.text_value_5, "field 'textValue5'", TextView.class);
    target.textValue6 = Utils.findRequiredViewAsType(source, R.id.text_value_6, "field 'textValue6'", TextView.class);
    target.textValue7 = Utils.findRequiredViewAsType(source, R.id.text_value_7, "field 'textValue7'", TextView.class);
    target.textValue8 = Utils.findRequiredViewAsType(source, R.id.text_value_8, "field 'textValue8'", TextView.class);
    target.llBtnGroup = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtnGroup'", LinearLayout.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.text_btn_refuse, "field 'btnRefuse'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.text_btn_agree, "field 'btnAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveApprovalActivity target = this.target;
    // A second unbind fails here. Because target is cleared right after this check, every later
    // call takes this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.textValue1 = null;
    target.textValue2 = null;
    target.textValue3 = null;
    target.textValue4 = null;
    target.textValue5 = null;
    target.textValue6 = null;
    target.textValue7 = null;
    target.textValue8 = null;
    target.llBtnGroup = null;
    target.btnRefuse = null;
    target.btnAgree = null;
  }
}
