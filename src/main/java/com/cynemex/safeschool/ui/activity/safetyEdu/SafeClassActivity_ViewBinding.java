/*
 * Butter Knife binding for SafeClassActivity. The constructor looks up each of the eight views by
 * id in the given root and stores it in the matching activity field. unbind sets those fields back
 * to null and can run only once per binding.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

public class SafeClassActivity_ViewBinding implements Unbinder {
  private SafeClassActivity target;

  public SafeClassActivity_ViewBinding(SafeClassActivity target) {
    // With no root given, it searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SafeClassActivity_ViewBinding(SafeClassActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type, naming the
    // field in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.llClassType = Utils.findRequiredViewAsType(source, R.id.ll_class_type, "field 'llClassType'", LinearLayout.class);
    target.llClassLevel = Utils.findRequiredViewAsType(source, R.id.ll_class_level, "field 'llClassLevel'", LinearLayout.class);
    target.textClassType = Utils.findRequiredViewAsType(source, R.id.text_class_type, "field 'textClassType'", TextView.class);
    target.textClassLevel = Utils.findRequiredViewAsType(source, R.id.text_class_level, "field 'textClassLevel'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_safe_class, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SafeClassActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.llClassType = null;
    target.llClassLevel = null;
    target.textClassType = null;
    target.textClassLevel = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
