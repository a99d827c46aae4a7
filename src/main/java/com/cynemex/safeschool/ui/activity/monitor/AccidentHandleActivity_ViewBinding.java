/*
 * Connects the accident-handling screen's views to the package-visible fields of its activity, and
 * later disconnects them. The constructor looks up each view by id under a root view, casts it to
 * the field's type and assigns it directly to the activity's field. unbind forgets the activity
 * and sets every one of those fields to null. Binding happens once, in construction, and unbind
 * may then run only once, because a second call throws.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class AccidentHandleActivity_ViewBinding implements Unbinder {
    private AccidentHandleActivity target;

    public AccidentHandleActivity_ViewBinding(AccidentHandleActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under the root or the view has a different type, and
     * the quoted field name goes into that error message.
     */
    public AccidentHandleActivity_ViewBinding(AccidentHandleActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
        // MultiStateView comes from a third-party library, so the layout must declare that exact
        // view class at this id.
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.textAccidentType = Utils.findRequiredViewAsType(source, R.id.text_accident_type, "field 'textAccidentType'", TextView.class);
        target.textAccidentNature = Utils.findRequiredViewAsType(source, R.id.text_accident_nature, "field 'textAccidentNature'", TextView.class);
        target.textAccidentPlace = Utils.findRequiredViewAsType(source, R.id.text_accident_place, "field 'textAccidentPlace'", TextView.class);
        target.textAccidentTime = Utils.findRequiredViewAsType(source, R.id.text_accident_time, "field 'textAccidentTime'", TextView.class);
        target.textAccidentDesc = Utils.findRequiredViewAsType(source, R.id.text_accident_desc, "field 'textAccidentDesc'", TextView.class);
        target.textAccidentState = Utils.findRequiredViewAsType(source, R.id.text_accident_state, "field 'textAccidentState'", TextView.class);
        // The field name and the id differ here: the view with id recycler_file goes into
        // fileRecycler.
        target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'fileRecycler'", RecyclerView.class);
        target.llAccidentLevel = Utils.findRequiredViewAsType(source, R.id.ll_accident_level, "field 'llAccidentLevel'", LinearLayout.class);
        target.textAccidentLevel = Utils.findRequiredViewAsType(source, R.id.text_accident_level, "field 'textAccidentLevel'", TextView.class);
        // The money, death-count, injured-count and handling-description fields are bound as
        // EditText, so the layout must place editable views at these four ids.
        target.editAccidentMoney = Utils.findRequiredViewAsType(source, R.id.edit_accident_money, "field 'editAccidentMoney'", EditText.class);
        target.editAccidentDeathCount = Utils.findRequiredViewAsType(source, R.id.edit_accident_death_count, "field 'editAccidentDeathCount'", EditText.class);
        target.editAccidentInjuredCount = Utils.findRequiredViewAsType(source, R.id.edit_accident_injured_count, "field 'editAccidentInjuredCount'", EditText.class);
        target.editAccidentHandleDesc = Utils.findRequiredViewAsType(source, R.id.edit_accident_handle_desc, "field 'editAccidentHandleDesc'", EditText.class);
        target.textBtnSubmit = Utils.findRequiredViewAsType(source, R.id.text_btn_submit, "field 'textBtnSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the reference to a local first, because the field is cleared before the view
        // fields are nulled through it.
        AccidentHandleActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any code that reaches one of these fields gets null and fails, so
        // nothing may touch the views after unbind.
        target.titleName = null;
        target.llLeftBtn = null;
        target.multiStateView = null;
        target.textAccidentType = null;
        target.textAccidentNature = null;
        target.textAccidentPlace = null;
        target.textAccidentTime = null;
        target.textAccidentDesc = null;
        target.textAccidentState = null;
        target.fileRecycler = null;
        target.llAccidentLevel = null;
        target.textAccidentLevel = null;
        target.editAccidentMoney = null;
        target.editAccidentDeathCount = null;
        target.editAccidentInjuredCount = null;
        target.editAccidentHandleDesc = null;
        target.textBtnSubmit = null;
    }
}
