/*
 * Finds the four views named by DangerTaskFragment's @BindView fields in the inflated layout and
 * assigns them to the fragment, and unbind nulls them again. A binding must exist before initView
 * uses these fields.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class DangerTaskFragment_ViewBinding implements Unbinder {
    private DangerTaskFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing or its view has another type, so every id
     * must be present in the layout.
     */
    public DangerTaskFragment_ViewBinding(DangerTaskFragment target, View source) {
        this.target = target;

        target.tvInspectionPointCount = Utils.findRequiredViewAsType(source, R.id.tv_inspection_point_count, "field 'tvInspectionPointCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.ivScaner = Utils.findRequiredViewAsType(source, R.id.iv_scaner, "field 'ivScaner'", ImageView.class);
    }

    @Override
    public void unbind() {
        DangerTaskFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInspectionPointCount = null;
        target.mRecyclerView = null;
        target.multiStateView = null;
        target.ivScaner = null;
    }
}
