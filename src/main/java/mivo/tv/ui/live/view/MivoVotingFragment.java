/*
 * Lets a user write a voting question with two answers and send it, either to a live session or
 * attached to an existing video. Which path is taken depends on the activity name set through
 * setActivityName. With "LIVE_ACTIVITY" the camera preview shows and sending goes through
 * FirebaseServerManager; with any other name it goes through MivoServerManager.updateVideo, with a
 * duration built from the two spinners. Text watchers enable the start button only while all three
 * fields hold text. An EventBus subscription, live between onResume and onPause, hides the loading
 * overlay when the video update result arrives and posts SendVotingQuestionEvent when that update
 * succeeded.
 */
package mivo.tv.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mivo.tv.R;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.event.SendVotingQuestionEvent;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.common.MivoVotingDefaultAdapter;
import mivo.tv.util.event.ChangeVideoDataEvent;
import mivo.tv.util.singleton.FirebaseServerManager;
import mivo.tv.util.singleton.MivoServerManager;

import net.ossrs.yasea.SrsCameraView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoVotingFragment extends Fragment {
    private final static String TAG = "MivoVotingFragment";
    private int questionId;
    private View view;
    @BindView(R.id.questionEditText) EditText questionEditText;
    @BindView(R.id.answer1EditText) EditText answer1EditText;
    @BindView(R.id.charAnswer1TextView) TextView charAnswer1TextView;
    @BindView(R.id.charQuestionTextView) TextView charQuestionTextView;
    @BindView(R.id.answer2EditText) EditText answer2EditText;
    @BindView(R.id.charAnswer2TextView) TextView charAnswer2TextView;
    @BindView(R.id.loadingFrameLayout) FrameLayout loadingFrameLayout;
    @BindView(R.id.durationText) TextView durationText;
    @BindView(R.id.spinnerCount) Spinner spinnerCount;
    @BindView(R.id.spinnerType) Spinner spinnerType;
    @BindView(R.id.preview) SrsCameraView preview;
    @BindView(R.id.startQuestionButton)
    Button btnNext;

    /**
     * Holds the labels of whichever count list, hours or days, is on spinnerCount; the count
     * listener parses the chosen entry as an int, so every entry of those arrays must be a plain
     * integer.
     */
    private String[] recourseList = null;
    /**
     * Both adapters are kept as fields so the type listener can swap them without rebuilding them.
     */
    private ArrayAdapter<String> spinnerDayAdapter,spinnerHourAdapter;
    private String typeDuration;
    /**
     * Stays 0 until the count spinner reports a selection; startQuestionButton treats 0 as one
     * day.
     */
    private int countDuration;
    /**
     * Picks the unit, "days" or "hours", that startQuestionButton passes to convertDuration.
     */
    private boolean isDaysType;
    private MivoVotingDefaultAdapter customAdapter;
    /**
     * Compared case-insensitively with "LIVE_ACTIVITY" in isOnLiveStreaming; null counts as not
     * live.
     */
    private String activityName;

    /**
     * Released in onDestroyView, which nulls every bound view field, so clean and hideLoading
     * check for null.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_voting, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so the fields exist and start empty.
        clean();
        // Both branches hide the duration controls; only the preview's visibility differs.
        if (isOnLiveStreaming()) {
            preview.setVisibility(View.VISIBLE);
            hiddenDuration(true);
        } else {
            preview.setVisibility(View.GONE);
            hiddenDuration(true);
        }

        ArrayAdapter<String> spinnerTypeAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.typeVoting));
        spinnerHourAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.hourVoting));
        spinnerDayAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.dayVoting));

        // Matches the hour adapter that spinnerCount starts with, so a count index reads from the
        // list on screen.
        recourseList = getResources().getStringArray(R.array.hourVoting);
        spinnerType.setAdapter(spinnerTypeAdapter);
        spinnerCount.setAdapter(spinnerHourAdapter);

        // The button starts disabled; the text watchers turn it on once all three fields have
        // text.
        setEnable(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingFrameLayout.setVisibility(View.GONE);

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("spinner Type" + recourseList[position]);
                // A type label of "days" or "hari", in any case, switches to the day list, and any
                // other label switches to hours; for example, picking "Days" loads dayVoting into
                // recourseList, swaps in spinnerDayAdapter and sets isDaysType to true.
                if(getResources().getStringArray(R.array.typeVoting)[position].equalsIgnoreCase("days")
                        || getResources().getStringArray(R.array.typeVoting)[position].equalsIgnoreCase("hari")){
                    recourseList = getResources().getStringArray(R.array.dayVoting);
                    spinnerCount.setAdapter(null);
                    spinnerCount.setAdapter(spinnerDayAdapter);
                    isDaysType = true;
                    typeDuration = "days";
                }else{
                    recourseList = getResources().getStringArray(R.array.hourVoting);
                    spinnerCount.setAdapter(null);
                    spinnerCount.setAdapter(spinnerHourAdapter);
                    typeDuration = "hours";
                    isDaysType = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("spinner Count" + recourseList[position]);
                // For example, picking "3" from the hour list sets countDuration to 3; a label
                // that is not a number would throw NumberFormatException.
                countDuration = Integer.parseInt(recourseList[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        questionEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Re-checks all three fields on each change and shows the length against 60, such as
            // "12/60"; this counter only displays the length.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isValid();
                charQuestionTextView.setText(s.length() + "/60");
            }

            public void afterTextChanged(Editable s) {

            }
        });

        answer1EditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same as the question watcher, but the counter reads against 20.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isValid();
                charAnswer1TextView.setText(s.length() + "/20");
            }

            public void afterTextChanged(Editable s) {

            }
        });

        answer2EditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isValid();
                charAnswer2TextView.setText(s.length() + "/20");
            }

            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // Each time the fragment starts, the form is reset, so coming back to it shows empty
        // fields and a disabled button.
        questionId = 0;
        clean();
        if (isOnLiveStreaming()) {
            preview.setVisibility(View.VISIBLE);
            hiddenDuration(true);
        } else {
            preview.setVisibility(View.GONE);
            hiddenDuration(true);
        }
        setEnable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment receives getVideoUpdate only between onResume and this call.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard is needed because greenrobot EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadingFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Checks the trimmed texts in order (question, answer 1, answer 2) and shows only the first
     * error. A field holding only spaces passes isValid but is rejected here.
     */
    @OnClick(R.id.startQuestionButton)
    public void startQuestionButton() {
        String question = questionEditText.getText().toString().trim();
        String answer1 = answer1EditText.getText().toString().trim();
        String answer2 = answer2EditText.getText().toString().trim();
        if (question.length() == 0) {
            Toast.makeText(getActivity(), R.string.error_question, Toast.LENGTH_SHORT).show();
        } else if (answer1.length() == 0) {
            Toast.makeText(getActivity(), R.string.error_answer1, Toast.LENGTH_SHORT).show();
        } else if (answer2.length() == 0) {
            Toast.makeText(getActivity(), R.string.error_answer2, Toast.LENGTH_SHORT).show();
        } else {
            hideSoftKeyboard();
            // The overlay stays up until getVideoUpdate or hideLoading hides it.
            loadingFrameLayout.setVisibility(View.VISIBLE);
            if (isOnLiveStreaming()) {
                // The live path sends only the texts; the spinners play no part.
                FirebaseServerManager.getInstance().createVotingSession(question, answer1, answer2);
            }else{
                long duration = 0;
                // No duration picked yet: default to one day
                if(countDuration == 0 ){
                    isDaysType = true;
                    countDuration = 1;
                }
                // Example: with the hours type and 3 picked, this calls convertDuration("hours",
                // 3); with nothing picked, the lines above turn it into convertDuration("days",
                // 1).
                if(isDaysType)
                    duration = MivoInterfaceManager.getInstance().convertDuration("days",countDuration);
                else
                    duration = MivoInterfaceManager.getInstance().convertDuration("hours",countDuration);

                // Casts the host to MivoMainActivity and uses the id from its getWatchableEdit();
                // any other host activity throws ClassCastException here.
                MivoServerManager.getInstance().updateVideo(null, question, answer1, answer2,
                        ((MivoMainActivity)getActivity()).getWatchableEdit().getId(), duration, false);
            }
        }
    }


    /**
     * Uses the window token of the focused view; with no focused view it does nothing.
     */
    public void hideSoftKeyboard() {
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The null checks let this run before binding or after onDestroyView without throwing.
     */
    public void clean() {
        if(questionEditText != null)
            questionEditText.setText("");
        if(answer1EditText != null)
            answer1EditText.setText("");
        if(answer2EditText != null)
            answer2EditText.setText("");
        if(loadingFrameLayout!=null)
            loadingFrameLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnClose)
    public void onCloseQuestionImageButton() {
        hideSoftKeyboard();
        clean();
        // Both hosts get changeFragment(1); only the cast differs, chosen by isOnLiveStreaming.
        if(isOnLiveStreaming())
            ((MivoLiveActivity) getActivity()).changeFragment(1);
        else
            ((MivoMainActivity) getActivity()).changeFragment(1);
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Shows or hides the label and both spinners together.
     */
    public void hiddenDuration(boolean isHidden){
        if(isHidden){
            durationText.setVisibility(View.GONE);
            spinnerCount.setVisibility(View.GONE);
            spinnerType.setVisibility(View.GONE);
        }else{
            durationText.setVisibility(View.VISIBLE);
            spinnerCount.setVisibility(View.VISIBLE);
            spinnerType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard and the overlay whatever the outcome, and posts
     * SendVotingQuestionEvent(null) only when the event has no retrofitError.
     */
    @Subscribe
    public void getVideoUpdate(ChangeVideoDataEvent event) {
        hideSoftKeyboard();
        loadingFrameLayout.setVisibility(View.GONE);

        if(event.retrofitError ==null) {
            EventBus.getDefault().post(new SendVotingQuestionEvent(null));
        }
    }

    /**
     * Null-checked so it can be called from outside even after the view is destroyed.
     */
    public void hideLoading() {
        if(loadingFrameLayout != null)
            loadingFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Uses untrimmed lengths, so text made only of spaces still enables the button.
     */
    public void isValid() {
        if (questionEditText.getText()==null || questionEditText.getText().toString()==null
                || questionEditText.getText().toString().length()<=0|| answer1EditText.getText()==null
                || answer1EditText.getText().toString()==null|| answer1EditText.getText().toString().length()<=0
                || answer2EditText.getText()==null|| answer2EditText.getText().toString()==null
                || answer2EditText.getText().toString().length()<=0) {
            setEnable(false);
        } else {
            setEnable(true);
        }
    }

    /**
     * Enabled shows crayon_orange with white text; disabled shows crayon_orange_disable with dark
     * grey text.
     */
    public void setEnable(boolean enable) {
        if (enable) {
            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
            btnNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnNext.setEnabled(false);
            btnNext.setBackgroundColor(getResources().getColor(R.color.crayon_orange_disable));
            btnNext.setTextColor(Color.parseColor("#404040"));
        }
    }

    public boolean isOnLiveStreaming() {
        // A null name returns false, so the fragment behaves as not live until setActivityName is
        // called.
        return getActivityName() == null ? false : getActivityName().equalsIgnoreCase("LIVE_ACTIVITY");
    }
}
