/*
 * Looks up each of the activity's twelve bound views by id in a source view, checks it against the
 * field's type and assigns it to the field. unbind() later sets all twelve fields to null. The
 * binding holds the activity only between construction and unbind(), and a second unbind() throws.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CircleProgressBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafeEduEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null afterwards marks the binding as cleared.
   */
  private SafeEduEvaluationActivity target;

  public SafeEduEvaluationActivity_ViewBinding(SafeEduEvaluationActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SafeEduEvaluationActivity_ViewBinding(SafeEduEvaluationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails, and the quoted field
    // name appears in the error text. Fields are assigned directly, so they cannot be private in
    // the activity.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_safe_evaluation, "field 'mRecyclerView'", XRecyclerView.class);
    target.textErrorCount = Utils.findRequiredViewAsType(source, R.id.text_answer_error_count, "field 'textErrorCount'", TextView.class);
    target.textRightCount = Utils.findRequiredViewAsType(source, R.id.text_answer_right_count, "field 'textRightCount'", TextView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress, "field 'circleProgressBar'", CircleProgressBar.class);
    target.textEvaluationPercent = Utils.findRequiredViewAsType(source, R.id.text_evaluation_percent, "field 'textEvaluationPercent'", TextView.class);
    target.llEduSjzt = Utils.findRequiredViewAsType(source, R.id.ll_edu_sjzt, "field 'llEduSjzt'", LinearLayout.class);
    target.llEduZxzt = Utils.findRequiredViewAsType(source, R.id.ll_edu_zxzt, "field 'llEduZxzt'", LinearLayout.class);
    target.llEduNttg = Utils.findRequiredViewAsType(source, R.id.ll_edu_nttg, "field 'llEduNttg'", LinearLayout.class);
    target.llEduAqkt = Utils.findRequiredViewAsType(source, R.id.ll_edu_aqkt, "field 'llEduAqkt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SafeEduEvaluationActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released with the activity. Any of these fields
    // read after unbind() is null.
    target.titleName = null;
    target.llLeftBtn = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
    target.textErrorCount = null;
    target.textRightCount = null;
    target.circleProgressBar = null;
    target.textEvaluationPercent = null;
    target.llEduSjzt = null;
    target.llEduZxzt = null;
    target.llEduNttg = null;
    target.llEduAqkt = null;
  }
}
