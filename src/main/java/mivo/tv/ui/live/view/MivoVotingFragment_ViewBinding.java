/*
 * Connects MivoVotingFragment's annotated view fields and click methods to an inflated layout, and
 * later undoes that link. The constructor looks up each required view by id, casts it to its
 * field's type and attaches debounced click listeners that call startQuestionButton and
 * onCloseQuestionImageButton. unbind nulls those fields and detaches both listeners, and it may
 * run only once.
 */
package mivo.tv.ui.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

import net.ossrs.yasea.SrsCameraView;

public class MivoVotingFragment_ViewBinding implements Unbinder {
  private MivoVotingFragment target;

  /**
   * Kept so unbind can remove the listeners from these views.
   */
  private View startQuestionButtonView;
  private View closeQuestionButtonView;

  @UiThread
  public MivoVotingFragment_ViewBinding(final MivoVotingFragment target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, the lookup throws an exception whose message
    // uses the description string, such as "field 'questionEditText'".
    target.questionEditText = Utils.findRequiredViewAsType(source, R.id.questionEditText, "field 'questionEditText'", EditText.class);
    target.answer1EditText = Utils.findRequiredViewAsType(source, R.id.answer1EditText, "field 'answer1EditText'", EditText.class);
    target.charAnswer1TextView = Utils.findRequiredViewAsType(source, R.id.charAnswer1TextView, "field 'charAnswer1TextView'", TextView.class);
    target.charQuestionTextView = Utils.findRequiredViewAsType(source, R.id.charQuestionTextView, "field 'charQuestionTextView'", TextView.class);
    target.answer2EditText = Utils.findRequiredViewAsType(source, R.id.answer2EditText, "field 'answer2EditText'", EditText.class);
    target.charAnswer2TextView = Utils.findRequiredViewAsType(source, R.id.charAnswer2TextView, "field 'charAnswer2TextView'", TextView.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.durationText, "field 'durationText'", TextView.class);
    target.spinnerCount = Utils.findRequiredViewAsType(source, R.id.spinnerCount, "field 'spinnerCount'", Spinner.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerType, "field 'spinnerType'", Spinner.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", SrsCameraView.class);
    // One lookup serves both the btnNext field and the startQuestionButton click, so the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.startQuestionButton, "field 'btnNext' and method 'startQuestionButton'");
    target.btnNext = Utils.castView(view, R.id.startQuestionButton, "field 'btnNext'", Button.class);
    startQuestionButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap reaches startQuestionButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startQuestionButton();
      }
    });
    // btnClose has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseQuestionImageButton'");
    closeQuestionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseQuestionImageButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoVotingFragment target = this.target;
    // target is set to null on the next line, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionEditText = null;
    target.answer1EditText = null;
    target.charAnswer1TextView = null;
    target.charQuestionTextView = null;
    target.answer2EditText = null;
    target.charAnswer2TextView = null;
    target.loadingFrameLayout = null;
    target.durationText = null;
    target.spinnerCount = null;
    target.spinnerType = null;
    target.preview = null;
    target.btnNext = null;

    // Removing the listeners drops their references to the fragment before the view fields are
    // cleared.
    startQuestionButtonView.setOnClickListener(null);
    startQuestionButtonView = null;
    closeQuestionButtonView.setOnClickListener(null);
    closeQuestionButtonView = null;
  }
}
