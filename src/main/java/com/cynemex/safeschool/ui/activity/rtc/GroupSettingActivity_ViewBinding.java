/*
 * Assigns each view field of GroupSettingActivity from the inflated layout by id, and clears the
 * fields again on unbind. The single-argument constructor searches from the activity window's
 * decor view, so it only finds views once the content view is set. Unbind may run only once per
 * binding.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
    private GroupSettingActivity target;

    public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if the id is absent or the view has another
     * type, so a layout change fails here rather than as a later null.
     */
    public GroupSettingActivity_ViewBinding(GroupSettingActivity target, View source) {
        this.target = target;

        target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.textGroupCount = Utils.findRequiredViewAsType(source, R.id.text_group_count, "field 'textGroupCount'", TextView.class);
        target.llShowAllMember=Utils.findRequiredViewAsType(source, R.id.ll_show_all, "field 'llShowAllMember'", LinearLayout.class);
        target.textGroupName = Utils.findRequiredViewAsType(source, R.id.text_group_name, "field 'textGroupName'", TextView.class);
        target.textGroupNoNotice = Utils.findRequiredViewAsType(source, R.id.text_group_no_notice, "field 'textGroupNoNotice'", TextView.class);
        target.textGroupNotice = Utils.findRequiredViewAsType(source, R.id.text_group_notice, "field 'textGroupNotice'", TextView.class);

        target.textGroupOver=Utils.findRequiredViewAsType(source, R.id.text_group_over, "field 'textGroupOver'", TextView.class);
        target.textQuitGroup=Utils.findRequiredViewAsType(source, R.id.text_quit_group, "field 'textQuitGroup'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupSettingActivity target = this.target;
        // A second unbind throws. The target reference is nulled before the fields, so the binding
        // no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these views by the activity meets null references.
        target.llBtnLeft = null;
        target.titleText = null;
        target.mRecyclerView = null;
        target.textGroupCount = null;
        target.llShowAllMember=null;
        target.textGroupName = null;
        target.textGroupNoNotice = null;
        target.textGroupNotice = null;

        target.textGroupOver=null;
        target.textQuitGroup=null;
    }
}
