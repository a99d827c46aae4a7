/*
 * Finds the list and state views in CanteenStaffFragment's inflated layout and assigns them to its
 * fields, and unbind clears those fields again.
 */
package com.cynemex.safeschool.ui.fragment.safetyManagement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class CanteenStaffFragment_ViewBinding implements Unbinder {
    private CanteenStaffFragment target;

    public CanteenStaffFragment_ViewBinding(CanteenStaffFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is absent or
        // the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", XRecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        CanteenStaffFragment target = this.target;
        // A second unbind fails because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.multiStateView = null;
    }
}
