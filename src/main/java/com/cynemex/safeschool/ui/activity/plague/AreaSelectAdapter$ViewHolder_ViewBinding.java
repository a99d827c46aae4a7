/*
 * Binds AreaSelectAdapter.ViewHolder's name TextView from the item view, and unbind nulls it;
 * unbinding twice throws IllegalStateException.
 */
package com.cynemex.safeschool.ui.activity.plague;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class AreaSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaSelectAdapter.ViewHolder target;

  public AreaSelectAdapter$ViewHolder_ViewBinding(AreaSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textCityName = Utils.findRequiredViewAsType(source, R.id.item_area_name, "field 'textCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCityName = null;
  }
}
