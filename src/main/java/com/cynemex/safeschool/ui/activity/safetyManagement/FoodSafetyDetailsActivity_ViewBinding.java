/*
 * Connects the view fields of FoodSafetyDetailsActivity to the views in its layout and later
 * clears them. The constructor looks up each id under a root view and assigns the result to the
 * matching field of the target. unbind sets every field and the stored target back to null, so the
 * activity and this object stop holding the view tree. A binding can be unbound only once; a
 * second call throws.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

/**
 * Implements Butter Knife's Unbinder, so the owner can release all bound views with a single
 * unbind call.
 */
public class FoodSafetyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks this binding as
   * used.
   */
  private FoodSafetyDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the activity's whole
   * window content.
   */
  public FoodSafetyDetailsActivity_ViewBinding(FoodSafetyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodSafetyDetailsActivity_ViewBinding(FoodSafetyDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the message
    // names the field, so a layout change fails here at bind time instead of surfacing later as a
    // null field.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_left_1, "field 'tvLeft1'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    // Divider views are bound as plain View, so only their presence is checked, not their class.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_left_2, "field 'tvLeft2'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right_2, "field 'tvRight2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvLeft3 = Utils.findRequiredViewAsType(source, R.id.tv_left_3, "field 'tvLeft3'", TextView.class);
    target.tvRight3 = Utils.findRequiredViewAsType(source, R.id.tv_right_3, "field 'tvRight3'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tvLeft4 = Utils.findRequiredViewAsType(source, R.id.tv_left_4, "field 'tvLeft4'", TextView.class);
    target.tvRight4 = Utils.findRequiredViewAsType(source, R.id.tv_right_4, "field 'tvRight4'", TextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.tvLeft5 = Utils.findRequiredViewAsType(source, R.id.tv_left_5, "field 'tvLeft5'", TextView.class);
    target.tvRight5 = Utils.findRequiredViewAsType(source, R.id.tv_right_5, "field 'tvRight5'", TextView.class);
    // The preview button sits between row 5's value and its divider; it is bound like the other
    // rows, although the activity shows it only for staff records.
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.tvLeft6 = Utils.findRequiredViewAsType(source, R.id.tv_left_6, "field 'tvLeft6'", TextView.class);
    target.tvRight6 = Utils.findRequiredViewAsType(source, R.id.tv_right_6, "field 'tvRight6'", TextView.class);
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.tvLeft7 = Utils.findRequiredViewAsType(source, R.id.tv_left_7, "field 'tvLeft7'", TextView.class);
    target.tvRight7 = Utils.findRequiredViewAsType(source, R.id.tv_right_7, "field 'tvRight7'", TextView.class);
    target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
    target.tvLeft8 = Utils.findRequiredViewAsType(source, R.id.tv_left_8, "field 'tvLeft8'", TextView.class);
    target.tvRight8 = Utils.findRequiredViewAsType(source, R.id.tv_right_8, "field 'tvRight8'", TextView.class);
    target.view8 = Utils.findRequiredView(source, R.id.view8, "field 'view8'");
    target.tvLeft9 = Utils.findRequiredViewAsType(source, R.id.tv_left_9, "field 'tvLeft9'", TextView.class);
    target.tvRight9 = Utils.findRequiredViewAsType(source, R.id.tv_right_9, "field 'tvRight9'", TextView.class);
    target.view9 = Utils.findRequiredView(source, R.id.view9, "field 'view9'");
    // rl_view must be a ScrollView in the layout, since the field is typed as one and the activity
    // hides it for text-style records.
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FoodSafetyDetailsActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the activity, even if a
    // later step fails.
    this.target = null;

    // Setting each field to null drops the activity's references to its views; any code that reads
    // these fields after unbind sees null.
    target.llBtnLeft = null;
    target.titleText = null;
    target.tvName = null;
    target.tvReleaseTime = null;
    target.tvContent = null;
    target.tvLeft1 = null;
    target.tvRight1 = null;
    target.view1 = null;
    target.tvLeft2 = null;
    target.tvRight2 = null;
    target.view2 = null;
    target.tvLeft3 = null;
    target.tvRight3 = null;
    target.view3 = null;
    target.tvLeft4 = null;
    target.tvRight4 = null;
    target.view4 = null;
    target.tvLeft5 = null;
    target.tvRight5 = null;
    target.tvRightBtn = null;
    target.view5 = null;
    target.tvLeft6 = null;
    target.tvRight6 = null;
    target.view6 = null;
    target.tvLeft7 = null;
    target.tvRight7 = null;
    target.view7 = null;
    target.tvLeft8 = null;
    target.tvRight8 = null;
    target.view8 = null;
    target.tvLeft9 = null;
    target.tvRight9 = null;
    target.view9 = null;
    target.rlView = null;
  }
}
