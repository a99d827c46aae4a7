/*
 * Butter Knife binding for AddressBookFragment. The constructor looks up the four required views
 * in the inflated layout and assigns them to the fragment's fields; a missing view or one of the
 * wrong type makes the lookup throw. unbind clears those fields and the stored target, so the
 * fragment no longer points at views that were torn down.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.kennyc.view.MultiStateView;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  @UiThread
  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleText'", TextView.class);
    target.llSafeGroup = Utils.findRequiredViewAsType(source, R.id.ll_safe_grouop, "field 'llSafeGroup'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    // The target is nulled on the first call, so any second call to unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnLeft = null;
    target.titleText = null;
    target.llSafeGroup = null;
    target.multiStateView = null;
  }
}
