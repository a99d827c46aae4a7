/*
 * Fills a food trace row holder's five view fields from its item view, by id and type, and nulls
 * them on unbind. FoodTraceAdapter.ViewHolder reaches this through ButterKnife.bind in its
 * constructor, so each holder is bound once, when it is created.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class FoodTraceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodTraceAdapter.ViewHolder target;

  @UiThread
  public FoodTraceAdapter$ViewHolder_ViewBinding(FoodTraceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another class, so a
    // layout change breaks holder creation.
    target.llFoodItem = Utils.findRequiredViewAsType(source, R.id.ll_food_item, "field 'llFoodItem'", LinearLayout.class);
    target.textFoodName = Utils.findRequiredViewAsType(source, R.id.text_food_name, "field 'textFoodName'", TextView.class);
    target.textFoodType = Utils.findRequiredViewAsType(source, R.id.text_food_type, "field 'textFoodType'", TextView.class);
    target.textBuyMember = Utils.findRequiredViewAsType(source, R.id.text_buy_member, "field 'textBuyMember'", TextView.class);
    target.textFoodDate = Utils.findRequiredViewAsType(source, R.id.text_food_date, "field 'textFoodDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FoodTraceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check.
    this.target = null;

    target.llFoodItem = null;
    target.textFoodName = null;
    target.textFoodType = null;
    target.textBuyMember = null;
    target.textFoodDate = null;
  }
}
