/*
 * Binds the upload gig activity's views by id. It looks up 39 view fields in a root view and
 * stores them on the activity, and it gives eight views click handlers that call activity methods.
 * The one-argument constructor uses the activity window's decor view as that root, so the content
 * view must already be set. The submit button and the upload icon share onClickSubmit, and the two
 * search buttons share onClickSearchVotingPredeine. unbind reverses all of this once: it nulls the
 * 39 fields, removes the eight listeners and drops its own references.
 */
package mivo.tv.ui.upload.gig.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoUploadVideoGigActivity_ViewBinding implements Unbinder {
  private MivoUploadVideoGigActivity target;

  /**
   * Raw views kept so unbind can remove their click listeners; the upload icon and back button are
   * held only here, since the activity has no field for them.
   */
  private View checkListVoteView;
  private View answerACheckView;
  private View answerBCheckView;
  private View btnSubmitView;
  private View btnSearchTextView;
  private View btnSearchView;
  private View icUploadView;
  private View btnBackView;

  @UiThread
  public MivoUploadVideoGigActivity_ViewBinding(MivoUploadVideoGigActivity target) {
    // Reaches the layout through the window decor view, which holds whatever setContentView
    // attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoUploadVideoGigActivity_ViewBinding(final MivoUploadVideoGigActivity target,
      View source) {
    // Kept so unbind can reach the activity again; a non-null value also marks the binding as
    // live.
    this.target = target;

    target.checkListVoteLayout = Utils.findRequiredViewAsType(source, R.id.checkListVoteLayout, "field 'checkListVoteLayout'", LinearLayout.class);
    // The view is first looked up untyped, so the same reference can carry the click listener, and
    // then cast for the field; the description names both field and method for the error raised
    // when the view is missing.
    View view = Utils.findRequiredView(source, R.id.checkListVote, "field 'checkListVote' and method 'onClickVote'");
    target.checkListVote = Utils.castView(view, R.id.checkListVote, "field 'checkListVote'", CheckBox.class);
    checkListVoteView = view;
    // The debouncing wrapper drops clicks that arrive before a runnable posted by the first click
    // has run, so a quick double tap calls onClickVote once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVote();
      }
    });
    // Ids and field names do not always match: simpleSpinner goes to spin, and votingTypeSpiner
    // below goes to spinnerVotingType, so renaming either side means updating the lookup and its
    // description.
    target.spin = Utils.findRequiredViewAsType(source, R.id.simpleSpinner, "field 'spin'", Spinner.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.option_verify, "field 'option'", RadioGroup.class);
    target.answerALayout = Utils.findRequiredViewAsType(source, R.id.answerALayout, "field 'answerALayout'", LinearLayout.class);
    target.answerBLayout = Utils.findRequiredViewAsType(source, R.id.answerBLayout, "field 'answerBLayout'", LinearLayout.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'answerLayout'", LinearLayout.class);
    target.durationLayout = Utils.findRequiredViewAsType(source, R.id.durationLayout, "field 'durationLayout'", LinearLayout.class);
    target.optionVoting = Utils.findRequiredViewAsType(source, R.id.optionVoting, "field 'optionVoting'", LinearLayout.class);
    target.listVoting = Utils.findRequiredViewAsType(source, R.id.listVoting, "field 'listVoting'", LinearLayout.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", LinearLayout.class);
    target.optionPredefineLayout = Utils.findRequiredViewAsType(source, R.id.optionPredefineLayout, "field 'optionPredefineLayout'", LinearLayout.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'descriptionEditText'", EditText.class);
    target.videoTagEditText = Utils.findRequiredViewAsType(source, R.id.videoTagEditText, "field 'videoTagEditText'", EditText.class);
    target.questionEditText = Utils.findRequiredViewAsType(source, R.id.questionEditText, "field 'questionEditText'", EditText.class);
    target.answer1EditText = Utils.findRequiredViewAsType(source, R.id.answer1EditText, "field 'answer1EditText'", EditText.class);
    target.answer2EditText = Utils.findRequiredViewAsType(source, R.id.answer2EditText, "field 'answer2EditText'", EditText.class);
    target.chooseVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.chooseVideoFrameLayout, "field 'chooseVideoFrameLayout'", FrameLayout.class);
    target.spinnerMinute = Utils.findRequiredViewAsType(source, R.id.spinnerMinute, "field 'spinnerMinute'", Spinner.class);
    target.spinnerSecond = Utils.findRequiredViewAsType(source, R.id.spinnerSecond, "field 'spinnerSecond'", Spinner.class);
    target.spinnerVotingType = Utils.findRequiredViewAsType(source, R.id.votingTypeSpiner, "field 'spinnerVotingType'", Spinner.class);
    target.predefineTypeSpiner = Utils.findRequiredViewAsType(source, R.id.predefineTypeSpiner, "field 'predefineTypeSpiner'", Spinner.class);
    target.spinnerCountDuration = Utils.findRequiredViewAsType(source, R.id.spinnerCountDuration, "field 'spinnerCountDuration'", Spinner.class);
    target.spinnerCountTime = Utils.findRequiredViewAsType(source, R.id.spinnerCountTime, "field 'spinnerCountTime'", Spinner.class);
    // The local view is reused for each clickable view, and each value is copied to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.answerACheck, "field 'answerACheck' and method 'onClicCheckA'");
    target.answerACheck = Utils.castView(view, R.id.answerACheck, "field 'answerACheck'", CheckBox.class);
    answerACheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicCheckA();
      }
    });
    view = Utils.findRequiredView(source, R.id.answerBCheck, "field 'answerBCheck' and method 'onClicCheckB'");
    target.answerBCheck = Utils.castView(view, R.id.answerBCheck, "field 'answerBCheck'", CheckBox.class);
    answerBCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicCheckB();
      }
    });
    // Submit is wired here and again on the upload icon below, so both run onClickSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // Same handler as btnSearch below, so the text button and the image button start the same
    // search.
    view = Utils.findRequiredView(source, R.id.btn_search_text, "field 'btnSearchText' and method 'onClickSearchVotingPredeine'");
    target.btnSearchText = Utils.castView(view, R.id.btn_search_text, "field 'btnSearchText'", Button.class);
    btnSearchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchVotingPredeine();
      }
    });
    target.charQuestionTextView = Utils.findRequiredViewAsType(source, R.id.charQuestionTextView, "field 'charQuestionTextView'", TextView.class);
    target.charAnswer1TextView = Utils.findRequiredViewAsType(source, R.id.charAnswer1TextView, "field 'charAnswer1TextView'", TextView.class);
    target.charAnswer2TextView = Utils.findRequiredViewAsType(source, R.id.charAnswer2TextView, "field 'charAnswer2TextView'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar, "field 'horizontalProgressBar'", ProgressBar.class);
    target.textPrecentage = Utils.findRequiredViewAsType(source, R.id.textPrecentage, "field 'textPrecentage'", TextView.class);
    target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layoutUpload, "field 'layoutUpload'", RelativeLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", ScrollView.class);
    // Cast to ImageButton, while btn_search_text is cast to Button; each cast must match the view
    // class in the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClickSearchVotingPredeine'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchVotingPredeine();
      }
    });
    target.txtDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'txtDialogTitle'", TextView.class);
    // Only a click target: no activity field receives this view, so its description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.ic_upload, "method 'onClickSubmit'");
    icUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // The back button also has no field; the click listener is its only link to the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the activity can still be reached below.
    MivoUploadVideoGigActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references, and any later use of them
    // fails with a null pointer.
    target.checkListVoteLayout = null;
    target.checkListVote = null;
    target.spin = null;
    target.option = null;
    target.answerALayout = null;
    target.answerBLayout = null;
    target.answerLayout = null;
    target.durationLayout = null;
    target.optionVoting = null;
    target.listVoting = null;
    target.questionLayout = null;
    target.optionPredefineLayout = null;
    target.titleEditText = null;
    target.descriptionEditText = null;
    target.videoTagEditText = null;
    target.questionEditText = null;
    target.answer1EditText = null;
    target.answer2EditText = null;
    target.chooseVideoFrameLayout = null;
    target.spinnerMinute = null;
    target.spinnerSecond = null;
    target.spinnerVotingType = null;
    target.predefineTypeSpiner = null;
    target.spinnerCountDuration = null;
    target.spinnerCountTime = null;
    target.answerACheck = null;
    target.answerBCheck = null;
    target.btnSubmit = null;
    target.btnSearchText = null;
    target.charQuestionTextView = null;
    target.charAnswer1TextView = null;
    target.charAnswer2TextView = null;
    target.loadingProgress = null;
    target.horizontalProgressBar = null;
    target.textPrecentage = null;
    target.layoutUpload = null;
    target.scrollLayout = null;
    target.btnSearch = null;
    target.txtDialogTitle = null;

    // Each listener captures the activity, so removing it from its view breaks that link; the view
    // fields are then nulled so this binding holds no views either.
    checkListVoteView.setOnClickListener(null);
    checkListVoteView = null;
    answerACheckView.setOnClickListener(null);
    answerACheckView = null;
    answerBCheckView.setOnClickListener(null);
    answerBCheckView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnSearchTextView.setOnClickListener(null);
    btnSearchTextView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    icUploadView.setOnClickListener(null);
    icUploadView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
