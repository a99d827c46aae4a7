/*
 * Assigns PersonPickActivity's bound view fields from views found by id under a root, and nulls
 * them on unbind. The one-argument form searches the activity's decor view, so the layout must be
 * set first.
 */
package com.cynemex.safeschool.ui;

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

public class PersonPickActivity_ViewBinding implements Unbinder {
  private PersonPickActivity target;

  public PersonPickActivity_ViewBinding(PersonPickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonPickActivity_ViewBinding(PersonPickActivity target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing or the view is not
    // the requested class; the ids match the BindView annotations on the activity's fields.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.danger_recycler, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonPickActivity target = this.target;
    // A second unbind on the same instance throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.titleText = null;
    target.multiStateView = null;
    target.ll_search = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.mRecyclerView = null;
  }
}
