package mivo.tv.ui.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mivo.tv.R;

public class MivoLoginMainFragment$$ViewBinder<T extends mivo.tv.ui.login.MivoLoginMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_new_switcher, "field 'mTextSwitcher'");
    target.mTextSwitcher = finder.castView(view, R.id.channel_new_switcher, "field 'mTextSwitcher'");
    view = finder.findRequiredView(source, R.id.fragment_login_main_progress, "field 'mLoadingBar'");
    target.mLoadingBar = view;
    view = finder.findRequiredView(source, R.id.button_mivo_login_email, "field 'mLoginEmailButton' and method 'onClickLoginEmail'");
    target.mLoginEmailButton = finder.castView(view, R.id.button_mivo_login_email, "field 'mLoginEmailButton'");
    // DebouncingOnClickListener drops a further click that arrives before the first has been
    // dispatched, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginEmail();
      }
    });
    view = finder.findRequiredView(source, R.id.button_mivo_login_facebook, "field 'mLoginFBButton' and method 'onClickLoginFacebook'");
    target.mLoginFBButton = finder.castView(view, R.id.button_mivo_login_facebook, "field 'mLoginFBButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.button_mivo_login_twitter, "field 'mLoginTwitterButton' and method 'onClickLoginTwitter'");
    target.mLoginTwitterButton = finder.castView(view, R.id.button_mivo_login_twitter, "field 'mLoginTwitterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginTwitter();
      }
    });
    view = finder.findRequiredView(source, R.id.button_mivo_login_path, "field 'mLoginPathButton' and method 'onClickLoginPath'");
    target.mLoginPathButton = finder.castView(view, R.id.button_mivo_login_path, "field 'mLoginPathButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginPath();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_policy, "field 'mPrivacyPolicy' and method 'onClickPrivacyPolicy'");
    target.mPrivacyPolicy = finder.castView(view, R.id.privacy_policy, "field 'mPrivacyPolicy'");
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
  @Override public void unbind(T target) {
    target.mTextSwitcher = null;
    target.mLoadingBar = null;
    target.mLoginEmailButton = null;
    target.mLoginFBButton = null;
    target.mLoginTwitterButton = null;
    target.mLoginPathButton = null;
    target.mPrivacyPolicy = null;
  }
}
