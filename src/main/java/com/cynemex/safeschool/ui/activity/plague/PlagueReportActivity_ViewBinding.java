/*
 * Binds the view fields of PlagueReportActivity to views in its layout and later clears them. The
 * constructor looks up each view by resource id under a root view, casts it to the field's type
 * and assigns it directly to the activity's field, so those fields cannot be private. unbind then
 * sets the same fields back to null and may be called only once per binding. The activity's layout
 * must be in place before construction, and its bound fields hold valid views only between
 * construction and unbind.
 */
package com.cynemex.safeschool.ui.activity.plague;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class PlagueReportActivity_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled in; unbind sets it to null, and a null value means the
   * bindings were already cleared.
   */
  private PlagueReportActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails and no binding is returned.
   */
  public PlagueReportActivity_ViewBinding(PlagueReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field from views found under source; the quoted strings only name the field in the
   * error raised when a lookup fails.
   */
  public PlagueReportActivity_ViewBinding(PlagueReportActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the given class,
    // throwing an IllegalStateException if the view is absent or of another type. Fields are
    // assigned in order, so a failure part way through leaves the earlier fields set and the rest
    // untouched.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textSchoolName = Utils.findRequiredViewAsType(source, R.id.text_school_name, "field 'textSchoolName'", TextView.class);
    target.textXueYuanName = Utils.findRequiredViewAsType(source, R.id.text_xueyuan_name, "field 'textXueYuanName'", TextView.class);
    target.llXueYuan = Utils.findRequiredViewAsType(source, R.id.ll_xueyuan, "field 'llXueYuan'", LinearLayout.class);
    target.textXiName = Utils.findRequiredViewAsType(source, R.id.text_xi_name, "field 'textXiName'", TextView.class);
    target.llXi = Utils.findRequiredViewAsType(source, R.id.ll_xi, "field 'llXi'", LinearLayout.class);
    target.textZhuanYeName = Utils.findRequiredViewAsType(source, R.id.text_zhuanye_name, "field 'textZhuanYeName'", TextView.class);
    target.llZhuanYe = Utils.findRequiredViewAsType(source, R.id.ll_zhuanye, "field 'llZhuanYe'", LinearLayout.class);
    target.textBanJiName = Utils.findRequiredViewAsType(source, R.id.text_banji_name, "field 'textBanJiName'", TextView.class);
    target.llBanJi = Utils.findRequiredViewAsType(source, R.id.ll_banji, "field 'llBanJi'", LinearLayout.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textUserCode = Utils.findRequiredViewAsType(source, R.id.text_user_code, "field 'textUserCode'", TextView.class);
    target.textUserMobile = Utils.findRequiredViewAsType(source, R.id.text_user_mobile, "field 'textUserMobile'", TextView.class);
    // The address box must be an EditText, and health_group and cure_result_group must be
    // RadioGroups in the layout, or the cast in these lookups fails.
    target.etAddressDesc = Utils.findRequiredViewAsType(source, R.id.et_address_desc, "field 'etAddressDesc'", EditText.class);
    target.healthGroup = Utils.findRequiredViewAsType(source, R.id.health_group, "field 'healthGroup'", RadioGroup.class);
    target.llAbnormalContent = Utils.findRequiredViewAsType(source, R.id.ll_abnormal_content, "field 'llAbnormalContent'", LinearLayout.class);
    target.cureResultGroup = Utils.findRequiredViewAsType(source, R.id.cure_result_group, "field 'cureResultGroup'", RadioGroup.class);
    target.llSymptom = Utils.findRequiredViewAsType(source, R.id.ll_symptom_content, "field 'llSymptom'", LinearLayout.class);
    target.llDrug = Utils.findRequiredViewAsType(source, R.id.ll_drug_content, "field 'llDrug'", LinearLayout.class);
    target.textBtnSubmit = Utils.findRequiredViewAsType(source, R.id.text_btn_submit, "field 'textBtnSubmit'", TextView.class);
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province_select, "field 'llProvince'", LinearLayout.class);
    target.textUserProvince = Utils.findRequiredViewAsType(source, R.id.text_user_province, "field 'textUserProvince'", TextView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city_select, "field 'llCity'", LinearLayout.class);
    target.textUserCity = Utils.findRequiredViewAsType(source, R.id.text_user_city, "field 'textUserCity'", TextView.class);
    // The id passed here is ll_area_select_, ending in an underscore, and it must match the
    // layout's id exactly.
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area_select_, "field 'llArea'", LinearLayout.class);
    target.textUserArea = Utils.findRequiredViewAsType(source, R.id.text_user_area, "field 'textUserArea'", TextView.class);
    target.textMask = Utils.findRequiredViewAsType(source, R.id.text_mask, "field 'textMask'", TextView.class);
    // Several field names differ from their ids, as llAreaSelectView does from ll_area_spanner;
    // renaming a field means changing both the assignment and the quoted field name.
    target.llAreaSelectView = Utils.findRequiredViewAsType(source, R.id.ll_area_spanner, "field 'llAreaSelectView'", LinearLayout.class);
    target.textSpinnerTitle = Utils.findRequiredViewAsType(source, R.id.text_spinner_title, "field 'textSpinnerTitle'", TextView.class);
    target.textBtnOk = Utils.findRequiredViewAsType(source, R.id.text_btn_ok, "field 'textBtnOk'", TextView.class);
    target.textBtnCancel = Utils.findRequiredViewAsType(source, R.id.text_btn_cancel, "field 'textBtnCancel'", TextView.class);
    target.areaRecycler = Utils.findRequiredViewAsType(source, R.id.area_recycler, "field 'areaRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so that the check and the clearing below act on the same
    // object.
    PlagueReportActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled here, so the activity stops holding these
    // views; a field added to one list needs to be added to the other.
    target.llBtnLeft = null;
    target.textTitle = null;
    target.multiStateView = null;
    target.textSchoolName = null;
    target.textXueYuanName = null;
    target.llXueYuan = null;
    target.textXiName = null;
    target.llXi = null;
    target.textZhuanYeName = null;
    target.llZhuanYe = null;
    target.textBanJiName = null;
    target.llBanJi = null;
    target.textUserName = null;
    target.textUserCode = null;
    target.textUserMobile = null;
    target.etAddressDesc = null;
    target.healthGroup = null;
    target.llAbnormalContent = null;
    target.cureResultGroup = null;
    target.llSymptom = null;
    target.llDrug = null;
    target.textBtnSubmit = null;
    target.llProvince = null;
    target.textUserProvince = null;
    target.llCity = null;
    target.textUserCity = null;
    target.llArea = null;
    target.textUserArea = null;
    target.textMask = null;
    target.llAreaSelectView = null;
    target.textSpinnerTitle = null;
    target.textBtnOk = null;
    target.textBtnCancel = null;
    target.areaRecycler = null;
  }
}
