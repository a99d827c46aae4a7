/*
 * Binds PublicInformationActivity's title icon, title text, list and multi-state view into its
 * fields when constructed, and clears them in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument form searches any given root. Every lookup throws if
 * the id is absent or the view's type differs, so the layout must contain all four ids.
 */
package com.cynemex.safeschool.ui.activity.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class PublicInformationActivity_ViewBinding implements Unbinder {
  private PublicInformationActivity target;

  @UiThread
  public PublicInformationActivity_ViewBinding(PublicInformationActivity target) {
    // The decor view is used as the root, so the content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicInformationActivity_ViewBinding(PublicInformationActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicInformationActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
