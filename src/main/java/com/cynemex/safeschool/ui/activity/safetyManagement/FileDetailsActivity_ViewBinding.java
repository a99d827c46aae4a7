/*
 * Copies the views of FileDetailsActivity's layout into the activity's fields, and later clears
 * those fields again. The constructors run first and fill every field in one pass. They search the
 * view tree for each id, and a missing id or a view of the wrong class stops the binding with an
 * exception. unbind() reverses the work by nulling the same fields, and it may succeed only once
 * per binding. Because the lookups read the live view tree, the activity's content view must
 * already be set when the binding is built.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.safeschool.R;

/**
 * Holds the binding from the constructor until unbind(). The activity keeps no link back to it, so
 * whoever creates it must keep the reference to call unbind().
 */
public class FileDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity, or null once unbind() has run. A null value doubles as the "already
   * cleared" marker that unbind() checks.
   */
  private FileDetailsActivity target;

  @UiThread
  public FileDetailsActivity_ViewBinding(FileDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's
    // window, title bar included, can be found. Calling this before setContentView would leave the
    // tree without these ids, and the first lookup would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDetailsActivity_ViewBinding(FileDetailsActivity target, View source) {
    // Stored before any lookup, so the binding keeps its target even if a later lookup throws.
    this.target = target;

    // The quoted text is used only to build the exception message when the id is absent or the
    // view is not a LinearLayout. Neither the lookup nor the field is affected by it.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTextRight = Utils.findRequiredViewAsType(source, R.id.ll_text_right_btn, "field 'llTextRight'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameDetail = Utils.findRequiredViewAsType(source, R.id.tv_name_detail, "field 'tvNameDetail'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTypeDetail = Utils.findRequiredViewAsType(source, R.id.tv_type_detail, "field 'tvTypeDetail'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumDetail = Utils.findRequiredViewAsType(source, R.id.tv_num_detail, "field 'tvNumDetail'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.llPersonInCharge = Utils.findRequiredViewAsType(source, R.id.ll_personInCharge, "field 'llPersonInCharge'", LinearLayout.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvDriverPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone_num, "field 'tvDriverPhoneNum'", TextView.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvContactNum = Utils.findRequiredViewAsType(source, R.id.tv_contact_num, "field 'tvContactNum'", TextView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.llExpire = Utils.findRequiredViewAsType(source, R.id.ll_expire, "field 'llExpire'", LinearLayout.class);
    // The separator lines are bound as plain View with no class check, because the activity only
    // needs View-level calls on them, such as visibility.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.llProblemItem = Utils.findRequiredViewAsType(source, R.id.ll_problem_item, "field 'llProblemItem'", LinearLayout.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.llParticipants = Utils.findRequiredViewAsType(source, R.id.ll_participants, "field 'llParticipants'", LinearLayout.class);
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    // The field name does not follow the id (tv_participants), so searching the layout by the
    // field name will not find this view.
    target.textMeetingNames = Utils.findRequiredViewAsType(source, R.id.tv_participants, "field 'textMeetingNames'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    // The head image is a Fresco SimpleDraweeView, so the activity can load an image URI into it
    // directly rather than through a plain ImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.text_btn_refuse, "field 'btnRefuse'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.text_btn_agree, "field 'btnAgree'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusCon = Utils.findRequiredViewAsType(source, R.id.tv_status_con, "field 'tvStatusCon'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
    target.tvOpinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
    target.tvOpinionCon = Utils.findRequiredViewAsType(source, R.id.tv_opinion_con, "field 'tvOpinionCon'", TextView.class);
    target.llOpinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion, "field 'llOpinion'", LinearLayout.class);
    target.line8 = Utils.findRequiredView(source, R.id.line8, "field 'line8'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeCon = Utils.findRequiredViewAsType(source, R.id.tv_time_con, "field 'tvTimeCon'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.line9 = Utils.findRequiredView(source, R.id.line9, "field 'line9'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailsActivity target = this.target;
    // A second unbind() on the same binding fails here instead of passing silently. For example,
    // calling it from both onDestroy and a base class would throw on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding is already marked as spent even if
    // nulling the fields were to be interrupted.
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity no longer holds
    // views after teardown. Any later use of these fields by the activity will hit null.
    target.llBtnLeft = null;
    target.titleText = null;
    target.tvTitleRight = null;
    target.llTextRight = null;
    target.tvName = null;
    target.tvNameDetail = null;
    target.llName = null;
    target.tvType = null;
    target.tvTypeDetail = null;
    target.llType = null;
    target.tvNum = null;
    target.tvNumDetail = null;
    target.llNum = null;
    target.tvPerson = null;
    target.tvPersonName = null;
    target.tvPhone = null;
    target.tvPhoneNum = null;
    target.llPersonInCharge = null;
    target.tvDriver = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvDriverPhoneNum = null;
    target.llDriver = null;
    target.tvContact = null;
    target.tvContactNum = null;
    target.llContact = null;
    target.tvExpire = null;
    target.tvExpireDate = null;
    target.llExpire = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.tvLocation = null;
    target.tvLocationDetail = null;
    target.llLocation = null;
    target.line2 = null;
    target.llProblemItem = null;
    target.tvProblem = null;
    target.llParticipants = null;
    target.tvPart = null;
    target.textMeetingNames = null;
    target.llUserInfo = null;
    target.ivHead = null;
    target.tvSchool = null;
    target.tvUserName = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.llBtn = null;
    target.tvStatus = null;
    target.tvStatusCon = null;
    target.llStatus = null;
    target.line7 = null;
    target.tvOpinion = null;
    target.tvOpinionCon = null;
    target.llOpinion = null;
    target.line8 = null;
    target.tvTime = null;
    target.tvTimeCon = null;
    target.llTime = null;
    target.line9 = null;
  }
}
