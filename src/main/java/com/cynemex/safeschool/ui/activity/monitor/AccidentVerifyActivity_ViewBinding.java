/*
 * Binds the views of an AccidentVerifyActivity to its annotated fields and later releases them.
 * Construction resolves every field by id from one root view, by default the activity window's
 * decor view. unbind() clears the same fields in the same order. An instance serves one target;
 * after unbind() it keeps no reference, and calling unbind() again throws.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class AccidentVerifyActivity_ViewBinding implements Unbinder {

  /**
   * The activity being bound. It is non-null from construction until unbind(), which uses its null
   * state to detect a second call.
   */
  private AccidentVerifyActivity target;

  /**
   * Uses the decor view as the root, which only works after the activity's layout has been set.
   */
  public AccidentVerifyActivity_ViewBinding(AccidentVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call finds the id under source and casts it to the given class. A missing id or
   * mismatched view type fails with an error that names the quoted field, so the layout must keep
   * every one of these ids with a matching type.
   */
  public AccidentVerifyActivity_ViewBinding(AccidentVerifyActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.llAccidentType = Utils.findRequiredViewAsType(source, R.id.ll_accident_type, "field 'llAccidentType'", LinearLayout.class);
    target.textAccidentType = Utils.findRequiredViewAsType(source, R.id.text_accident_type, "field 'textAccidentType'", TextView.class);
    target.llAccidentNature = Utils.findRequiredViewAsType(source, R.id.ll_accident_nature, "field 'llAccidentNature'", LinearLayout.class);
    target.textAccidentNature = Utils.findRequiredViewAsType(source, R.id.text_accident_nature, "field 'textAccidentNature'", TextView.class);
    target.textAccidentPlace = Utils.findRequiredViewAsType(source, R.id.text_accident_place, "field 'textAccidentPlace'", TextView.class);
    target.textAccidentTime = Utils.findRequiredViewAsType(source, R.id.text_accident_time, "field 'textAccidentTime'", TextView.class);
    target.textAccidentDesc = Utils.findRequiredViewAsType(source, R.id.text_accident_desc, "field 'textAccidentDesc'", TextView.class);
    target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'fileRecycler'", RecyclerView.class);
    target.verifyGroup = Utils.findRequiredViewAsType(source, R.id.radio_verify_group, "field 'verifyGroup'", RadioGroup.class);
    target.llBtnFire = Utils.findRequiredViewAsType(source, R.id.ll_btn_fire, "field 'llBtnFire'", LinearLayout.class);
    target.llBtnHospital = Utils.findRequiredViewAsType(source, R.id.ll_btn_hospital, "field 'llBtnHospital'", LinearLayout.class);
    target.llBtnPolice = Utils.findRequiredViewAsType(source, R.id.ll_btn_police, "field 'llBtnPolice'", LinearLayout.class);
    target.llAccidentMan = Utils.findRequiredViewAsType(source, R.id.ll_accident_man, "field 'llAccidentMan'", LinearLayout.class);
    target.textAccidentMan = Utils.findRequiredViewAsType(source, R.id.text_accident_man, "field 'textAccidentMan'", TextView.class);
    target.textBtnSubmit = Utils.findRequiredViewAsType(source, R.id.text_btn_submit, "field 'textBtnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AccidentVerifyActivity target = this.target;
    // The reference is cleared before the fields, so a second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be collected while the activity object lives on. Any
    // field bound in the constructor needs a matching line here.
    target.titleName = null;
    target.llLeftBtn = null;
    target.multiStateView = null;
    target.llAccidentType = null;
    target.textAccidentType = null;
    target.llAccidentNature = null;
    target.textAccidentNature = null;
    target.textAccidentPlace = null;
    target.textAccidentTime = null;
    target.textAccidentDesc = null;
    target.fileRecycler = null;
    target.verifyGroup = null;
    target.llBtnFire = null;
    target.llBtnHospital = null;
    target.llBtnPolice = null;
    target.llAccidentMan = null;
    target.textAccidentMan = null;
    target.textBtnSubmit = null;
  }
}
