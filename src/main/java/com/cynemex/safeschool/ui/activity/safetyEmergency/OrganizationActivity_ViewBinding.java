/*
 * Binds four views of an OrganizationActivity to its fields by resource id, and clears those
 * fields again on unbind. Butter Knife's findRequiredViewAsType throws if a view is absent or has
 * the wrong type, so construction fails as soon as the layout lacks one.
 */
package com.cynemex.safeschool.ui.activity.safetyEmergency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class OrganizationActivity_ViewBinding implements Unbinder {
  private OrganizationActivity target;

  public OrganizationActivity_ViewBinding(OrganizationActivity target) {
    // With only an activity given, views are looked up under its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationActivity_ViewBinding(OrganizationActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    OrganizationActivity target = this.target;
    // A second unbind is rejected, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
  }
}
