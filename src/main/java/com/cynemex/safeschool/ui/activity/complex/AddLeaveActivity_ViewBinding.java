/*
 * Connects each view field of AddLeaveActivity to the view with the matching id under a source
 * view, and sets them all back to null on unbind. The constructor looks up all 31 fields at once,
 * so the layout must hold every id with a matching view type. unbind may run only once per
 * instance.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class AddLeaveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AddLeaveActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * lookups fail.
   */
  public AddLeaveActivity_ViewBinding(AddLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the given class. A missing view or a wrong
   * type fails with an exception whose message uses the quoted field description.
   */
  public AddLeaveActivity_ViewBinding(AddLeaveActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvOneDetail = Utils.findRequiredViewAsType(source, R.id.tv_one_detail, "field 'tvOneDetail'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    // The class, student number and reason views (ids two, three and five) are EditText and the
    // other detail views are TextView; these classes must match the field types declared in the
    // activity.
    target.tvTwoDetail = Utils.findRequiredViewAsType(source, R.id.tv_two_detail, "field 'tvTwoDetail'", EditText.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvThreeDetail = Utils.findRequiredViewAsType(source, R.id.tv_three_detail, "field 'tvThreeDetail'", EditText.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFourDetail = Utils.findRequiredViewAsType(source, R.id.tv_four_detail, "field 'tvFourDetail'", TextView.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvFiveDetails = Utils.findRequiredViewAsType(source, R.id.tv_five_details, "field 'tvFiveDetails'", EditText.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvSixDetail = Utils.findRequiredViewAsType(source, R.id.tv_six_detail, "field 'tvSixDetail'", TextView.class);
    target.llSix = Utils.findRequiredViewAsType(source, R.id.ll_six, "field 'llSix'", LinearLayout.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvSevenDetail = Utils.findRequiredViewAsType(source, R.id.tv_seven_detail, "field 'tvSevenDetail'", TextView.class);
    target.llSeven = Utils.findRequiredViewAsType(source, R.id.ll_seven, "field 'llSeven'", LinearLayout.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    target.tvEightDetail = Utils.findRequiredViewAsType(source, R.id.tv_eight_detail, "field 'tvEightDetail'", TextView.class);
    target.llEight = Utils.findRequiredViewAsType(source, R.id.ll_eight, "field 'llEight'", LinearLayout.class);
    target.tvNine = Utils.findRequiredViewAsType(source, R.id.tv_nine, "field 'tvNine'", TextView.class);
    target.tvNineDetail = Utils.findRequiredViewAsType(source, R.id.tv_nine_detail, "field 'tvNineDetail'", TextView.class);
    target.llNine = Utils.findRequiredViewAsType(source, R.id.ll_nine, "field 'llNine'", LinearLayout.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.text_btn_refuse, "field 'btnRefuse'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.text_btn_agree, "field 'btnAgree'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddLeaveActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the activity keeps no view references after unbinding.
    // Listeners that the activity set on these views are not removed here.
    target.llBtnLeft = null;
    target.textTitle = null;
    target.tvOne = null;
    target.tvOneDetail = null;
    target.llOne = null;
    target.tvTwo = null;
    target.tvTwoDetail = null;
    target.llTwo = null;
    target.tvThree = null;
    target.tvThreeDetail = null;
    target.llThree = null;
    target.tvFour = null;
    target.tvFourDetail = null;
    target.llFour = null;
    target.tvFive = null;
    target.tvFiveDetails = null;
    target.tvSix = null;
    target.tvSixDetail = null;
    target.llSix = null;
    target.tvSeven = null;
    target.tvSevenDetail = null;
    target.llSeven = null;
    target.tvEight = null;
    target.tvEightDetail = null;
    target.llEight = null;
    target.tvNine = null;
    target.tvNineDetail = null;
    target.llNine = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.llBtn = null;
  }
}
