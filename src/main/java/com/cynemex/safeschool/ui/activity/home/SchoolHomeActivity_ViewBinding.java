/*
 * Copies SchoolHomeActivity's five view fields from the layout: the menu RecyclerView, the scanner
 * and user-info LinearLayouts, the user-name TextView and the SimpleDraweeView head image. Each
 * lookup fails if its id is missing or the view has another type. unbind sets all five fields back
 * to null.
 */
package com.cynemex.safeschool.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cynemex.safeschool.R;

public class SchoolHomeActivity_ViewBinding implements Unbinder {
  private SchoolHomeActivity target;

  /**
   * Without an explicit root, views are searched for in the activity window's decor view.
   */
  public SchoolHomeActivity_ViewBinding(SchoolHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolHomeActivity_ViewBinding(SchoolHomeActivity target, View source) {
    this.target = target;

    target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.menu_recycler, "field 'menuRecycler'", RecyclerView.class);
    target.llScanner = Utils.findRequiredViewAsType(source, R.id.ll_scanner, "field 'llScanner'", LinearLayout.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.myHeadImg = Utils.findRequiredViewAsType(source, R.id.my_headimg, "field 'myHeadImg'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    SchoolHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at once and leaves the
    // activity untouched.
    this.target = null;

    target.menuRecycler = null;
    target.llScanner = null;
    target.textUserName = null;
    target.llUserInfo = null;
    target.myHeadImg = null;
  }
}
