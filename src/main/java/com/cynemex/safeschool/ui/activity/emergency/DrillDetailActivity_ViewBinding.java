/*
 * Connects the fields of DrillDetailActivity to the views of its layout by id, and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which fails with the quoted
 * field name when an id is missing or the view has another type.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class DrillDetailActivity_ViewBinding implements Unbinder {
  private DrillDetailActivity target;

  /**
   * The one-argument form searches the activity window's decor view, so it must run after the
   * content view has been set.
   */
  public DrillDetailActivity_ViewBinding(DrillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrillDetailActivity_ViewBinding(DrillDetailActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.textDrillName = Utils.findRequiredViewAsType(source, R.id.text_drill_name, "field 'textDrillName'", TextView.class);
    target.textDrillTime = Utils.findRequiredViewAsType(source, R.id.text_drill_time, "field 'textDrillTime'", TextView.class);
    target.textDrillContent = Utils.findRequiredViewAsType(source, R.id.text_drill_content, "field 'textDrillContent'", TextView.class);
    target.textFileTitleRoot = Utils.findRequiredViewAsType(source, R.id.text_file_root_title, "field 'textFileTitleRoot'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_drill_file, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrillDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already dropped the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.textDrillName = null;
    target.textDrillTime = null;
    target.textDrillContent = null;
    target.textFileTitleRoot = null;
    target.mRecyclerView = null;
  }
}
