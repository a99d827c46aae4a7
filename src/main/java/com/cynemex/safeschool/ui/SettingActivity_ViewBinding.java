/*
 * Copies the views of a SettingActivity layout into the activity's fields and attaches debounced
 * click handlers to the back and save controls; unbind reverses this. Construction looks up each
 * view by id under the given root and fails with the quoted field description if a view is missing
 * or has the wrong type. unbind may run only once; a second call throws.
 */
package com.cynemex.safeschool.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so unbind can detach the back control's click listener after the activity's fields are
   * cleared.
   */
  private View view7f090201;

  private View view7f090362;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, views are searched under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left_btn, "field 'llBack' and method 'backClick'");
    target.llBack = Utils.castView(view, R.id.ll_left_btn, "field 'llBack'", LinearLayout.class);
    view7f090201 = view;
    // Repeated taps arriving in quick succession produce a single backClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRight'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'versionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.server_save_btn, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.server_save_btn, "field 'btnSave'", Button.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    target.editIp = Utils.findRequiredViewAsType(source, R.id.edit_server_ip, "field 'editIp'", EditText.class);
    target.editPort = Utils.findRequiredViewAsType(source, R.id.edit_server_port, "field 'editPort'", EditText.class);
    target.httpCheck = Utils.findRequiredViewAsType(source, R.id.https_check, "field 'httpCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llRight = null;
    target.textTitle = null;
    target.versionText = null;
    target.btnSave = null;
    target.editIp = null;
    target.editPort = null;
    target.httpCheck = null;

    // Clearing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
  }
}
