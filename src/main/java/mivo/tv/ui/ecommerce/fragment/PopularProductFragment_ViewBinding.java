/*
 * Connects a PopularProductFragment to its inflated layout. The constructor looks up five views by
 * id and stores them in the fragment's fields, and unbind clears them again. Each instance binds
 * once and can be unbound once.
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

import mivo.tv.R;
import mivo.tv.util.common.ProportionalImageView;

/**
 * Binds PopularProductFragment's views by id. findRequiredViewAsType throws when a view is
 * missing or has another type.
 */
public class PopularProductFragment_ViewBinding implements Unbinder {
    /**
     * This field is set in the constructor and nulled by unbind. It both points at the bound
     * fragment and records whether unbinding has already happened.
     */
    private PopularProductFragment target;

    @UiThread
    public PopularProductFragment_ViewBinding(PopularProductFragment target, View source) {
        this.target = target;

        // These lines write the fragment's fields directly, so those fields cannot be private. The
        // quoted names appear in the exception text when a lookup fails.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.warningLayout = Utils.findRequiredViewAsType(source, R.id.warningLayout, "field 'warningLayout'", LinearLayout.class);
        target.warningList = Utils.findRequiredViewAsType(source, R.id.warningList, "field 'warningList'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImg'", ProportionalImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied into a local before the field is cleared, so the nulling below still
        // reaches the fragment.
        PopularProductFragment target = this.target;
        // Unbinding twice throws, and clearing target makes that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the fragment keeps no views after onDestroyView.
        target.swipeLayout = null;
        target.warningLayout = null;
        target.warningList = null;
        target.appBarLayout = null;
        target.bannerImg = null;
    }
}
