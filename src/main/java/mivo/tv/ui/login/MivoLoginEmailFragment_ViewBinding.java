/*
 * Binds the email fragment's two text fields, forgot-password link, back button and progress view.
 * It sends the fields' keyboard actions and the two taps to the fragment's handlers, and on unbind
 * it clears the five fields.
 */
package mivo.tv.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoLoginEmailFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a second unbind throws.
   */
  private MivoLoginEmailFragment target;

  @UiThread
  public MivoLoginEmailFragment_ViewBinding(final MivoLoginEmailFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws at bind time if the layout has no such id, and the description string is
    // used in that error's message.
    view = Utils.findRequiredView(source, R.id.signin_email, "field 'mEmail' and method 'onEditorActionEmail'");
    target.mEmail = Utils.castView(view, R.id.signin_email, "field 'mEmail'", EditText.class);
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns the handler's result: true marks the keyboard action as handled, and false lets
        // the field apply its default action, such as moving focus.
        return target.onEditorActionEmail(p0, p1, p2);
      }
    });
    // The same view object gets the field and the listener; since EditText extends TextView, the
    // cast made for the listener holds.
    view = Utils.findRequiredView(source, R.id.signin_password, "field 'mPassword' and method 'onEditorActionPassword'");
    target.mPassword = Utils.castView(view, R.id.signin_password, "field 'mPassword'", EditText.class);
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorActionPassword(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mForgotPassword' and method 'onClickForgotPassword'");
    target.mForgotPassword = Utils.castView(view, R.id.forgot_password, "field 'mForgotPassword'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_signin_email_back, "field 'mButtonSigninBack' and method 'onClickButtonEmailBack'");
    target.mButtonSigninBack = Utils.castView(view, R.id.button_signin_email_back, "field 'mButtonSigninBack'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonEmailBack();
      }
    });
    // Bound as a plain View with no cast, so a view of any type with this id works.
    view = Utils.findRequiredView(source, R.id.fragment_login_email_progress, "field 'mLoadingBar'");
    target.mLoadingBar = view;
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoLoginEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mPassword = null;
    target.mForgotPassword = null;
    target.mButtonSigninBack = null;
    target.mLoadingBar = null;
  }
}
