/*
 * Finds each view that SafeTestQuestionActivity's bound fields need in a source view, casting it
 * to the field's declared type, and stores it on the activity; unbind later sets those same fields
 * back to null. The single-argument constructor passes the activity window's decor view as that
 * source.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.QuestionRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafeTestQuestionActivity_ViewBinding implements Unbinder {
    private SafeTestQuestionActivity target;

    public SafeTestQuestionActivity_ViewBinding(SafeTestQuestionActivity target) {
        // The decor view is the root of the whole window, so every id is searched in the full
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public SafeTestQuestionActivity_ViewBinding(SafeTestQuestionActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and match the type; the description string names
        // the field being filled.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
        target.textQuestionPrev = Utils.findRequiredViewAsType(source, R.id.text_question_prev, "field 'textQuestionPrev'", TextView.class);
        target.textQuestionNext = Utils.findRequiredViewAsType(source, R.id.text_question_next, "field 'textQuestionNext'", TextView.class);
        target.textSubmitPaper = Utils.findRequiredViewAsType(source, R.id.text_submit_paper, "field 'textSubmitPaper'", TextView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_safe_question, "field 'mRecyclerView'", QuestionRecyclerView.class);
    }

    @Override
    public void unbind() {
        SafeTestQuestionActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.titleName = null;
        target.llLeftBtn = null;
        target.textQuestionPrev = null;
        target.textQuestionNext = null;
        target.textSubmitPaper = null;
        target.multiStateView = null;
        target.mRecyclerView = null;
    }
}
