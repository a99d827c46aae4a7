/*
 * Connects SafeInformationFragment's multiStateView and mRecyclerView fields to views under the
 * given root and clears them on unbind. Each lookup fails if the id is missing or the view has
 * another type; unbind works once and throws IllegalStateException when called again.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafeInformationFragment_ViewBinding implements Unbinder {
    private SafeInformationFragment target;

    @UiThread
    public SafeInformationFragment_ViewBinding(SafeInformationFragment target, View source) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(
                source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.recycler_safe_information, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated call reach the check above.
        this.target = null;

        target.multiStateView = null;
        target.mRecyclerView = null;
    }
}
