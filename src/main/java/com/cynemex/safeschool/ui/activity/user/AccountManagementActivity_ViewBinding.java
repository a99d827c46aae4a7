/*
 * Connects AccountManagementActivity's nine view fields to layout views by id. The constructor
 * assigns each one, and unbind detaches the target and then clears them all. Three of the fields
 * are EditText and the rest TextView or ImageView, and the class passed to each lookup must match
 * the view declared in the layout.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  private AccountManagementActivity target;

  /**
   * The decor view is the search root, so this form needs the content view already set.
   */
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so a caller can bind against any view tree that holds these ids.
   */
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the cast fails.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", EditText.class);
    target.tvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tvIdentityNumber'", EditText.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountManagementActivity target = this.target;
    // The target is cleared just below, so a repeated call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvPassword = null;
    target.tvPhoneNum = null;
    target.tvIdentityNumber = null;
    target.tvDepartment = null;
    target.tvRole = null;
  }
}
