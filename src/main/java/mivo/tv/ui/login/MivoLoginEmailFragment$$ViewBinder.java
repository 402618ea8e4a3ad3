package mivo.tv.ui.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mivo.tv.R;

public class MivoLoginEmailFragment$$ViewBinder<T extends MivoLoginEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signin_email, "field 'mEmail' and method 'onEditorActionEmail'");
    target.mEmail = finder.castView(view, R.id.signin_email, "field 'mEmail'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorActionEmail(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.signin_password, "field 'mPassword' and method 'onEditorActionPassword'");
    target.mPassword = finder.castView(view, R.id.signin_password, "field 'mPassword'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorActionPassword(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'mForgotPassword' and method 'onClickForgotPassword'");
    target.mForgotPassword = finder.castView(view, R.id.forgot_password, "field 'mForgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.button_signin_email_back, "field 'mButtonSigninBack' and method 'onClickButtonEmailBack'");
    target.mButtonSigninBack = finder.castView(view, R.id.button_signin_email_back, "field 'mButtonSigninBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonEmailBack();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_login_email_progress, "field 'mLoadingBar'");
    target.mLoadingBar = view;
  }

  @Override
  public void unbind(T target) {
    target.mEmail = null;
    target.mPassword = null;
    target.mForgotPassword = null;
    target.mButtonSigninBack = null;
    target.mLoadingBar = null;
  }
}
