/*
 * Looks up eleven views of a fast report screen by id and stores each in the matching field of the
 * given FastReportActivity. Unbind later sets those same fields to null so the activity no longer
 * holds its views. The binding must be built after the activity's layout is in place, and unbind
 * may run only once per binding.
 */
package com.cynemex.safeschool.ui.activity.monitor;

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

public class FastReportActivity_ViewBinding implements Unbinder {
  private FastReportActivity target;

  @UiThread
  public FastReportActivity_ViewBinding(FastReportActivity target) {
    // Uses the window's decor view as the search root, so every id below must already exist in the
    // activity's inflated content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastReportActivity_ViewBinding(FastReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class; the quoted
    // field text is what that error message names.
    target.llAccidentRoot = Utils.findRequiredViewAsType(source, R.id.ll_accident_root, "field 'llAccidentRoot'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'fileRecycler'", RecyclerView.class);
    target.editAccidentDesc = Utils.findRequiredViewAsType(source, R.id.edit_accident_desc, "field 'editAccidentDesc'", EditText.class);
    target.llAccidentPlace = Utils.findRequiredViewAsType(source, R.id.ll_accident_place, "field 'llAccidentPlace'", LinearLayout.class);
    target.textAccidentPlace = Utils.findRequiredViewAsType(source, R.id.text_accident_place, "field 'textAccidentPlace'", TextView.class);
    target.llAccidentType = Utils.findRequiredViewAsType(source, R.id.ll_accident_type, "field 'llAccidentType'", LinearLayout.class);
    target.textAccidentType = Utils.findRequiredViewAsType(source, R.id.text_accident_type, "field 'textAccidentType'", TextView.class);
    target.callRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_call, "field 'callRecycler'", RecyclerView.class);
    target.textBtnReport = Utils.findRequiredViewAsType(source, R.id.text_btn_report, "field 'textBtnReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastReportActivity target = this.target;
    // A second unbind fails here rather than nulling the fields again; clearing this.target first
    // is what marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAccidentRoot = null;
    target.titleName = null;
    target.llLeftBtn = null;
    target.fileRecycler = null;
    target.editAccidentDesc = null;
    target.llAccidentPlace = null;
    target.textAccidentPlace = null;
    target.llAccidentType = null;
    target.textAccidentType = null;
    target.callRecycler = null;
    target.textBtnReport = null;
  }
}
