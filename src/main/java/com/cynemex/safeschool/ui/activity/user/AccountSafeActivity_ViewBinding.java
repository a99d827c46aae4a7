/*
 * Binds and releases AccountSafeActivity's three views: the title text, the back row and the
 * password-edit row. Each is found by id under the given root view and nulled again in unbind.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Roots the search at the decor view, so call it only after the content view is set.
   */
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    // A missing id or a wrong view type throws here.
    target.llPwdEdit = Utils.findRequiredViewAsType(source, R.id.ll_pwd_edit, "field 'llPwdEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.llBtnLeft = null;
    target.llPwdEdit = null;
  }
}
