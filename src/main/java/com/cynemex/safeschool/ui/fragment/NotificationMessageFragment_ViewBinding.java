/*
 * Fills the fragment's six @BindView fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each view by id in source, and ButterKnife's
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind nulls the same
 * fields and drops the target, so a second call throws.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class NotificationMessageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private NotificationMessageFragment target;

  public NotificationMessageFragment_ViewBinding(NotificationMessageFragment target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.llBtnRight = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llBtnRight'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'ivRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    NotificationMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.titleText = null;
    target.llBtnRight = null;
    target.ivRight = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
