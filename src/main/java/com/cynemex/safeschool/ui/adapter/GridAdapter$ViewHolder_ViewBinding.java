/*
 * Connects a GridAdapter.ViewHolder to its item layout. The constructor looks up four views by id
 * and stores them in the holder's fields, and unbind clears them again. ButterKnife.bind in the
 * holder's constructor creates this binding.
 */
package com.cynemex.safeschool.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class GridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridAdapter.ViewHolder target;

  public GridAdapter$ViewHolder_ViewBinding(GridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_tab_item, "field 'rlView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GridAdapter.ViewHolder target = this.target;
    // unbind may be called only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvDot = null;
    target.tvName = null;
    target.rlView = null;
  }
}
