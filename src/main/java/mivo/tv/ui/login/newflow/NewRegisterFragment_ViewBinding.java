/*
 * Wires NewRegisterFragment to its inflated layout. The constructor assigns five view fields and
 * attaches click listeners that call onClick, onClickPrivacyPolicy and backTapped. unbind()
 * reverses this exactly once by nulling the fields and detaching the listeners from the three
 * clickable views.
 */
package mivo.tv.ui.login.newflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class NewRegisterFragment_ViewBinding implements Unbinder {
  private NewRegisterFragment target;

  /**
   * The three clickable views are held only so unbind() can remove their listeners.
   */
  private View view2132018814;

  private View view2132018815;

  private View view2132018810;

  @UiThread
  public NewRegisterFragment_ViewBinding(final NewRegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so layout mismatches fail at bind time.
    target.passwordMessageTextView = Utils.findRequiredViewAsType(source, R.id.passwordMessage, "field 'passwordMessageTextView'", TextView.class);
    target.namaTextView = Utils.findRequiredViewAsType(source, R.id.new_fragment_register_namaTextView, "field 'namaTextView'", TextInputEditText.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.new_fragment_register_editTextView, "field 'editTextView'", TextInputEditText.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.new_fragment_register_progress, "field 'mLoadingBar'", FrameLayout.class);
    // One lookup serves both as the submitButton field and as the onClick target.
    view = Utils.findRequiredView(source, R.id.new_fragment_register_submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.new_fragment_register_submitButton, "field 'submitButton'", Button.class);
    view2132018814 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-thread
    // pass, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_fragment_register_login_privacy_policy, "method 'onClickPrivacyPolicy'");
    view2132018815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_fragment_register_backImageButton, "method 'backTapped'");
    view2132018810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRegisterFragment target = this.target;
    // A second call throws because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordMessageTextView = null;
    target.namaTextView = null;
    target.editTextView = null;
    target.mLoadingBar = null;
    target.submitButton = null;

    // Detaching the listeners keeps later taps from calling into a fragment whose bound fields are
    // now null.
    view2132018814.setOnClickListener(null);
    view2132018814 = null;
    view2132018815.setOnClickListener(null);
    view2132018815 = null;
    view2132018810.setOnClickListener(null);
    view2132018810 = null;
  }
}
