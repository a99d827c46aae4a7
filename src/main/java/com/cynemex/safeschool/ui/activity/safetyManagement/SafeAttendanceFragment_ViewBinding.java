/*
 * Assigns each view field of SafeAttendanceFragment from the given root view by resource id, and
 * clears those fields again when unbind is called. The constructor must run after the layout is
 * inflated, because each lookup needs the view to be present with the expected type. unbind lets
 * the fragment drop its view references once, for example when its view is destroyed.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafeAttendanceFragment_ViewBinding implements Unbinder {
  private SafeAttendanceFragment target;

  /**
   * findRequiredViewAsType looks up the id under source and casts it to the given class; the
   * quoted field name is used to describe the failure when the view is missing or has the wrong
   * type.
   */
  public SafeAttendanceFragment_ViewBinding(SafeAttendanceFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.llSourceSelect = Utils.findRequiredViewAsType(source, R.id.ll_source_select, "field 'llSourceSelect'", LinearLayout.class);
    target.textSourceName = Utils.findRequiredViewAsType(source, R.id.text_source_name, "field 'textSourceName'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'etSearch'", EditText.class);
    target.llSearchBtn = Utils.findRequiredViewAsType(source, R.id.ll_img_search, "field 'llSearchBtn'", LinearLayout.class);
    target.textDateTitle = Utils.findRequiredViewAsType(source, R.id.attendance_title_date, "field 'textDateTitle'", TextView.class);
    target.textNameTitle = Utils.findRequiredViewAsType(source, R.id.attendance_title_name, "field 'textNameTitle'", TextView.class);
    target.textSignTimeTitle = Utils.findRequiredViewAsType(source, R.id.attendance_title_sign, "field 'textSignTimeTitle'", TextView.class);
    target.textStateTitle = Utils.findRequiredViewAsType(source, R.id.attendance_title_state, "field 'textStateTitle'", TextView.class);
    target.textDepartNameTitle = Utils.findRequiredViewAsType(source, R.id.attendance_title_depart, "field 'textDepartNameTitle'", TextView.class);
    target.textRoommNumTitle = Utils.findRequiredViewAsType(source, R.id.attendance_title_room_num, "field 'textRoommNumTitle'", TextView.class);
    target.textRemarkTitle = Utils.findRequiredViewAsType(source, R.id.attendance_title_remark, "field 'textRemarkTitle'", TextView.class);
    target.textDateSelect = Utils.findRequiredViewAsType(source, R.id.text_select_date, "field 'textDateSelect'", TextView.class);
    target.llPrevMonth = Utils.findRequiredViewAsType(source, R.id.ll_btn_prev_month, "field 'llPrevMonth'", LinearLayout.class);
    target.llNextMonth = Utils.findRequiredViewAsType(source, R.id.ll_btn_next_month, "field 'llNextMonth'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_attendance, "field 'mRecyclerView'", XRecyclerView.class);
  }

  /**
   * The target is set to null before the fields are cleared, so a second call finds null and
   * throws IllegalStateException instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    SafeAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, so the fragment keeps no
    // reference to the old view hierarchy.
    target.multiStateView = null;
    target.llSourceSelect = null;
    target.textSourceName = null;
    target.etSearch = null;
    target.llSearchBtn = null;
    target.textDateTitle = null;
    target.textNameTitle = null;
    target.textSignTimeTitle = null;
    target.textStateTitle = null;
    target.textDepartNameTitle = null;
    target.textRoommNumTitle = null;
    target.textRemarkTitle = null;
    target.textDateSelect = null;
    target.llPrevMonth = null;
    target.llNextMonth = null;
    target.mRecyclerView = null;
  }
}
