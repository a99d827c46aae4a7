/*
 * Connects GuestAppointmentDetailsActivity's annotated view fields to the views in its layout and
 * releases them again. Either constructor looks up each id under a root view, checks its type and
 * assigns the field. unbind then nulls the same fields and can succeed only once per instance,
 * because it clears the stored target.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class GuestAppointmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null means the bindings were already cleared.
   */
  private GuestAppointmentDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public GuestAppointmentDetailsActivity_ViewBinding(GuestAppointmentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception that names the field through the description string if the
   * id is missing or the view has a different type. The class arguments must match the field types
   * in the activity: tv_one_detail is bound as an EditText, while tv_eight_detail is a TextView.
   */
  public GuestAppointmentDetailsActivity_ViewBinding(GuestAppointmentDetailsActivity target,
      View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvOneDetail = Utils.findRequiredViewAsType(source, R.id.tv_one_detail, "field 'tvOneDetail'", EditText.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvTwoDetail = Utils.findRequiredViewAsType(source, R.id.tv_two_detail, "field 'tvTwoDetail'", EditText.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvThreeDetail = Utils.findRequiredViewAsType(source, R.id.tv_three_detail, "field 'tvThreeDetail'", EditText.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    // textAccidentTime and llAccidentTime take the ids tv_four_detail and ll_four. Renaming either
    // field or id in the activity needs the matching change here.
    target.textAccidentTime = Utils.findRequiredViewAsType(source, R.id.tv_four_detail, "field 'textAccidentTime'", TextView.class);
    target.llAccidentTime = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llAccidentTime'", LinearLayout.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    // The activity's initFileRecycler sets the layout manager and adapter on this grid after this
    // assignment has made it available.
    target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'fileRecycler'", RecyclerView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvSixDetail = Utils.findRequiredViewAsType(source, R.id.tv_six_detail, "field 'tvSixDetail'", EditText.class);
    target.llSix = Utils.findRequiredViewAsType(source, R.id.ll_six, "field 'llSix'", LinearLayout.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvSevenDetail = Utils.findRequiredViewAsType(source, R.id.tv_seven_detail, "field 'tvSevenDetail'", EditText.class);
    target.llSeven = Utils.findRequiredViewAsType(source, R.id.ll_seven, "field 'llSeven'", LinearLayout.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
    target.tvEightDetail = Utils.findRequiredViewAsType(source, R.id.tv_eight_detail, "field 'tvEightDetail'", TextView.class);
    target.llEight = Utils.findRequiredViewAsType(source, R.id.ll_eight, "field 'llEight'", LinearLayout.class);
    target.tvNine = Utils.findRequiredViewAsType(source, R.id.tv_nine, "field 'tvNine'", TextView.class);
    target.tvNineDetail = Utils.findRequiredViewAsType(source, R.id.tv_nine_detail, "field 'tvNineDetail'", TextView.class);
    target.llNine = Utils.findRequiredViewAsType(source, R.id.ll_nine, "field 'llNine'", LinearLayout.class);
    target.tvTen = Utils.findRequiredViewAsType(source, R.id.tv_ten, "field 'tvTen'", TextView.class);
    target.tvTenDetail = Utils.findRequiredViewAsType(source, R.id.tv_ten_detail, "field 'tvTenDetail'", TextView.class);
    target.llTen = Utils.findRequiredViewAsType(source, R.id.ll_ten, "field 'llTen'", LinearLayout.class);
    target.textBtnReport = Utils.findRequiredViewAsType(source, R.id.text_btn_report, "field 'textBtnReport'", TextView.class);
  }

  @Override
  public void unbind() {
    GuestAppointmentDetailsActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so activity code that touches these views afterwards
    // would meet null.
    target.titleLeft = null;
    target.titleText = null;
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
    target.textAccidentTime = null;
    target.llAccidentTime = null;
    target.tvFive = null;
    target.fileRecycler = null;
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
    target.tvTen = null;
    target.tvTenDetail = null;
    target.llTen = null;
    target.textBtnReport = null;
  }
}
