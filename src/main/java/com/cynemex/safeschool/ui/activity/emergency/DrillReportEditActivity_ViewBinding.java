/*
 * Binds the views of the drill report edit screen onto fields of its activity and clears them
 * again later. The two-argument constructor looks up each id inside a source view and stores the
 * view it finds on the activity. unbind then nulls those same eight fields and lets go of the
 * activity, so each binding can be unbound only once.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class DrillReportEditActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind sets it to null, which marks the binding as cleared.
   */
  private DrillReportEditActivity target;

  @UiThread
  public DrillReportEditActivity_ViewBinding(DrillReportEditActivity target) {
    // The window's decor view is the search root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrillReportEditActivity_ViewBinding(DrillReportEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the given class. The
    // quoted text names the field in that error.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.textDrillName = Utils.findRequiredViewAsType(source, R.id.text_drill_name, "field 'textDrillName'", TextView.class);
    target.textDrillTime = Utils.findRequiredViewAsType(source, R.id.text_drill_time, "field 'textDrillTime'", TextView.class);
    target.etDrillContent = Utils.findRequiredViewAsType(source, R.id.edit_drill_content, "field 'etDrillContent'", EditText.class);
    target.textBtnFileAdd = Utils.findRequiredViewAsType(source, R.id.text_btn_file_add, "field 'textBtnFileAdd'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_drill_file, "field 'mRecyclerView'", RecyclerView.class);
    target.textDrillSave = Utils.findRequiredViewAsType(source, R.id.text_btn_save, "field 'textDrillSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrillReportEditActivity target = this.target;
    // A second unbind fails here. The reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.textDrillName = null;
    target.textDrillTime = null;
    target.etDrillContent = null;
    target.textBtnFileAdd = null;
    target.mRecyclerView = null;
    target.textDrillSave = null;
  }
}
