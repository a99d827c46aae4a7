/*
 * Fills the activity's four view fields from a root view and clears them again on unbind.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class SecurityFileActivity_ViewBinding implements Unbinder {
    private SecurityFileActivity target;

    public SecurityFileActivity_ViewBinding(SecurityFileActivity target) {
        // Searches the window's decor view, so the content layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SecurityFileActivity_ViewBinding(SecurityFileActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated class; the
        // quoted field name appears in that exception message.
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_risk, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        SecurityFileActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected even while the activity object
        // is still held.
        target.titleLeft = null;
        target.titleText = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
