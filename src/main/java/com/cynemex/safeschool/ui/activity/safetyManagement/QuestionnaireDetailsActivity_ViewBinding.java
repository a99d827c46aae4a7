/*
 * Binds the six views used by QuestionnaireDetailsActivity into its fields and releases them in
 * unbind. Each lookup goes through Utils.findRequiredViewAsType. It finds the view by id under
 * source, casts it to the field's type, and names the quoted field in its error if the view is
 * absent or of another type.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class QuestionnaireDetailsActivity_ViewBinding implements Unbinder {
  private QuestionnaireDetailsActivity target;

  @UiThread
  public QuestionnaireDetailsActivity_ViewBinding(QuestionnaireDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireDetailsActivity_ViewBinding(QuestionnaireDetailsActivity target,
      View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvQuestionDoc = Utils.findRequiredViewAsType(source, R.id.tv_question_doc, "field 'tvQuestionDoc'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.btnQuestionUpload = Utils.findRequiredViewAsType(source, R.id.btn_question_upload, "field 'btnQuestionUpload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireDetailsActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so activity code that runs later must not use them.
    target.titleLeft = null;
    target.titleText = null;
    target.tvQuestionName = null;
    target.tvQuestionDoc = null;
    target.tvQuestionTime = null;
    target.btnQuestionUpload = null;
  }
}
