/*
 * Binds the view fields of ReportFragment to views found under a root view supplied by the caller,
 * and later clears them. The constructor looks up each view by resource id, casts it and writes it
 * straight into the fragment's field; unbind writes null into the same fields. Unlike the activity
 * binding, there is no constructor taking only the target, so the caller must pass the inflated
 * fragment view. The title-bar fields llBtnLeft and textTitle are not bound here.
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

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private ReportFragment target;

  /**
   * source must be the fragment's inflated layout root; a view outside it is not found, and the
   * lookup throws.
   */
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    // Every lookup throws an IllegalStateException naming the quoted field if the id is absent
    // under source or the view is not of the given class. Binding stops at that field, and the
    // fields above it stay assigned.
    target.textSchoolName = Utils.findRequiredViewAsType(source, R.id.text_school_name, "field 'textSchoolName'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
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
    // etAddressDesc needs an EditText, and the two group fields need RadioGroups with these ids in
    // the fragment's layout.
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
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area_select_, "field 'llArea'", LinearLayout.class);
    target.textUserArea = Utils.findRequiredViewAsType(source, R.id.text_user_area, "field 'textUserArea'", TextView.class);
    target.textMask = Utils.findRequiredViewAsType(source, R.id.text_mask, "field 'textMask'", TextView.class);
    target.llAreaSelectView = Utils.findRequiredViewAsType(source, R.id.ll_area_spanner, "field 'llAreaSelectView'", LinearLayout.class);
    target.textSpinnerTitle = Utils.findRequiredViewAsType(source, R.id.text_spinner_title, "field 'textSpinnerTitle'", TextView.class);
    target.textBtnOk = Utils.findRequiredViewAsType(source, R.id.text_btn_ok, "field 'textBtnOk'", TextView.class);
    target.textBtnCancel = Utils.findRequiredViewAsType(source, R.id.text_btn_cancel, "field 'textBtnCancel'", TextView.class);
    // areaRecycler is only found and assigned; this binding does not set its adapter or layout
    // manager.
    target.areaRecycler = Utils.findRequiredViewAsType(source, R.id.area_recycler, "field 'areaRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets this.target be cleared before the fragment's fields are
    // reset.
    ReportFragment target = this.target;
    // unbind may run once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so the fragment no longer
    // references its old views; reading them after unbind yields null, and any field added to the
    // constructor must also be cleared here.
    target.textSchoolName = null;
    target.multiStateView = null;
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
