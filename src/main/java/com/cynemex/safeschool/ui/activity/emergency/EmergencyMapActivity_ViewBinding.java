/*
 * Binds the evacuation map activity's title, back button, map list, list container, counter and
 * save button fields to their views by id, and nulls all six again on unbind.
 */
package com.cynemex.safeschool.ui.activity.emergency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class EmergencyMapActivity_ViewBinding implements Unbinder {
  private EmergencyMapActivity target;

  @UiThread
  public EmergencyMapActivity_ViewBinding(EmergencyMapActivity target) {
    // Uses the decor view so the lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyMapActivity_ViewBinding(EmergencyMapActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the quoted field name in the message,
    // so no field here is ever left null or of the wrong type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.mapRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_emergency_map, "field 'mapRecycler'", RecyclerView.class);
    target.rlPicList = Utils.findRequiredViewAsType(source, R.id.rl_pic_list, "field 'rlPicList'", RelativeLayout.class);
    target.textMapCount = Utils.findRequiredViewAsType(source, R.id.text_map_count, "field 'textMapCount'", TextView.class);
    target.textBtnSve = Utils.findRequiredViewAsType(source, R.id.text_btn_save, "field 'textBtnSve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyMapActivity target = this.target;
    // Rejects a second unbind. The target is dropped before the six fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.mapRecycler = null;
    target.rlPicList = null;
    target.textMapCount = null;
    target.textBtnSve = null;
  }
}
