/*
 * Looks up three views of the fragment's layout under source, stores them in the fragment's
 * fields, and sends debounced taps on the next button to onViewClicked. unbind clears the fields
 * and the listener, and it may run only once.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidpagecontrol.PageControl;

import mivo.tv.R;

/**
 * Binds the pager, its page indicator and the next button of MivoMainBoardingGigFragment, and
 * wires the next button to onViewClicked. unbind undoes both.
 */
public class MivoMainBoardingGigFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null first, so a second unbind finds null and throws instead of clearing
   * the fields twice.
   */
  private MivoMainBoardingGigFragment target;

  /**
   * Kept only so unbind can remove the click listener, whose anonymous class holds target.
   */
  private View viewNextButton;

  @UiThread
  public MivoMainBoardingGigFragment_ViewBinding(final MivoMainBoardingGigFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", PageControl.class);
    // findRequiredView throws at bind time if the layout lacks the id, and the description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoMainBoardingGigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageControl = null;
    target.nextButton = null;

    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
