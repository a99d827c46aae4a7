/*
 * Binds ControlFragment's WebView and MultiStateView from the fragment's root view, and unbind
 * nulls both fields; a second unbind throws IllegalStateException.
 */
package com.cynemex.safeschool.ui.activity.plague;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class ControlFragment_ViewBinding implements Unbinder {
  private ControlFragment target;

  public ControlFragment_ViewBinding(ControlFragment target, View source) {
    this.target = target;

    target.plagueWeb = Utils.findRequiredViewAsType(source, R.id.plague_web, "field 'plagueWeb'", WebView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    ControlFragment target = this.target;
    // The target doubles as a bound/unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plagueWeb = null;
    target.multiStateView = null;
  }
}
