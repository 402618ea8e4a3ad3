/*
 * Binds the fragment's six annotated view fields from the inflated layout, and clears them again
 * on unbind.
 */
package mivo.tv.ui.ecommerce.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import mivo.tv.R;
import mivo.tv.util.common.ProportionalImageView;

public class WomenProductFragment_ViewBinding implements Unbinder {
  private WomenProductFragment target;

  @UiThread
  public WomenProductFragment_ViewBinding(WomenProductFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.warningLayout = Utils.findRequiredViewAsType(source, R.id.warningLayout, "field 'warningLayout'", LinearLayout.class);
    target.warningList = Utils.findRequiredViewAsType(source, R.id.warningList, "field 'warningList'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImg'", ProportionalImageView.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WomenProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.warningLayout = null;
    target.warningList = null;
    target.appBarLayout = null;
    target.bannerImg = null;
    target.flexbox = null;
  }
}
