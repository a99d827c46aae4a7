/*
 * Connects the views of an EndVisitActivity layout to the activity's fields and clears them again,
 * as a ButterKnife Unbinder. Each constructor looks up every view by id under a root view and
 * assigns it to the matching field. unbind nulls the same fields and drops the stored activity.
 * After binding, unbind may run only once; a second call throws.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class EndVisitActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private EndVisitActivity target;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set when this runs; otherwise the lookups find nothing and throw.
   */
  public EndVisitActivity_ViewBinding(EndVisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if no view with that id exists under source, or if the view is not of the
   * given class. The quoted text names the field in that error. Most rows come in groups of label,
   * detail text and container, numbered one to ten. Five is the exception: it has a label and a
   * file list RecyclerView instead.
   */
  public EndVisitActivity_ViewBinding(EndVisitActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvOneDetail = Utils.findRequiredViewAsType(source, R.id.tv_one_detail, "field 'tvOneDetail'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvTwoDetail = Utils.findRequiredViewAsType(source, R.id.tv_two_detail, "field 'tvTwoDetail'", TextView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvThreeDetail = Utils.findRequiredViewAsType(source, R.id.tv_three_detail, "field 'tvThreeDetail'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFourDetail = Utils.findRequiredViewAsType(source, R.id.tv_four_detail, "field 'tvFourDetail'", TextView.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'fileRecycler'", RecyclerView.class);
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
    target.tvTen = Utils.findRequiredViewAsType(source, R.id.tv_ten, "field 'tvTen'", TextView.class);
    target.tvTenDetail = Utils.findRequiredViewAsType(source, R.id.tv_ten_detail, "field 'tvTenDetail'", TextView.class);
    target.llTen = Utils.findRequiredViewAsType(source, R.id.ll_ten, "field 'llTen'", LinearLayout.class);
    // Bound like the other views. No click listener is attached here, so any click handling for
    // this button lives in the activity.
    target.textBtnReport = Utils.findRequiredViewAsType(source, R.id.text_btn_report, "field 'textBtnReport'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target and clears the field before anything else. A second call then sees null and
    // throws IllegalStateException instead of touching an activity that was already released.
    EndVisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be freed while the activity object may still be
    // referenced. This list matches the constructor field for field, so any view added there must
    // be cleared here too.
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
    target.tvFourDetail = null;
    target.llFour = null;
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
