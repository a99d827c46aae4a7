/*
 * Connects the source fragment's multi-state view and list fields to views in its inflated layout,
 * and clears them again. Each lookup casts to the field's type and fails if the id is missing.
 * unbind nulls both fields and drops the fragment reference.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafeClassSourceFragment_ViewBinding implements Unbinder {
    private SafeClassSourceFragment target;

    public SafeClassSourceFragment_ViewBinding(SafeClassSourceFragment target, View view) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(view, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_class_source, "field 'mRecyclerView'", XRecyclerView.class);
    }


    @Override
    public void unbind() {
        SafeClassSourceFragment target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.mRecyclerView = null;
    }
}
