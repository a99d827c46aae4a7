/*
 * Binds the seven view fields of PatrolTaskActivity by id from a root view and sets them all back
 * to null on unbind.
 */
package com.cynemex.safeschool.ui.activity.danger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class PatrolTaskActivity_ViewBinding implements Unbinder {
    private PatrolTaskActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must already be set.
     */
    public PatrolTaskActivity_ViewBinding(PatrolTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatrolTaskActivity_ViewBinding(PatrolTaskActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // its message names the field.
        target.tvInspectionPointCount = Utils.findRequiredViewAsType(source, R.id.tv_inspection_point_count, "field 'tvInspectionPointCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.ivScaner = Utils.findRequiredViewAsType(source, R.id.iv_scaner, "field 'ivScaner'", ImageView.class);
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvNFC = Utils.findRequiredViewAsType(source, R.id.tv_nfc, "field 'tvNFC'", TextView.class);
    }

    @Override
    public void unbind() {
        PatrolTaskActivity target = this.target;
        // A second unbind throws. Clearing target first makes this instance unusable afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInspectionPointCount = null;
        target.mRecyclerView = null;
        target.multiStateView = null;
        target.ivScaner = null;
        target.titleLeft = null;
        target.titleText = null;
        target.tvNFC = null;
    }
}
