/*
 * Wires a MainActivity's view fields to views found by resource id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root, so the layout holding these ids must already be in
 * place. Each instance can be unbound once, because unbind drops its stored activity reference
 * before nulling the fields.
 */
package com.cynemex.safeschool.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kennyc.view.MultiStateView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The decor view is the search root, so the activity's content view must be set before this runs
   * or the lookups below fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and the view to be of the given class; the
    // quoted field name is used only to describe the failure when either condition is not met.
    target.llMainRoot = Utils.findRequiredViewAsType(source, R.id.ll_main_root, "field 'llMainRoot'", LinearLayout.class);
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.llTextBtnRight = Utils.findRequiredViewAsType(source, R.id.ll_text_right_btn, "field 'llTextBtnRight'", LinearLayout.class);
    target.textRightBtn = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'textRightBtn'", TextView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.imgRithtBtn = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'imgRithtBtn'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.playVideo, "field 'playVideo'", FloatingActionButton.class);
    target.rlRecordView = Utils.findRequiredViewAsType(source, R.id.rl_view_record, "field 'rlRecordView'", RelativeLayout.class);
    target.llBtnRecord = Utils.findRequiredViewAsType(source, R.id.ll_btn_record, "field 'llBtnRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call hits the check above and throws,
    // instead of repeating the work.
    this.target = null;

    target.llMainRoot = null;
    target.llBtnLeft = null;
    target.textTitle = null;
    target.llTextBtnRight = null;
    target.textRightBtn = null;
    target.llRightBtn = null;
    target.imgRithtBtn = null;
    target.mWebView = null;
    target.multiStateView = null;
    target.playVideo = null;
    target.rlRecordView = null;
    target.llBtnRecord = null;
  }
}
