/*
 * Binds the seven views MyScoresActivity uses, namely the back button, title, month label,
 * previous and next month buttons, and score and rank texts, by resource id, and clears them on
 * unbind. The constructor does each lookup as a required, type-checked find and assigns the result
 * to the activity's field. unbind nulls the same fields and throws if it is called a second time.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class MyScoresActivity_ViewBinding implements Unbinder {
  private MyScoresActivity target;

  public MyScoresActivity_ViewBinding(MyScoresActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyScoresActivity_ViewBinding(MyScoresActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or is another view type, so a layout
    // change breaks binding at once instead of leaving a null field.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.textDateSelect = Utils.findRequiredViewAsType(source, R.id.text_select_date, "field 'textDateSelect'", TextView.class);
    target.llPrevMonth = Utils.findRequiredViewAsType(source, R.id.ll_btn_prev_month, "field 'llPrevMonth'", LinearLayout.class);
    target.llNextMonth = Utils.findRequiredViewAsType(source, R.id.ll_btn_next_month, "field 'llNextMonth'", LinearLayout.class);
    target.textMyScoreCount = Utils.findRequiredViewAsType(source, R.id.text_my_score_count, "field 'textMyScoreCount'", TextView.class);
    target.textRankCount = Utils.findRequiredViewAsType(source, R.id.text_rank_count, "field 'textRankCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyScoresActivity target = this.target;
    // target is cleared just below, which makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.textDateSelect = null;
    target.llPrevMonth = null;
    target.llNextMonth = null;
    target.textMyScoreCount = null;
    target.textRankCount = null;
  }
}
