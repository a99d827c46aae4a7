/*
 * Assigns each bound field of UserActivity from its view in the layout and clears those fields
 * again on unbind, following the Butter Knife Unbinder contract. The one-argument constructor
 * searches the whole window, so the content view must already be set when it runs. Only the
 * thirteen annotated fields are handled here; the rows that UserActivity wires up with
 * findViewById are not.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.safeschool.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails, naming the quoted field, if an id is missing or has another
   * type, so a layout change shows up at bind time and not as a null later.
   */
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.myHeadimg = Utils.findRequiredViewAsType(source, R.id.my_headimg, "field 'myHeadimg'", SimpleDraweeView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.llInformation = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'llInformation'", LinearLayout.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    target.llAccountSecurity = Utils.findRequiredViewAsType(source, R.id.ll_account_security, "field 'llAccountSecurity'", LinearLayout.class);
    target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
    target.textAppVersion = Utils.findRequiredViewAsType(source, R.id.text_app_version, "field 'textAppVersion'", TextView.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feed_back, "field 'llFeedback'", LinearLayout.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.textBtnQuit = Utils.findRequiredViewAsType(source, R.id.text_btn_quit, "field 'textBtnQuit'", TextView.class);
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind call throws; the target reference is cleared before the fields, so the
    // binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.titleName = null;
    target.llLeftBtn = null;
    target.myHeadimg = null;
    target.myName = null;
    target.tvSchool = null;
    target.llInformation = null;
    target.llQrCode = null;
    target.llAccountSecurity = null;
    target.llVersionUpdate = null;
    target.textAppVersion = null;
    target.llFeedback = null;
    target.llAboutUs = null;
    target.textBtnQuit = null;
  }
}
