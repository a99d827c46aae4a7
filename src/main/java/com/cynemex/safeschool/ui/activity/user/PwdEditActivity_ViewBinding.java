/*
 * Binds PwdEditActivity's six annotated view fields to views found under a source view, and clears
 * them in unbind.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class PwdEditActivity_ViewBinding implements Unbinder {
  private PwdEditActivity target;

  public PwdEditActivity_ViewBinding(PwdEditActivity target) {
    // Uses the window's decor view as the root, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public PwdEditActivity_ViewBinding(PwdEditActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with a message naming the field.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewwd'", EditText.class);
    target.etRepeatPwd = Utils.findRequiredViewAsType(source, R.id.et_repeat_pwd, "field 'etRepeatPwd'", EditText.class);
    target.textBtnOk = Utils.findRequiredViewAsType(source, R.id.text_btn_ok, "field 'textBtnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    PwdEditActivity target = this.target;
    // Calling unbind twice throws, as target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.llBtnLeft = null;
    target.etOldPwd = null;
    target.etNewwd = null;
    target.etRepeatPwd = null;
    target.textBtnOk = null;
  }
}
