/*
 * Binds the six annotated view fields of VoucherFragment to their views by id, and sets them to
 * null again when unbound, as ButterKnife's Unbinder contract expects.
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

public class VoucherFragment_ViewBinding implements Unbinder {
  private VoucherFragment target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails with the field name in its message when
   * the id is missing or the view has another type.
   */
  @UiThread
  public VoucherFragment_ViewBinding(VoucherFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.warningLayout = Utils.findRequiredViewAsType(source, R.id.warningLayout, "field 'warningLayout'", LinearLayout.class);
    target.warningList = Utils.findRequiredViewAsType(source, R.id.warningList, "field 'warningList'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImg'", ProportionalImageView.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
  }

  /**
   * Can run only once: target is cleared before the fields are set to null, so a second call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoucherFragment target = this.target;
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
