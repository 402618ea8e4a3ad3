/*
 * Binds a MivoUploadVideoActivity's form widgets and click handlers: title, description and tag
 * inputs, voting question and answers, duration spinners and upload progress views. The
 * one-argument constructor passes the activity's window decor view as the search root to the
 * two-argument one. That constructor finds each widget by resource id and assigns it to the
 * activity's field. For seven clickable widgets it also installs a debounced listener that
 * forwards to an activity method. unbind must follow construction and run once; it nulls each
 * bound field and removes those seven listeners.
 */
package mivo.tv.ui.upload.view;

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

/**
 * Butterknife automatically generated class that bind fields and method with widget resource in the view
 *
 */
public class MivoUploadVideoActivity_ViewBinding implements Unbinder {
    /**
     * Reference to the bound activity; unbind sets it to null and uses that null to reject a
     * repeated call.
     */
    private MivoUploadVideoActivity target;

    /**
     * Raw Views of the seven clickable widgets, kept so unbind can remove their listeners; back
     * has no activity field, so this is its only handle.
     */
    private View checkListVoteView;
    private View answerACheckView;
    private View answerBCheckView;
    private View btnSubmitView;
    private View btnSearchTextView;
    private View btnSearchView;
    private View btnBackView;

    @UiThread
    public MivoUploadVideoActivity_ViewBinding(MivoUploadVideoActivity target) {
        // The decor view is the root of the whole window, so every id below must exist somewhere
        // in the activity's layout or the lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MivoUploadVideoActivity_ViewBinding(final MivoUploadVideoActivity target, View source) {
        // Target is stored first so unbind can later reach the activity; if a lookup below throws,
        // the fields assigned before it stay set on the activity.
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field if
        // the id is absent or the widget has another class. A layout change that drops or retypes
        // a widget therefore fails here, at bind time.
        target.checkListVoteLayout = Utils.findRequiredViewAsType(source, R.id.checkListVoteLayout, "field 'checkListVoteLayout'", LinearLayout.class);
        // For clickable widgets the untyped View is fetched first, then cast for the field, so the
        // same object can carry the listener.
        view = Utils.findRequiredView(source, R.id.checkListVote, "field 'checkListVote' and method 'onClickVote'");
        target.checkListVote = Utils.castView(view, R.id.checkListVote, "field 'checkListVote'", CheckBox.class);
        checkListVoteView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // the one in progress, so a quick double tap reaches onClickVote once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // doClick ignores its View argument; the target method takes no parameters.
                target.onClickVote();
            }
        });
        // Field names differ from ids in places (spin is simpleSpinner, option is option_verify,
        // spinnerVotingType is votingTypeSpiner); the id decides which widget is bound.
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
        // onClickSubmit runs on the debounced path too, so a rapid double press on submit yields a
        // single call.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
        // btn_search_text and btn_search, bound further down, both forward to
        // onClickSearchVotingPredeine, so the same search runs whichever is pressed.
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
        // loadingProgress, horizontalProgressBar and textPrecentage use the same ids as in the
        // gallery fragment binding; each binder searches only its own source view.
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar, "field 'horizontalProgressBar'", ProgressBar.class);
        target.textPrecentage = Utils.findRequiredViewAsType(source, R.id.textPrecentage, "field 'textPrecentage'", TextView.class);
        target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layoutUpload, "field 'layoutUpload'", RelativeLayout.class);
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", ScrollView.class);
        // Second handle on the same search handler; its View is kept separately so unbind clears
        // both listeners.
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
        // The back control is bound by listener only; no activity field refers to it.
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
        // Reads target into a local before nulling the member, so the clearing below still reaches
        // the activity.
        MivoUploadVideoActivity target = this.target;
        // This exception means unbind was already called for this binder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset, so the activity holds no widget
        // references after unbinding; touching them later gives NullPointerException.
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

        // Listeners are removed after the fields, and each stored View is dropped too, so this
        // binder keeps no widget alive.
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
        // btnSearchView and btnSearchTextView share one handler but hold separate listener
        // objects, so each is removed on its own.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
