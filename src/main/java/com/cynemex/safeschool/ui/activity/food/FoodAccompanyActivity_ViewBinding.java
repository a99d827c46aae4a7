/*
 * Binds the nine views that FoodAccompanyActivity marks with @BindView and clears them in
 * unbind(). The one-argument constructor searches the window's decor view and the two-argument one
 * searches a given root. Each lookup throws if its id is missing or holds a view of another type,
 * so the layout must contain all nine ids.
 */
package com.cynemex.safeschool.ui.activity.food;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class FoodAccompanyActivity_ViewBinding implements Unbinder {
  private FoodAccompanyActivity target;

  public FoodAccompanyActivity_ViewBinding(FoodAccompanyActivity target) {
    // Searching the whole window finds the ids only after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FoodAccompanyActivity_ViewBinding(FoodAccompanyActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textValue1 = Utils.findRequiredViewAsType(source, R.id.text_value_1, "field 'textValue1'", TextView.class);
    target.textValue2 = Utils.findRequiredViewAsType(source, R.id.text_value_2, "field 'textValue2'", TextView.class);
    target.textValue3 = Utils.findRequiredViewAsType(source, R.id.text_value_3, "field 'textValue3'", TextView.class);
    target.textValue4 = Utils.findRequiredViewAsType(source, R.id.text_value_4, "field 'textValue4'", TextView.class);
    target.textValue5 = Utils.findRequiredViewAsType(source, R.id.text_value_5, "field 'textValue5'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoodAccompanyActivity target = this.target;
    // target is cleared before the fields, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any access to the activity's bound views throws
    // NullPointerException.
    target.llBtnLeft = null;
    target.textTitle = null;
    target.multiStateView = null;
    target.textValue1 = null;
    target.textValue2 = null;
    target.textValue3 = null;
    target.textValue4 = null;
    target.textValue5 = null;
    target.mRecyclerView = null;
  }
}
