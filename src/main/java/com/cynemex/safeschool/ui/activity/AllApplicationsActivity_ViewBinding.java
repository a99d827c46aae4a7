/*
 * Copies five views of the all-applications layout (back icon, title, app grid, tab strip,
 * category list) into the activity's fields, and unbind clears them again. Each lookup fails with
 * the quoted field description if the view is missing or has the wrong type.
 */
package com.cynemex.safeschool.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.google.android.material.tabs.TabLayout;

public class AllApplicationsActivity_ViewBinding implements Unbinder {
  private AllApplicationsActivity target;

  public AllApplicationsActivity_ViewBinding(AllApplicationsActivity target) {
    // With no root given, views are searched under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AllApplicationsActivity_ViewBinding(AllApplicationsActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvHomeApp = Utils.findRequiredViewAsType(source, R.id.rv_home_app, "field 'rvHomeApp'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllApplicationsActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.rvHomeApp = null;
    target.tabLayout = null;
    target.rvClass = null;
  }
}
