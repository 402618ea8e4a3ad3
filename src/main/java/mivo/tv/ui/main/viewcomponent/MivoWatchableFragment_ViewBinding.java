/*
 * Looks up a MivoWatchableFragment's title, question and two answer text fields from a root view
 * and stores them in the fragment. It also attaches click listeners that call the fragment's
 * cancel and submit. unbind undoes all of this and may run only once per binding.
 */
package mivo.tv.ui.main.viewcomponent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoWatchableFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a second unbind call fails the guard below.
   */
  private MivoWatchableFragment target;

  /**
   * The button views are kept so that unbind can detach their listeners later.
   */
  private View btnCancelView;
  private View btnSubmitView;

  @UiThread
  public MivoWatchableFragment_ViewBinding(final MivoWatchableFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent from
    // source.
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.questionEditText = Utils.findRequiredViewAsType(source, R.id.questionEditText, "field 'questionEditText'", EditText.class);
    target.answer1EditText = Utils.findRequiredViewAsType(source, R.id.answer1EditText, "field 'answer1EditText'", EditText.class);
    target.answer2EditText = Utils.findRequiredViewAsType(source, R.id.answer2EditText, "field 'answer2EditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    btnCancelView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoWatchableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws instead of clearing
    // twice.
    this.target = null;

    target.titleEditText = null;
    target.questionEditText = null;
    target.answer1EditText = null;
    target.answer2EditText = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
