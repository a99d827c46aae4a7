/*
 * Fills the thirteen view fields of a VisitorAdapter.ViewHolder from its item view and clears them
 * on unbind. The only constructor needs the item view passed in, and each lookup fails when an id
 * is missing or the view found has another type. The holder's constructor depends on this having
 * run, since it reads the state text colour and the dot image right after binding.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class VisitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitorAdapter.ViewHolder target;

  /**
   * target is kept so that unbind can find the holder whose fields it filled.
   */
  public VisitorAdapter$ViewHolder_ViewBinding(VisitorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llItemView = Utils.findRequiredViewAsType(source, R.id.ll_visitor_item, "field 'llItemView'", LinearLayout.class);
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'textTitleName'", TextView.class);
    target.imgTitleDot = Utils.findRequiredViewAsType(source, R.id.img_title_dot, "field 'imgTitleDot'", ImageView.class);
    target.textTitleState = Utils.findRequiredViewAsType(source, R.id.tv_title_state, "field 'textTitleState'", TextView.class);
    target.textField1 = Utils.findRequiredViewAsType(source, R.id.tv_field_1, "field 'textField1'", TextView.class);
    target.textValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'textValue1'", TextView.class);
    target.textField2 = Utils.findRequiredViewAsType(source, R.id.tv_field_2, "field 'textField2'", TextView.class);
    target.textValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'textValue2'", TextView.class);
    target.textField3 = Utils.findRequiredViewAsType(source, R.id.tv_field_3, "field 'textField3'", TextView.class);
    target.textValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value_3, "field 'textValue3'", TextView.class);
    // The fourth row's container is bound along with its texts so the adapter can hide or show the
    // whole row.
    target.llField4 = Utils.findRequiredViewAsType(source, R.id.ll_field_4, "field 'llField4'", LinearLayout.class);
    target.textField4 = Utils.findRequiredViewAsType(source, R.id.tv_field_4, "field 'textField4'", TextView.class);
    target.textValue4 = Utils.findRequiredViewAsType(source, R.id.tv_value_4, "field 'textValue4'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null; after that
    // the holder's fields are all null.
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
    target.textField3 = null;
    target.textValue3 = null;
    target.llField4 = null;
    target.textField4 = null;
    target.textValue4 = null;
  }
}
