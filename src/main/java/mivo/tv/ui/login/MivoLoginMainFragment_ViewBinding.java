/*
 * Finds the main login fragment's text switcher, progress view, four sign-in buttons and
 * privacy-policy link under source, stores them in the fragment, and sends each tap to its own
 * handler. Each lookup throws at bind time when an id is missing or holds the wrong view type.
 */
package mivo.tv.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoLoginMainFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, which makes a second unbind throw rather than run twice.
   */
  private MivoLoginMainFragment target;

  @UiThread
  public MivoLoginMainFragment_ViewBinding(final MivoLoginMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and then castView: the first fails on a missing id, the second on a view
    // that is not a TextSwitcher.
    view = Utils.findRequiredView(source, R.id.channel_new_switcher, "field 'mTextSwitcher'");
    target.mTextSwitcher = Utils.castView(view, R.id.channel_new_switcher, "field 'mTextSwitcher'", TextSwitcher.class);
    view = Utils.findRequiredView(source, R.id.fragment_login_main_progress, "field 'mLoadingBar'");
    // The progress view is kept as a plain View, so the layout may use any view type for it.
    target.mLoadingBar = view;
    view = Utils.findRequiredView(source, R.id.button_mivo_login_email, "field 'mLoginEmailButton' and method 'onClickLoginEmail'");
    target.mLoginEmailButton = Utils.castView(view, R.id.button_mivo_login_email, "field 'mLoginEmailButton'", ImageButton.class);
    // DebouncingOnClickListener drops a further click that arrives before the first has been
    // dispatched, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment is reached through the final constructor parameter, so this listener keeps
        // the fragment reachable for as long as the button holds it.
        target.onClickLoginEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mivo_login_facebook, "field 'mLoginFBButton' and method 'onClickLoginFacebook'");
    target.mLoginFBButton = Utils.castView(view, R.id.button_mivo_login_facebook, "field 'mLoginFBButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mivo_login_twitter, "field 'mLoginTwitterButton' and method 'onClickLoginTwitter'");
    target.mLoginTwitterButton = Utils.castView(view, R.id.button_mivo_login_twitter, "field 'mLoginTwitterButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mivo_login_path, "field 'mLoginPathButton' and method 'onClickLoginPath'");
    target.mLoginPathButton = Utils.castView(view, R.id.button_mivo_login_path, "field 'mLoginPathButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginPath();
      }
    });
    // The privacy link is a TextView with a click listener, so taps on its text reach
    // onClickPrivacyPolicy.
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'mPrivacyPolicy' and method 'onClickPrivacyPolicy'");
    target.mPrivacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'mPrivacyPolicy'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicy();
      }
    });
  }

  /**
   * Clears every bound field. Code touching these views after this must null-check them, as
   * showLoadingBar does.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoLoginMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied into a local before this.target is nulled, so the fields below can
    // still be cleared.
    this.target = null;

    target.mTextSwitcher = null;
    target.mLoadingBar = null;
    target.mLoginEmailButton = null;
    target.mLoginFBButton = null;
    target.mLoginTwitterButton = null;
    target.mLoginPathButton = null;
    target.mPrivacyPolicy = null;
  }
}
