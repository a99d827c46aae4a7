/*
 * Binds the six views of PersonChooseActivity by resource id when the screen is set up, and clears
 * them again on unbind. Construction and unbind are the only two steps, and the instance can be
 * unbound only once.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class PersonChooseActivity_ViewBinding implements Unbinder {
  private PersonChooseActivity target;

  /**
   * With no source view given, lookups run against the activity window's decor view, which
   * contains the whole inflated layout.
   */
  public PersonChooseActivity_ViewBinding(PersonChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonChooseActivity_ViewBinding(PersonChooseActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes binding fail at once; the quoted field
    // name is used in that error message.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.llTextRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_text_right_btn, "field 'llTextRightBtn'", LinearLayout.class);
    target.textRightBtn = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'textRightBtn'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.llPersonRoot = Utils.findRequiredViewAsType(source, R.id.ll_person_root, "field 'llPersonRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonChooseActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbinding.
    target.llBtnLeft = null;
    target.titleText = null;
    target.llTextRightBtn = null;
    target.textRightBtn = null;
    target.multiStateView = null;
    target.llPersonRoot = null;
  }
}
