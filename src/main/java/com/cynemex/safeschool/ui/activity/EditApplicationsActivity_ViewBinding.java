/*
 * Looks up six views by id: the title back icon, the title text, the save text, the app grid, the
 * tab bar and the category list. It assigns them to the matching EditApplicationsActivity fields.
 * unbind nulls those fields and clears the activity reference, so it can run only once.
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

public class EditApplicationsActivity_ViewBinding implements Unbinder {
  private EditApplicationsActivity target;

  /**
   * Without an explicit root, the activity's window decor view is searched, so the content view
   * must already be set.
   */
  public EditApplicationsActivity_ViewBinding(EditApplicationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditApplicationsActivity_ViewBinding(EditApplicationsActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class raises an exception naming the field.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rvHomeApp = Utils.findRequiredViewAsType(source, R.id.rv_home_app, "field 'rvHomeApp'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditApplicationsActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleText = null;
    target.tvTitleRight = null;
    target.rvHomeApp = null;
    target.tabLayout = null;
    target.rvClass = null;
  }
}
