/*
 * Connects MivoChangePasswordActivity to its inflated layout. The constructor looks up each
 * required view under a root view, stores it in the activity's bound fields and attaches click
 * listeners that call onForgotPassword, onClickSave and onClickClose. The clicked views are also
 * kept here so that unbind can detach their listeners; unbind then clears every reference and may
 * run only once.
 */
package mivo.tv.ui.settings.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoChangePasswordActivity_ViewBinding implements Unbinder {
  private MivoChangePasswordActivity target;

  private View forgetPasswordLayoutView;
  private View saveButtonView;
  private View forgotPasswordTextView;
  private View closeButtonView;

  @UiThread
  public MivoChangePasswordActivity_ViewBinding(MivoChangePasswordActivity target) {
    // Used for an activity: the window's decor view is the root, so any id in the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoChangePasswordActivity_ViewBinding(final MivoChangePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollView'", ScrollView.class);
    target.currentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.current_password_layout, "field 'currentPasswordLayout'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.forget_password_layout, "field 'forgetPasswordLayout' and method 'onForgotPassword'");
    target.forgetPasswordLayout = Utils.castView(view, R.id.forget_password_layout, "field 'forgetPasswordLayout'", LinearLayout.class);
    forgetPasswordLayoutView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not start the reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    target.currentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.currentPasswordEditText, "field 'currentPasswordEditText'", EditText.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'newPasswordEditText'", EditText.class);
    target.retypeNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.retypeNewPasswordEditText, "field 'retypeNewPasswordEditText'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    // The save button is only a click target and gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    // A second view leading to onForgotPassword, alongside the forget-password layout.
    view = Utils.findRequiredView(source, R.id.new_fragment_input_password_forgotPassswordTextView, "method 'onForgotPassword'");
    forgotPasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    closeButtonView = view;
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
    MivoChangePasswordActivity target = this.target;
    // Clearing target before anything else lets a second call detect it and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.currentPasswordLayout = null;
    target.forgetPasswordLayout = null;
    target.currentPasswordEditText = null;
    target.newPasswordEditText = null;
    target.retypeNewPasswordEditText = null;
    target.loadingProgress = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    forgetPasswordLayoutView.setOnClickListener(null);
    forgetPasswordLayoutView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    forgotPasswordTextView.setOnClickListener(null);
    forgotPasswordTextView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
