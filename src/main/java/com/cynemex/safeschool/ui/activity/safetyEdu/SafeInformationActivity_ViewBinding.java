/*
 * Connects SafeInformationActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches from the window's decor view, the two-argument one from
 * any given root, and each lookup fails if the id is missing or the view has a different type.
 * unbind may run once: it drops the target and nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.CustomViewPager;

public class SafeInformationActivity_ViewBinding implements Unbinder {
    private SafeInformationActivity target;

    @UiThread
    public SafeInformationActivity_ViewBinding(SafeInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeInformationActivity_ViewBinding(SafeInformationActivity target, View source) {
        this.target = target;

        // The quoted field name is what appears in the error message when the id cannot be found.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_done, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields is what makes a repeated unbind hit the check
        // above.
        this.target = null;

        target.titleName = null;
        target.llLeftBtn = null;
        target.tabLayout = null;
        target.viewpager = null;

    }
}
