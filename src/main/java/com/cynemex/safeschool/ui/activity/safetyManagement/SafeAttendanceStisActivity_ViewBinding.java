/*
 * Binds the activity's annotated view fields to views in its layout, by id. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any given
 * root, and each lookup must find a view of the declared type. unbind later nulls the same fields,
 * so the activity stops holding its views.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;
import com.tencent.smtt.sdk.WebView;

public class SafeAttendanceStisActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private SafeAttendanceStisActivity target;

    /**
     * Searches the whole window, so it must run after the activity's content view is set.
     */
    public SafeAttendanceStisActivity_ViewBinding(SafeAttendanceStisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses ButterKnife's required-view check, which fails with an error naming the
     * field if the id is missing or the view has another type.
     */
    public SafeAttendanceStisActivity_ViewBinding(SafeAttendanceStisActivity target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
        target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);

        target.textDateSelect = Utils.findRequiredViewAsType(source, R.id.text_select_date, "field 'textDateSelect'", TextView.class);
        target.llPrevMonth = Utils.findRequiredViewAsType(source, R.id.ll_btn_prev_month, "field 'llPrevMonth'", LinearLayout.class);
        target.llNextMonth = Utils.findRequiredViewAsType(source, R.id.ll_btn_next_month, "field 'llNextMonth'", LinearLayout.class);

        // kq
        target.llKqRoot = Utils.findRequiredViewAsType(source, R.id.ll_statistics_kq, "field 'llKqRoot'", LinearLayout.class);
        target.textKQDays = Utils.findRequiredViewAsType(source, R.id.text_kq_days, "field 'textKQDays'", TextView.class);
        target.textXXDays = Utils.findRequiredViewAsType(source, R.id.text_xx_days, "field 'textXXDays'", TextView.class);
        target.textZcKQDays = Utils.findRequiredViewAsType(source, R.id.text_zckq_days, "field 'textZcKQDays'", TextView.class);
        target.textYcKQDays = Utils.findRequiredViewAsType(source, R.id.text_yckq_days, "field 'textYcKQDays'", TextView.class);
        target.textCdMembers = Utils.findRequiredViewAsType(source, R.id.text_cd_members, "field 'textCdMembers'", TextView.class);
        target.textZtMembers = Utils.findRequiredViewAsType(source, R.id.text_zt_members, "field 'textZtMembers'", TextView.class);
        target.textQkMembers = Utils.findRequiredViewAsType(source, R.id.text_qk_members, "field 'textQkMembers'", TextView.class);
        target.textKgMembers = Utils.findRequiredViewAsType(source, R.id.text_kg_members, "field 'textKgMembers'", TextView.class);
        //请假
        target.llQjRoot = Utils.findRequiredViewAsType(source, R.id.ll_statistics_qj, "field 'llQjRoot'", LinearLayout.class);
        target.textQJDays = Utils.findRequiredViewAsType(source, R.id.text_qj_days, "field 'textQJDays'", TextView.class);
        target.textQJMemberss = Utils.findRequiredViewAsType(source, R.id.text_qj_members, "field 'textQJMemberss'", TextView.class);
        target.textQJTG = Utils.findRequiredViewAsType(source, R.id.text_qj_tg, "field 'textQJTG'", TextView.class);
        target.textQJDH = Utils.findRequiredViewAsType(source, R.id.text_qj_dh, "field 'textQJDH'", TextView.class);

        // The duty panel and its X5 WebView are bound like the others, even when another category
        // is shown.
        target.llZbRoot = Utils.findRequiredViewAsType(source, R.id.ll_statistics_zb, "field 'llZbRoot'", LinearLayout.class);
        target.zbtjWebView = Utils.findRequiredViewAsType(source, R.id.zbtj_web_view, "field 'zbtjWebView'", WebView.class);
    }

    /**
     * Releases every field assigned in the constructor.
     */
    @Override
    public void unbind() {
        SafeAttendanceStisActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binder no longer
        // holds the activity.
        this.target = null;

        // Every field set in the constructor is nulled here. A field added there must also be
        // cleared here.
        target.textTitle = null;
        target.llLeftBtn = null;
        target.multiStateView = null;

        target.textDateSelect = null;
        target.llPrevMonth = null;
        target.llNextMonth = null;

        //考勤统计
        target.llKqRoot = null;
        target.textKQDays = null;
        target.textXXDays = null;
        target.textZcKQDays = null;
        target.textYcKQDays = null;
        target.textCdMembers = null;
        target.textZtMembers = null;
        target.textQkMembers = null;
        target.textKgMembers = null;
        //请假统计
        target.llQjRoot = null;
        target.textQJDays = null;
        target.textQJMemberss = null;
        target.textQJTG = null;
        target.textQJDH = null;

        //值班值迪统计
        target.llZbRoot = null;
        target.zbtjWebView = null;
    }
}
