/*
 * Links MivoGigSellerFragment's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id, stores it in the fragment, and wires the two
 * guide close buttons to onClickCloseGuide and onClickCloseGuideReview. unbind undoes all of this
 * and may run only once per instance, because it clears target.
 */
package mivo.tv.ui.gigs.mygig.fragment;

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

import com.google.android.flexbox.FlexboxLayout;

import mivo.tv.R;

public class MivoGigSellerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MivoGigSellerFragment target;

  /**
   * Kept so unbind can remove the listener from the btnCloseGuide view.
   */
  private View view2132018055;

  /**
   * Kept so unbind can remove the listener from the btnCloseGuideReview view.
   */
  private View view2132018061;

  @UiThread
  public MivoGigSellerFragment_ViewBinding(final MivoGigSellerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // has another view type.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.tutorialLayout = Utils.findRequiredViewAsType(source, R.id.tutorial_layout, "field 'tutorialLayout'", RelativeLayout.class);
    target.tutorialReviewLayout = Utils.findRequiredViewAsType(source, R.id.tutorial_review, "field 'tutorialReviewLayout'", RelativeLayout.class);
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.gigs_recycler_view, "field 'gigsRecyclerView'", RecyclerView.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
    target.flexboxLocation = Utils.findRequiredViewAsType(source, R.id.flexbox_location, "field 'flexboxLocation'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCloseGuide, "method 'onClickCloseGuide'");
    view2132018055 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so one tap
    // saves the preference once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseGuideReview, "method 'onClickCloseGuideReview'");
    view2132018061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseGuideReview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoGigSellerFragment target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so they no longer refer to the old view hierarchy.
    target.swipeLayout = null;
    target.loadingProgress = null;
    target.tutorialLayout = null;
    target.tutorialReviewLayout = null;
    target.gigsRecyclerView = null;
    target.warningListGig = null;
    target.flexboxLocation = null;

    // The click listeners refer to the fragment through target, so they are removed along with the
    // stored views.
    view2132018055.setOnClickListener(null);
    view2132018055 = null;
    view2132018061.setOnClickListener(null);
    view2132018061 = null;
  }
}
