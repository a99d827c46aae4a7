/*
 * Binds a SpecialExerciseActivity's title, back button, state view and type list by resource id
 * into its fields, and nulls them on unbind. The one-argument constructor looks them up under the
 * activity's window decor view.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class SpecialExerciseActivity_ViewBinding implements Unbinder {
  private SpecialExerciseActivity target;

  public SpecialExerciseActivity_ViewBinding(SpecialExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialExerciseActivity_ViewBinding(SpecialExerciseActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llLeftBtn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llLeftBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // Like the other lookups, this throws if recycler_test_type is absent or is not a
    // RecyclerView, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_test_type, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialExerciseActivity target = this.target;
    // target is nulled first, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.llLeftBtn = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
