/*
 * Binds NoticeActivity's four @BindView fields to views looked up by id in a source view, which
 * defaults to the window's decor view. unbind nulls the same fields and clears the target, so a
 * second unbind throws IllegalStateException.
 */
package com.cynemex.safeschool.ui.activity.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The activity's own decor view serves as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // The target doubles as a bound/unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.mRecyclerView = null;
    target.titleName = null;
    target.llLeftBtn = null;
  }
}
