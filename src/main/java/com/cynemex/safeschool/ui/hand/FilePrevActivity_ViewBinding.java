/*
 * Fills the five @BindView fields of FilePrevActivity from a view tree and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. findRequiredViewAsType throws if an id is missing or has another view type.
 */
package com.cynemex.safeschool.ui.hand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.view.MyJzvdStd;

import uk.co.senab.photoview.PhotoView;

public class FilePrevActivity_ViewBinding implements Unbinder {
  private FilePrevActivity target;

  @UiThread
  public FilePrevActivity_ViewBinding(FilePrevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePrevActivity_ViewBinding(FilePrevActivity target, View source) {
    this.target = target;

    target.llBtnLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'llBtnLeft'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'textTitle'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.llVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideoLayout'", LinearLayout.class);
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePrevActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be collected even while this binding is still
    // referenced.
    target.llBtnLeft = null;
    target.textTitle = null;
    target.photoView = null;
    target.llVideoLayout = null;
    target.myJzvdStd = null;
  }
}
