/*
 * Binds each view field of VisitorReserveAddActivity to its view by id, using ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is absent or has a different class. The
 * one-argument constructor searches the activity's whole decor view, so the layout must be set
 * first. unbind drops the target reference and then nulls every bound field. The field list here
 * has to stay in step with the @BindView fields in the activity.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.RoundImageView;

public class VisitorReserveAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and a second unbind detects
   * that and throws IllegalStateException.
   */
  private VisitorReserveAddActivity target;

  public VisitorReserveAddActivity_ViewBinding(VisitorReserveAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorReserveAddActivity_ViewBinding(VisitorReserveAddActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception raised when the id is missing from the
    // layout or the view is of another type.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.editVisitorName = Utils.findRequiredViewAsType(source, R.id.edit_visitor_name, "field 'editVisitorName'", EditText.class);
    target.editVisitorPhone = Utils.findRequiredViewAsType(source, R.id.edit_visitor_phone, "field 'editVisitorPhone'", EditText.class);
    target.editVisitorUnit = Utils.findRequiredViewAsType(source, R.id.edit_visitor_unit, "field 'editVisitorUnit'", EditText.class);
    target.llVisitorDate = Utils.findRequiredViewAsType(source, R.id.ll_visitor_date, "field 'llVisitorDate'", LinearLayout.class);
    target.textVisitorDate = Utils.findRequiredViewAsType(source, R.id.text_visitor_date, "field 'textVisitorDate'", TextView.class);
    target.imgVisitor = Utils.findRequiredViewAsType(source, R.id.img_visitor_head, "field 'imgVisitor'", RoundImageView.class);
    target.editVisitorDesc = Utils.findRequiredViewAsType(source, R.id.edit_visitor_desc, "field 'editVisitorDesc'", EditText.class);
    target.editVisitorCount = Utils.findRequiredViewAsType(source, R.id.edit_visitor_count, "field 'editVisitorCount'", EditText.class);
    target.editVisitorCar = Utils.findRequiredViewAsType(source, R.id.edit_visitor_car, "field 'editVisitorCar'", EditText.class);
    target.llBfrName = Utils.findRequiredViewAsType(source, R.id.ll_bfr_name, "field 'llBfrName'", LinearLayout.class);
    target.textBfrName = Utils.findRequiredViewAsType(source, R.id.text_bfr_name, "field 'textBfrName'", TextView.class);
    target.editBfrPhone = Utils.findRequiredViewAsType(source, R.id.edit_bfr_phone, "field 'editBfrPhone'", EditText.class);
    target.textVisitorSubmit = Utils.findRequiredViewAsType(source, R.id.text_visitor_submit, "field 'textVisitorSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorReserveAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the activity from holding views after unbinding. Any
    // later access to these fields in the activity would hit null.
    target.llBtnLeft = null;
    target.textTitle = null;
    target.editVisitorName = null;
    target.editVisitorPhone = null;
    target.editVisitorUnit = null;
    target.llVisitorDate = null;
    target.textVisitorDate = null;
    target.imgVisitor = null;
    target.editVisitorDesc = null;
    target.editVisitorCount = null;
    target.editVisitorCar = null;
    target.llBfrName = null;
    target.textBfrName = null;
    target.editBfrPhone = null;
    target.textVisitorSubmit = null;
  }
}
