/*
 * Finds the four views that SafetyActivity's bound fields need in a source view, casting each to
 * its declared type, and nulls those fields again on unbind.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafetyActivity_ViewBinding implements Unbinder {
    private SafetyActivity target;

    public SafetyActivity_ViewBinding(SafetyActivity target) {
        // Searches from the activity window's decor view, which covers the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public SafetyActivity_ViewBinding(SafetyActivity target, View source) {
        this.target = target;

        target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        SafetyActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBtnLeft = null;
        target.titleText = null;
        target.mRecyclerView = null;
        target.multiStateView = null;
    }
}
