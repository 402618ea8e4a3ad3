/*
 * Binds the password layout's views into a NewLoginPasswordFragment and sends taps on submit,
 * forgot password, privacy policy and back to its handler methods. The constructor stores each
 * found view in the fragment and keeps its own reference to each view given a listener. unbind
 * clears both and may be called only once.
 */
package mivo.tv.ui.login.newflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class NewLoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private NewLoginPasswordFragment target;

  /**
   * Kept only so unbind can detach listeners. The privacy policy and back views have listeners but
   * no fragment field.
   */
  private View viewSubmitButton;

  private View viewForgotPassword;

  private View viewPrivacyPolicy;

  private View viewBack;

  /**
   * Must run on the UI thread. Each lookup throws with the quoted field or method description when
   * the id is missing from source, so every id here must exist in the layout.
   */
  @UiThread
  public NewLoginPasswordFragment_ViewBinding(final NewLoginPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.passwordTitleTextView = Utils.findRequiredViewAsType(source, R.id.passwordTitle, "field 'passwordTitleTextView'", TextView.class);
    target.passwordMessageTextView = Utils.findRequiredViewAsType(source, R.id.passwordMessage, "field 'passwordMessageTextView'", TextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.new_fragment_input_password_editTextView, "field 'passwordEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.new_fragment_input_password_submitButton, "field 'submitButton' and method 'submitTapped'");
    target.submitButton = Utils.castView(view, R.id.new_fragment_input_password_submitButton, "field 'submitButton'", Button.class);
    viewSubmitButton = view;
    // Debounced, so a click arriving right after another is dropped and a double tap calls
    // submitTapped only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitTapped();
      }
    });
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.new_fragment_input_password_nameTextView, "field 'nameTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.new_fragment_input_password_imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_fragment_input_password_forgotPassswordTextView, "field 'forgotPassswordTextView' and method 'onForgotPassword'");
    target.forgotPassswordTextView = Utils.castView(view, R.id.new_fragment_input_password_forgotPassswordTextView, "field 'forgotPassswordTextView'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.new_fragment_password_progress, "field 'mLoadingBar'", FrameLayout.class);
    // Only a listener is attached; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.new_fragment_password_login_privacy_policy, "method 'onClickPrivacyPolicy'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicy();
      }
    });
    // The back button is bound only to the fragment's onClick handler and has no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.new_fragment_input_password_backImageButton, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * CallSuper makes any overriding subclass call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewLoginPasswordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordTitleTextView = null;
    target.passwordMessageTextView = null;
    target.passwordEditText = null;
    target.submitButton = null;
    target.nameTextView = null;
    target.imageView = null;
    target.forgotPassswordTextView = null;
    target.mLoadingBar = null;

    // Listeners are removed because each one holds the fragment, which would otherwise stay
    // reachable from the views.
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
