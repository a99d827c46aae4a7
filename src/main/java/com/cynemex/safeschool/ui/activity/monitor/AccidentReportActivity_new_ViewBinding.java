/*
 * Binds the views of an AccidentReportActivity_new to its fields and releases them again.
 * Construction looks up each field's view by id in one pass, searching either a given root view or
 * the activity window's decor view. unbind() sets the same fields back to null. An instance binds
 * its target once; after unbind() it holds no target, and a second unbind() throws.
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

public class AccidentReportActivity_new_ViewBinding implements Unbinder {

    /**
     * The bound activity. It is set in the constructor and cleared by unbind(), so a null value
     * here means the bindings were already released.
     */
    private AccidentReportActivity_new target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set;
     * otherwise the lookups below find nothing and fail.
     */
    public AccidentReportActivity_new_ViewBinding(AccidentReportActivity_new target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source for the id and casts the result to the named class.
     * ButterKnife's Utils raises an error naming the quoted field when the id is absent or the
     * view has another type. A layout change that drops or retypes one of these ids therefore
     * breaks construction instead of leaving a null field.
     */
    public AccidentReportActivity_new_ViewBinding(AccidentReportActivity_new target, View source) {
        this.target = target;

        target.llAccidentRoot = Utils.findRequiredViewAsType(source, R.id.ll_accident_root, "field 'llAccidentRoot'", LinearLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
        target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'fileRecycler'", RecyclerView.class);
        target.editAccidentDesc = Utils.findRequiredViewAsType(source, R.id.edit_accident_desc, "field 'editAccidentDesc'", EditText.class);
        target.llAccidentPlace = Utils.findRequiredViewAsType(source, R.id.ll_accident_place, "field 'llAccidentPlace'", LinearLayout.class);
        target.textAccidentPlace = Utils.findRequiredViewAsType(source, R.id.text_accident_place, "field 'textAccidentPlace'", TextView.class);
        target.llAccidentTime = Utils.findRequiredViewAsType(source, R.id.ll_accident_time, "field 'llAccidentTime'", LinearLayout.class);
        target.textAccidentTime = Utils.findRequiredViewAsType(source, R.id.text_accident_time, "field 'textAccidentTime'", TextView.class);
        target.llAccidentType = Utils.findRequiredViewAsType(source, R.id.ll_accident_type, "field 'llAccidentType'", LinearLayout.class);
        target.textAccidentType = Utils.findRequiredViewAsType(source, R.id.text_accident_type, "field 'textAccidentType'", TextView.class);
        target.llAccidentNature = Utils.findRequiredViewAsType(source, R.id.ll_accident_nature, "field 'llAccidentNature'", LinearLayout.class);
        target.textAccidentNature = Utils.findRequiredViewAsType(source, R.id.text_accident_nature, "field 'textAccidentNature'", TextView.class);
        target.llAccidentState = Utils.findRequiredViewAsType(source, R.id.ll_accident_state, "field 'llAccidentState'", LinearLayout.class);
        target.textAccidentState = Utils.findRequiredViewAsType(source, R.id.text_accident_state, "field 'textAccidentState'", TextView.class);
        target.llAccidentLevel = Utils.findRequiredViewAsType(source, R.id.ll_accident_level, "field 'llAccidentLevel'", LinearLayout.class);
        target.textAccidentLevel = Utils.findRequiredViewAsType(source, R.id.text_accident_level, "field 'textAccidentLevel'", TextView.class);
        target.editAccidentMoney = Utils.findRequiredViewAsType(source, R.id.edit_accident_money, "field 'editAccidentMoney'", EditText.class);
        target.editAccidentDeathCount = Utils.findRequiredViewAsType(source, R.id.edit_accident_death_count, "field 'editAccidentDeathCount'", EditText.class);
        target.editAccidentInjuredCount = Utils.findRequiredViewAsType(source, R.id.edit_accident_injured_count, "field 'editAccidentInjuredCount'", EditText.class);
        target.textBtnReport = Utils.findRequiredViewAsType(source, R.id.text_btn_report, "field 'textBtnReport'", TextView.class);
    }

    @Override
    public void unbind() {
        AccidentReportActivity_new target = this.target;
        // Reads the reference into a local and clears it before touching any field, so a repeated
        // unbind() fails at once with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the views be collected even while the activity object
        // is still referenced. This list mirrors the constructor, so a field bound there must also
        // be cleared here.
        target.llAccidentRoot = null;
        target.titleName = null;
        target.llLeftBtn = null;
        target.fileRecycler = null;
        target.editAccidentDesc = null;
        target.llAccidentPlace = null;
        target.textAccidentPlace = null;
        target.llAccidentTime = null;
        target.textAccidentTime = null;
        target.llAccidentType = null;
        target.textAccidentType = null;
        target.llAccidentNature = null;
        target.textAccidentNature = null;
        target.llAccidentState = null;
        target.textAccidentState = null;
        target.llAccidentLevel = null;
        target.textAccidentLevel = null;
        target.editAccidentMoney = null;
        target.editAccidentDeathCount = null;
        target.editAccidentInjuredCount = null;
        target.textBtnReport = null;
    }
}
