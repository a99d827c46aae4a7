/*
 * Assigns the eight view fields of the accident-report activity from their layout ids, and clears
 * them on unbind. With only the activity given, it searches the window's decor view; the
 * two-argument form searches a given root. unbind drops the activity reference first and then
 * nulls each field, and a second call throws IllegalStateException.
 */
package com.cynemex.safeschool.ui.activity.monitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class AccidentReportActivity_ViewBinding implements Unbinder {
    private AccidentReportActivity target;

    public AccidentReportActivity_ViewBinding(AccidentReportActivity target) {
        // The activity's content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public AccidentReportActivity_ViewBinding(AccidentReportActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, with the quoted field name in the
        // message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
        // llAccidentType and llAccidentPlace are the rows that initView gives picker click
        // listeners, so they must exist before initView runs.
        target.llAccidentType = Utils.findRequiredViewAsType(source, R.id.ll_accident_type, "field 'llAccidentType'", LinearLayout.class);
        target.textAccidentType = Utils.findRequiredViewAsType(source, R.id.text_accident_type, "field 'textAccidentType'", TextView.class);
        target.textAccidentPlace = Utils.findRequiredViewAsType(source, R.id.text_accident_place, "field 'textAccidentPlace'", TextView.class);
        target.llAccidentPlace = Utils.findRequiredViewAsType(source, R.id.ll_accident_place, "field 'llAccidentPlace'", LinearLayout.class);
        // The view with id recycler_file is assigned to the field fileRecycler.
        target.fileRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'fileRecycler'", RecyclerView.class);
        target.textBtnReport = Utils.findRequiredViewAsType(source, R.id.text_btn_report, "field 'textBtnReport'", TextView.class);
    }

    @Override
    public void unbind() {
        AccidentReportActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.llLeftBtn = null;
        target.llAccidentType = null;
        target.textAccidentType = null;
        target.textAccidentPlace = null;
        target.llAccidentPlace = null;
        target.fileRecycler = null;
        target.textBtnReport = null;
    }
}
