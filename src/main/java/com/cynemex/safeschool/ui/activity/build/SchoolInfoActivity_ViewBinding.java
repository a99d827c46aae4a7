/*
 * Connects SchoolInfoActivity's @BindView fields to the views of its layout and releases them
 * again. The constructors look up each of the fifteen ids in the given root, or in the activity's
 * window decor view when no root is passed, and assign the typed view to the matching field on the
 * target. unbind nulls the same fifteen fields together with the stored target.
 */
package com.cynemex.safeschool.ui.activity.build;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class SchoolInfoActivity_ViewBinding implements Unbinder {
  private SchoolInfoActivity target;

  /**
   * Using the decor view as root means the activity's content view must already be set before this
   * constructor runs, or the lookups find nothing.
   */
  public SchoolInfoActivity_ViewBinding(SchoolInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolInfoActivity_ViewBinding(SchoolInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view is not of the stated
    // class; the quoted field description is used in that exception's message.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textSchName = Utils.findRequiredViewAsType(source, R.id.text_school_name, "field 'textSchName'", TextView.class);
    target.textSchStuTotal = Utils.findRequiredViewAsType(source, R.id.text_sch_stu_total, "field 'textSchStuTotal'", TextView.class);
    target.textSchTeaTotal = Utils.findRequiredViewAsType(source, R.id.text_sch_tea_total, "field 'textSchTeaTotal'", TextView.class);
    target.textOffTeaTotal = Utils.findRequiredViewAsType(source, R.id.text_off_tea_total, "field 'textOffTeaTotal'", TextView.class);
    target.textSchZdArea = Utils.findRequiredViewAsType(source, R.id.text_sch_zd_area, "field 'textSchZdArea'", TextView.class);
    target.textSchJzArea = Utils.findRequiredViewAsType(source, R.id.text_sch_jz_area, "field 'textSchJzArea'", TextView.class);
    target.textMonitorCount = Utils.findRequiredViewAsType(source, R.id.text_sch_monitor_count, "field 'textMonitorCount'", TextView.class);
    target.textSchCode = Utils.findRequiredViewAsType(source, R.id.text_school_code, "field 'textSchCode'", TextView.class);
    target.textSchType = Utils.findRequiredViewAsType(source, R.id.text_school_type, "field 'textSchType'", TextView.class);
    target.textSchAddress = Utils.findRequiredViewAsType(source, R.id.text_school_address, "field 'textSchAddress'", TextView.class);
    target.textSchMaster = Utils.findRequiredViewAsType(source, R.id.text_school_master, "field 'textSchMaster'", TextView.class);
    target.textSchManager = Utils.findRequiredViewAsType(source, R.id.text_school_manager, "field 'textSchManager'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared before the fields, so a second unbind finds null
    // and throws IllegalStateException instead of clearing the fields twice.
    SchoolInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any code that touches these views after
    // unbind gets null rather than a view.
    target.titleLeft = null;
    target.titleText = null;
    target.multiStateView = null;
    target.textSchName = null;
    target.textSchStuTotal = null;
    target.textSchTeaTotal = null;
    target.textOffTeaTotal = null;
    target.textSchZdArea = null;
    target.textSchJzArea = null;
    target.textMonitorCount = null;
    target.textSchCode = null;
    target.textSchType = null;
    target.textSchAddress = null;
    target.textSchMaster = null;
    target.textSchManager = null;
  }
}
