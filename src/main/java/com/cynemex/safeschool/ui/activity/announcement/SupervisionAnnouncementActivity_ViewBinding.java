/*
 * Connects SupervisionAnnouncementActivity's @BindView fields to its views and releases them
 * again. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any given root and assigns the title image, title text, recycler and multi-state
 * view by id. unbind clears those four fields and the stored target, so a second unbind call
 * throws IllegalStateException.
 */
package com.cynemex.safeschool.ui.activity.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SupervisionAnnouncementActivity_ViewBinding implements Unbinder {
  private SupervisionAnnouncementActivity target;

  public SupervisionAnnouncementActivity_ViewBinding(SupervisionAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupervisionAnnouncementActivity_ViewBinding(SupervisionAnnouncementActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not of the stated class, so
    // a layout without these ids fails at bind time.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    SupervisionAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
