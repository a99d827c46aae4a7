/*
 * Looks up the fragment's views in the inflated source view and stores each in a field of the
 * fragment, then clears those fields again in unbind. The constructor must run after the
 * fragment's layout is inflated, and unbind must run once when the view goes away. The target
 * field doubles as the marker that the binding is still live.
 */
package com.cynemex.safeschool.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

/**
 * Binds the home fragment's views (ButterKnife finds it by name, as it finds the other fragments' bindings).
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

      // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
      // from the layout or the view is not of the given class, so a layout change shows up at bind
      // time.
      target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
      // The field named llScanner holds the ImageView with id img_scanner.
      target.llScanner = Utils.findRequiredViewAsType(source, R.id.img_scanner, "field 'llScanner'", ImageView.class);
      target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
      target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
      target.chosenMore = Utils.findRequiredViewAsType(source, R.id.chosen_more, "field 'chosenMore'", TextView.class);
      target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
      target.rvUndone = Utils.findRequiredViewAsType(source, R.id.rv_undone, "field 'rvUndone'", RecyclerView.class);
      target.chosenText = Utils.findRequiredViewAsType(source, R.id.chosen_text, "field 'chosenText'", TextView.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRecyclerView'", RecyclerView.class);
      target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      // Nulling every field leaves the fragment holding no reference to the destroyed views.
      target.marqueeView = null;
      target.llScanner = null;
      target.tvSchoolName = null;
      target.imgLogo = null;
      target.chosenMore = null;
      target.rvMenu = null;
      target.rvUndone = null;
      target.chosenText = null;
      target.mRecyclerView = null;
      target.rlNoData = null;
  }
}
