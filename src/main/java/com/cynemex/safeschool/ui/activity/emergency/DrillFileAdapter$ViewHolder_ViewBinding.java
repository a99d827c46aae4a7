/*
 * Fills the row holder's file name and delete button fields from a row view, and unbind nulls
 * both; a second unbind throws IllegalStateException because the first call drops the holder
 * reference.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class DrillFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrillFileAdapter.ViewHolder target;

  /**
   * Reached from the holder's constructor through ButterKnife.bind, with the inflated row as
   * source.
   */
  public DrillFileAdapter$ViewHolder_ViewBinding(DrillFileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textFileName = Utils.findRequiredViewAsType(source, R.id.text_file_name, "field 'textFileName'", TextView.class);
    target.textBtnDel = Utils.findRequiredViewAsType(source, R.id.text_btn_del, "field 'textBtnDel'", TextView.class);
  }

  @Override
  public void unbind() {
    DrillFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFileName = null;
    target.textBtnDel = null;
  }
}
