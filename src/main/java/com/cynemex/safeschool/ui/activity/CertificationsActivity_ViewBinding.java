/*
 * Binds nine views into fields of a CertificationsActivity: title bar icons and texts, a
 * pull-to-refresh list, a multi-state container, and a search row made of an input, a delete icon
 * and their wrapper. The constructor fills every field at once from a view tree. unbind nulls the
 * same nine fields and may run only once per binding.
 */
package com.cynemex.safeschool.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class CertificationsActivity_ViewBinding implements Unbinder {
  private CertificationsActivity target;

  /**
   * When only the activity is given, views are looked up in its window's decor view, so the
   * activity's content view must already be set.
   */
  public CertificationsActivity_ViewBinding(CertificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationsActivity_ViewBinding(CertificationsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the tree or the
    // view has a different class, so a layout change fails here rather than as a later null field.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.etSearch=Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivDelete=Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llSearch=Utils.findRequiredViewAsType(source,R.id.ll_search,"field 'llSearch'",LinearLayout.class);
  }

  @Override
  public void unbind() {
    CertificationsActivity target = this.target;
    // The reference is cleared below, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.titleRight = null;
    target.tvTitleRight=null;
    target.mRecyclerView=null;
    target.multiStateView=null;
    target.etSearch=null;
    target.ivDelete=null;
    target.llSearch=null;
  }
}
