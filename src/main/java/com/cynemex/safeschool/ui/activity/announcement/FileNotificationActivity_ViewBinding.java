/*
 * Binds the title icon, title text, list and multi-state view of FileNotificationActivity into its
 * fields when constructed, and clears them in unbind. The one-argument constructor searches under
 * the window's decor view, while the other searches any given root. Each lookup throws if its id
 * is missing or the view has another type, so the shared layout must contain all four ids.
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

public class FileNotificationActivity_ViewBinding implements Unbinder {
  private FileNotificationActivity target;

  @UiThread
  public FileNotificationActivity_ViewBinding(FileNotificationActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileNotificationActivity_ViewBinding(FileNotificationActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileNotificationActivity target = this.target;
    // Because the first unbind nulls target, a repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
