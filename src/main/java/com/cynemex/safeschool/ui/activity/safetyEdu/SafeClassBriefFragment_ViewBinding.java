/*
 * Butter Knife binding for SafeClassBriefFragment. The constructor finds four TextViews in the
 * fragment's view by id and assigns them to its fields. unbind sets them back to null and may run
 * only once.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class SafeClassBriefFragment_ViewBinding implements Unbinder {
  private SafeClassBriefFragment target;

  /**
   * Throws if any id is missing from the layout or the view is not a TextView.
   */
  public SafeClassBriefFragment_ViewBinding(SafeClassBriefFragment target, View source) {
    this.target = target;

    target.textClassTitle = Utils.findRequiredViewAsType(source, R.id.text_class_title, "field 'textClassTitle'", TextView.class);
    target.textClassType = Utils.findRequiredViewAsType(source, R.id.text_class_type, "field 'textClassType'", TextView.class);
    target.textClassLevel = Utils.findRequiredViewAsType(source, R.id.text_class_level, "field 'textClassLevel'", TextView.class);
    target.textClassDesc = Utils.findRequiredViewAsType(source, R.id.text_class_desc, "field 'textClassDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeClassBriefFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassTitle = null;
    target.textClassType = null;
    target.textClassLevel = null;
    target.textClassDesc = null;
  }
}
