/*
 * Binds MivoReferralActivity's five view fields and its close button, all found under the window's
 * decor view, and undoes that in unbind. The close button gets a debounced listener that calls
 * onClickClose, and it is kept in btnCloseView so unbind can detach it. Because target is cleared
 * first, a second unbind call throws.
 */
package mivo.tv.ui.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoReferralActivity_ViewBinding implements Unbinder {
  private MivoReferralActivity target;

  private View btnCloseView;

  @UiThread
  public MivoReferralActivity_ViewBinding(MivoReferralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoReferralActivity_ViewBinding(final MivoReferralActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type, so a layout
    // without one of these ids fails at bind time.
    target.talentHiistoryLayout = Utils.findRequiredViewAsType(source, R.id.talent_history_layout, "field 'talentHiistoryLayout'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingProgressList = Utils.findRequiredViewAsType(source, R.id.loadingProgressList, "field 'loadingProgressList'", RelativeLayout.class);
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.gigs_recycler_view, "field 'gigsRecyclerView'", RecyclerView.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
    // btnClose has no field in the activity, so this binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoReferralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talentHiistoryLayout = null;
    target.swipeLayout = null;
    target.loadingProgressList = null;
    target.gigsRecyclerView = null;
    target.warningListGig = null;

    // Removing the listener drops the view's reference to the activity, which the listener
    // captured.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
