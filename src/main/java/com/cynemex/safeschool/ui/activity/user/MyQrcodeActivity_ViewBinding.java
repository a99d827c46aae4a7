/*
 * Binds MyQrcodeActivity's title text, back-button container and QR image view by resource id, and
 * clears them on unbind. Each lookup is required and type-checked. A second unbind throws because
 * target has already been nulled.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class MyQrcodeActivity_ViewBinding implements Unbinder {
  private MyQrcodeActivity target;

  public MyQrcodeActivity_ViewBinding(MyQrcodeActivity target) {
    // With no root given, lookups search the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyQrcodeActivity_ViewBinding(MyQrcodeActivity target, View source) {
    this.target = target;

    // The field names in these message strings appear in the error thrown when a view is missing
    // or has the wrong type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.myQrCodeImg = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'myQrCodeImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.llBtnLeft = null;
    target.myQrCodeImg = null;
  }
}
