/*
 * Looks up each of the result activity's nine bound views by id in a source view, checks it
 * against the field's type and assigns it. unbind() later sets all nine fields to null. The
 * binding keeps the activity only until unbind(), and a repeated unbind() throws.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CircleProgressBar;
import com.kennyc.view.MultiStateView;

public class SafeEduEvaluationResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). Null afterwards marks the binding as cleared.
   */
  private SafeEduEvaluationResultActivity target;

  public SafeEduEvaluationResultActivity_ViewBinding(SafeEduEvaluationResultActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SafeEduEvaluationResultActivity_ViewBinding(SafeEduEvaluationResultActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails, and the quoted field name
    // appears in the message. Fields are assigned directly, so they cannot be private.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.textErrorCount = Utils.findRequiredViewAsType(source, R.id.text_answer_error_count, "field 'textErrorCount'", TextView.class);
    target.textRightCount = Utils.findRequiredViewAsType(source, R.id.text_answer_right_count, "field 'textRightCount'", TextView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress, "field 'circleProgressBar'", CircleProgressBar.class);
    target.textEvaluationPercent = Utils.findRequiredViewAsType(source, R.id.text_evaluation_percent, "field 'textEvaluationPercent'", TextView.class);
    target.textResultState = Utils.findRequiredViewAsType(source, R.id.text_result_state, "field 'textResultState'", TextView.class);
    target.textResultDesc = Utils.findRequiredViewAsType(source, R.id.text_result_desc, "field 'textResultDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeEduEvaluationResultActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references. Any of these fields read after unbind() is null.
    target.titleName = null;
    target.llLeftBtn = null;
    target.multiStateView = null;
    target.textErrorCount = null;
    target.textRightCount = null;
    target.circleProgressBar = null;
    target.textEvaluationPercent = null;
    target.textResultState = null;
    target.textResultDesc = null;
  }
}
