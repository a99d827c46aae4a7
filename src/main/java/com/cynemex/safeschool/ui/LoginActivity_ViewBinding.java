/*
 * Binds LoginActivity's annotated fields and button handlers. The two-argument constructor looks
 * up each view in the given root, casts it to the field's type and assigns it. It wraps the login
 * and settings buttons in debouncing listeners that call login and setServer. unbind undoes this
 * once, nulling the fields and detaching the listeners.
 */
package com.cynemex.safeschool.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View textBtnLoginView;
  private View textBtnSetView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing or the type does not match.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_btn_login, "field 'textBtnLogin' and method 'login'");
    target.textBtnLogin = Utils.castView(view, R.id.text_btn_login, "field 'textBtnLogin'", TextView.class);
    textBtnLoginView = view;
    // Debouncing drops a repeat click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_btn_set, "field 'textBtnSet' and method 'setServer'");
    target.textBtnSet = Utils.castView(view, R.id.text_btn_set, "field 'textBtnSet'", TextView.class);
    textBtnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setServer(clicked);
      }
    });
    target.checkPwd = Utils.findRequiredViewAsType(source, R.id.check_pwd, "field 'checkPwd'", CheckBox.class);
    target.llAccountView = Utils.findRequiredViewAsType(source, R.id.ll_account_view, "field 'llAccountView'", LinearLayout.class);
    target.llAccountClose = Utils.findRequiredViewAsType(source, R.id.ll_account_close, "field 'llAccountClose'", LinearLayout.class);
    target.accountRecycler = Utils.findRequiredViewAsType(source, R.id.account_recycler, "field 'accountRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, because target is cleared first below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.editPwd = null;
    target.textBtnLogin = null;
    target.textBtnSet = null;
    target.checkPwd = null;
    target.llAccountView = null;
    target.llAccountClose = null;
    target.accountRecycler = null;

    textBtnLoginView.setOnClickListener(null);
    textBtnLoginView = null;
    textBtnSetView.setOnClickListener(null);
    textBtnSetView = null;
  }
}
