/*
 * Binds the views of the visitor reservation detail screen into fields of
 * VisitorReserveDetailActivity, and clears them again on unbind. The one-argument constructor
 * searches under the activity's window decor view. The two-argument constructor takes any root
 * view. Both resolve each resource id and assign the view to the matching field. unbind may run
 * only once after binding: it drops the held activity first, then nulls every field it set.
 */
package com.cynemex.safeschool.ui.activity.complex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.RoundImageView;

public class VisitorReserveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the binding as cleared.
   */
  private VisitorReserveDetailActivity target;

  public VisitorReserveDetailActivity_ViewBinding(VisitorReserveDetailActivity target) {
    // The decor view holds the whole content layout, so every id below can be found there; the
    // layout must already be set on the activity or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorReserveDetailActivity_ViewBinding(VisitorReserveDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an IllegalStateException that names the quoted
    // field when the id is missing or the view is not of the given class.
    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.textValue1 = Utils.findRequiredViewAsType(source, R.id.text_value_1, "field 'textValue1'", TextView.class);
    target.textValue2 = Utils.findRequiredViewAsType(source, R.id.text_value_2, "field 'textValue2'", TextView.class);
    target.textValue3 = Utils.findRequiredViewAsType(source, R.id.text_value_3, "field 'textValue3'", TextView.class);
    target.textValue4 = Utils.findRequiredViewAsType(source, R.id.text_value_4, "field 'textValue4'", TextView.class);
    target.textValue5 = Utils.findRequiredViewAsType(source, R.id.text_value_5, "field 'textValue5'", TextView.class);
    target.textValue6 = Utils.findRequiredViewAsType(source, R.id.text_value_6, "field 'textValue6'", TextView.class);
    target.textValue7 = Utils.findRequiredViewAsType(source, R.id.text_value_7, "field 'textValue7'", TextView.class);
    target.textValue8 = Utils.findRequiredViewAsType(source, R.id.text_value_8, "field 'textValue8'", TextView.class);
    target.textValue9 = Utils.findRequiredViewAsType(source, R.id.text_value_9, "field 'textValue9'", TextView.class);
    // The photo view must be a RoundImageView, not just an ImageView, or this lookup throws.
    target.imgVisitorPhoto = Utils.findRequiredViewAsType(source, R.id.img_visitor_head, "field 'imgVisitorPhoto'", RoundImageView.class);
    target.textVisitorCancel = Utils.findRequiredViewAsType(source, R.id.text_visitor_cancel, "field 'textVisitorCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorReserveDetailActivity target = this.target;
    // A second call reaches this check because the first call already set the stored activity to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.textTitle = null;
    target.textValue1 = null;
    target.textValue2 = null;
    target.textValue3 = null;
    target.textValue4 = null;
    target.textValue5 = null;
    target.textValue6 = null;
    target.textValue7 = null;
    target.textValue8 = null;
    target.textValue9 = null;
    target.imgVisitorPhoto = null;
    target.textVisitorCancel = null;
  }
}
