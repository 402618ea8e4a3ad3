/*
 * Finds the activity's pager, page control and next button under a root view, casts each one to
 * its type, and sends a debounced click on the button to onViewClicked. Each lookup throws at bind
 * time if the id is missing or holds another view type, so a layout change shows up when the
 * activity starts rather than on a tap. unbind may run only once.
 */
package mivo.tv.ui.live.view.boarding;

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
 * Binds MivoBoardingActivity's pager, its page dots and the next button (with its click handler)
 * under a root view, and undoes both in unbind().
 */
public class MivoBoardingActivity_ViewBinding implements Unbinder {
  private MivoBoardingActivity target;

  /**
   * Holds the next button so unbind can drop its listener, whose anonymous class keeps a reference
   * to target.
   */
  private View view2131230898;

  /**
   * Searches the whole window, so the activity's content view must already be set.
   */
  @UiThread
  public MivoBoardingActivity_ViewBinding(MivoBoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoBoardingActivity_ViewBinding(final MivoBoardingActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", PageControl.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    view2131230898 = view;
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
    MivoBoardingActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageControl = null;
    target.nextButton = null;

    // Clearing the listener releases the activity that the anonymous listener holds, in case the
    // button outlives the binding.
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
  }
}
