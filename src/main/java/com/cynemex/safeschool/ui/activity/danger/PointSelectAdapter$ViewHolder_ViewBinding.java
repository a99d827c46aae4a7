/*
 * Binds the single text view of PointSelectAdapter.ViewHolder by id and clears it on unbind.
 */
package com.cynemex.safeschool.ui.activity.danger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class PointSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PointSelectAdapter.ViewHolder target;

  public PointSelectAdapter$ViewHolder_ViewBinding(PointSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if item_area_name is missing from the row or is not a TextView.
    target.textPointName = Utils.findRequiredViewAsType(source, R.id.item_area_name, "field 'textPointName'", TextView.class);
  }

  @Override
  public void unbind() {
    PointSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPointName = null;
  }
}
