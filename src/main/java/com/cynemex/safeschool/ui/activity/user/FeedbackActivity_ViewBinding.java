/*
 * Binds FeedbackActivity's title, back row, feedback input and submit button to layout views by
 * id. unbind clears the same four fields so they stop referencing views after teardown.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Uses the decor view as the root, which holds the layout only after the activity's content view
   * is set.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    // The feedback field must be an EditText in the layout, or this lookup throws.
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feed_back, "field 'etFeedback'", EditText.class);
    target.textBtnFeedback = Utils.findRequiredViewAsType(source, R.id.text_btn_feedback, "field 'textBtnFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws on a repeated call, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.etFeedback = null;
    target.textBtnFeedback = null;
  }
}
