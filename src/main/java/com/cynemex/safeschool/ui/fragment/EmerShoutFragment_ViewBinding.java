/*
 * Binds EmerShoutFragment's four views from the inflated layout into its fields. It throws an
 * exception if any id is missing or has the wrong view type. unbind nulls all four fields so the
 * fragment no longer holds views from a discarded layout. A second unbind call throws, because
 * target has already been cleared.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class EmerShoutFragment_ViewBinding implements Unbinder {
  private EmerShoutFragment target;

  public EmerShoutFragment_ViewBinding(EmerShoutFragment target, View source) {
    this.target = target;

    target.imgBtnShout = Utils.findRequiredViewAsType(source, R.id.img_btn_shout, "field 'imgBtnShout'", ImageView.class);
    target.textShoutTip = Utils.findRequiredViewAsType(source, R.id.text_shout_tip, "field 'textShoutTip'", TextView.class);
    target.textShoutTime = Utils.findRequiredViewAsType(source, R.id.text_shout_time, "field 'textShoutTime'", TextView.class);
    target.textBtnShout = Utils.findRequiredViewAsType(source, R.id.text_btn_shout, "field 'textBtnShout'", TextView.class);
  }

  @Override
  public void unbind() {
    EmerShoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnShout = null;
    target.textShoutTip = null;
    target.textShoutTime = null;
    target.textBtnShout = null;
  }
}
