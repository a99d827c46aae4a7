/*
 * Wires six views of the user-data screen into the matching fields of a UserDataActivity, and
 * clears them again. The one-argument constructor searches the activity's window decor view, and
 * the two-argument one searches any root it is given. unbind must follow a binding and can run
 * only once, because it clears the stored target before nulling the fields.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.safeschool.R;

public class UserDataActivity_ViewBinding implements Unbinder {
    private UserDataActivity target;

    /**
     * Searching the decor view only finds the views if the activity's content view is already set,
     * so this must run after setContentView.
     */
    public UserDataActivity_ViewBinding(UserDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserDataActivity_ViewBinding(UserDataActivity target, View source) {
        this.target = target;

        // Butter Knife puts the quoted field name in the exception it throws when the id is
        // missing or the view is not of the requested type.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
        target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
        target.textJob = Utils.findRequiredViewAsType(source, R.id.text_job, "field 'textJob'", TextView.class);
        target.textSchoolName = Utils.findRequiredViewAsType(source, R.id.text_school_name, "field 'textSchoolName'", TextView.class);
        target.textUserMobile = Utils.findRequiredViewAsType(source, R.id.text_user_mobile, "field 'textUserMobile'", TextView.class);
        target.myHeadImg = Utils.findRequiredViewAsType(source, R.id.my_headimg, "field 'myHeadImg'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        UserDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a second unbind call hits the
        // check above and throws.
        this.target = null;

        target.textTitle = null;
        target.llBtnLeft = null;
        target.textJob = null;
        target.textSchoolName = null;
        target.textUserMobile = null;
        target.myHeadImg = null;
    }
}
