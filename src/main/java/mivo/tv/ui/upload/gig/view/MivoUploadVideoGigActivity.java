/*
 * Runs the screen for uploading a video, either to a gig (when the launching intent carries a gig
 * id) or as a general upload that may carry a trivia or polling question with a chosen answer
 * time. The selected file's path and length live in the gallery fragment's stringUri and
 * stringDuration fields; playVideo previews that file with ExoPlayer and also sets fileToUpload.
 * On submit, the form values go to MivoServerManager. Later, an UploadVideoEvent supplies a URL
 * from which an S3 object key is cut, and TransferUtility uploads fileToUpload under that key.
 * Upload progress is shown in a notification and on the form's progress bar, and a finished
 * transfer returns to the gigs screen or the main screen. EventBus delivery only works between
 * onResume and onPause, and the S3 client must be built before setTransferUtility and playVideo
 * must run before setFileToUpload.
 */
package mivo.tv.ui.upload.gig.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.event.SendVotingQuestionEvent;
import mivo.tv.ui.live.view.boarding.MivoVotingDefaultFragment;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.upload.adapter.MivoSpinnerAdapter;
import mivo.tv.ui.upload.event.UploadVideoEvent;
import mivo.tv.ui.upload.view.MivoUploadGalleryFragment;
import mivo.tv.util.api.vod.MivoVotingPredefine;
import mivo.tv.util.common.Exoplayer.DefaultTimeBar;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.MivoVotingDefaultAdapter;
import mivo.tv.util.event.ChangeVideoDataEvent;
import mivo.tv.util.event.GetProgressUploadEvent;
import mivo.tv.util.singleton.MivoServerManager;
import mivo.tv.util.thread.ThreadRunnableTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click target for predefined-question picks (left empty here) and for spinner picks
 * from MivoSpinnerAdapter, which onClickList turns into predefine or voting-type changes.
 */
public class MivoUploadVideoGigActivity extends AppCompatActivity implements MivoVotingDefaultAdapter.OnPredefineClickList, MivoSpinnerAdapter.OnSpinnerClickList {
    private static final String TAG = "MivoUploadActivity";
    /**
     * Read from the intent extras in onCreate; for gig uploads gigTitle becomes the uploaded
     * title, and validationSubmit replaces a null gigTitle with the gig id as text.
     */
    public int gigId;
    public String gigTitle;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.checkListVoteLayout)
    LinearLayout checkListVoteLayout;

    @BindView(R.id.durationLayout)
    LinearLayout durationLayout;

    @BindView(R.id.titleEditText)
    EditText titleEditText;

    @BindView(R.id.descriptionEditText)
    EditText descriptionEditText;

    @BindView(R.id.videoTagEditText)
    EditText videoTagEditText;

    @BindView(R.id.horizontal_progress_bar)
    ProgressBar horizontalProgressBar;

    @BindView(R.id.textPrecentage)
    TextView textPrecentage;

    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.layoutUpload)
    RelativeLayout layoutUpload;

    @BindView(R.id.chooseVideoFrameLayout)
    FrameLayout chooseVideoFrameLayout;

    @BindView(R.id.txt_dialog_title)
    TextView txtDialogTitle;

    @BindView(R.id.simpleSpinner)
    Spinner spin;

    @BindView(R.id.spinnerMinute)
    Spinner spinnerMinute;

    @BindView(R.id.spinnerSecond)
    Spinner spinnerSecond;

    @BindView(R.id.optionVoting)
    LinearLayout optionVoting;

    @BindView(R.id.listVoting)
    LinearLayout listVoting;

    @BindView(R.id.votingTypeSpiner)
    Spinner spinnerVotingType;

    @BindView(R.id.spinnerCountTime)
    Spinner spinnerCountTime;


    @BindView(R.id.spinnerCountDuration)
    Spinner spinnerCountDuration;

    @BindView(R.id.predefineTypeSpiner)
    Spinner predefineTypeSpiner;

    @BindView(R.id.checkListVote)
    CheckBox checkListVote;

    @BindView(R.id.answer1EditText)
    EditText answer1EditText;

    @BindView(R.id.answer2EditText)
    EditText answer2EditText;

    @BindView(R.id.option_verify)
    RadioGroup option;

    @BindView(R.id.questionEditText)
    EditText questionEditText;

    @BindView(R.id.answerACheck)
    CheckBox answerACheck;

    @BindView(R.id.answerBCheck)
    CheckBox answerBCheck;

    @BindView(R.id.btn_search)
    ImageButton btnSearch;

    @BindView(R.id.btn_search_text)
    Button btnSearchText;

    @BindView(R.id.answerLayout)
    LinearLayout answerLayout;

    @BindView(R.id.answerALayout)
    LinearLayout answerALayout;

    @BindView(R.id.answerBLayout)
    LinearLayout answerBLayout;

    @BindView(R.id.optionPredefineLayout)
    LinearLayout optionPredefineLayout;

    @BindView(R.id.questionLayout)
    LinearLayout questionLayout;

    @BindView(R.id.charQuestionTextView)
    TextView charQuestionTextView;

    @BindView(R.id.charAnswer1TextView)
    TextView charAnswer1TextView;

    @BindView(R.id.charAnswer2TextView)
    TextView charAnswer2TextView;

    @BindView(R.id.scrollLayout)
    ScrollView scrollLayout;

    private MivoVotingDefaultAdapter customAdapter;
    private FragmentManager fragmentManager;
    private MivoUploadGalleryFragment mivoUploadGalleryFragment;
    private MivoVotingDefaultFragment mMivoVotingDefaultFragment;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private ArrayAdapter<String> spinnerVotingTypeAdapter;
    private ArrayAdapter<String> spinnerPredefineTypeAdapter;
    private ArrayAdapter<String> spinnerVotingCountHourAdapter;
    private ArrayAdapter<String> spinnerVotingCountDayAdapter;
    private ArrayAdapter<String> spinnerVotingDurationCountAdapter;
    private ArrayAdapter<String> spinnerMinuteAdapter;
    private ArrayAdapter<String> spinnerSecondAdapter;
    private ArrayAdapter<String> spinnerSecondAdapterMax;
    /**
     * Result of MivoInterfaceManager.convertDuration for the voting duration, built in
     * onClickSubmit from durationType and durationCount, which the duration spinners set.
     */
    private String duration;
    private String durationType;
    private Integer durationCount;
    /**
     * The four fields answer, isUnique, questionId and answerTime stay null for polling and for
     * uploads without voting; only the trivia branch of onClickSubmit fills answer, isUnique and
     * answerTime.
     */
    private String answer = null;
    private String votingType;
    private String predefineType;
    private Integer questionId;
    private Integer answerTime;
    private Boolean isUnique = null;
    /**
     * True only when onCreate found a gig id extra; it picks the gig or general path in submit, in
     * back handling and after the upload finishes.
     */
    public boolean isUploaForGIG;
    /**
     * Set when the intent carries a recorded video's duration; back navigation then leaves the
     * activity instead of returning to the gallery fragment.
     */
    public boolean isFromRecordVideo;
    /**
     * countMinute and countSecond hold the strings picked in the answer-time spinners;
     * minuteString and secondString hold the selected video's length as two-digit minutes and
     * seconds.
     */
    private String countMinute;
    private String countSecond;
    private String minuteString;
    private String secondString;
    public String votingTypeContant;
    /**
     * Recreated on each onResume and cancelled on pause and when the gallery is reopened; it
     * drives the on-screen playback position text.
     */
    private ThreadRunnableTask timerRunnableTask;
    /**
     * Predefined question picked through setVotingDefault; when it is non-null the question and
     * answer fields are filled from it and locked.
     */
    private MivoVotingPredefine votingDefault;
    public SimpleExoPlayer exoPlayer;
    private SimpleExoPlayerView mVideoView;
    private DefaultTimeBar progressBar;
    private RelativeLayout backgroundBelowSeek;
    private ImageButton exoPlay;
    private ImageButton icReplay;
    private ImageButton exoPause;
    private RelativeLayout layoutButton;
    /**
     * Built by setAnswerDurationAdapter so the trivia answer time cannot exceed the video's
     * length.
     */
    public List<String> minuteDurationList;
    public List<String> secondDurationList;
    private TextView currentPositionTxt, totalDurationTxt;
    /**
     * Id of the transfer whose progress drives the on-screen bar and the final navigation; 0 means
     * no transfer has claimed it yet.
     */
    private int lastUpload;

    /**
     * onResume runs many times, and addTextChangedListener stacks a new watcher on each call, so
     * this flag keeps the text watchers to a single set.
     */
    private boolean textWatchersAdded;

    /**
     * The S3 client is built in setAmazonS3Client and wrapped by transferUtility; fileToUpload is
     * assigned in playVideo and is both the uploaded file and the notification's target.
     */
    AmazonS3 s3;
    TransferUtility transferUtility;
    File fileToUpload;

    /**
     * Set when playback reaches STATE_ENDED, so the next press of play seeks back to 0 before
     * resuming.
     */
    private boolean isEndTrack = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_video_gig_activity);
        ButterKnife.bind(this);

        // A gig id extra switches the screen to gig mode: gig title text, no vote checkbox and all
        // voting sections hidden.
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.gigId) != null) {
            gigId = Integer.parseInt(getIntent().getExtras().get(MivoConstant.gigId).toString());
            gigTitle = getIntent().getExtras().get(MivoConstant.gigTitle).toString();
            isUploaForGIG = true;
            txtDialogTitle.setText(getResources().getString(R.string.upload_video_gig));
            checkListVoteLayout.setVisibility(View.GONE);
            hiddenVoting();
        } else {
            isUploaForGIG = false;
        }

        mivoUploadGalleryFragment = new MivoUploadGalleryFragment();
        mMivoVotingDefaultFragment = new MivoVotingDefaultFragment();

        fragmentManager = this.getSupportFragmentManager();

        // A recorded video arrives with its duration and path, which are stored straight into the
        // gallery fragment's fields so that playVideo and setAnswerDurationAdapter can read them
        // without the gallery being shown.
        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.durationVideoRecord) != null) {
            mivoUploadGalleryFragment.stringDuration = getIntent().getExtras().get(MivoConstant.durationVideoRecord).toString();
            mivoUploadGalleryFragment.stringUri = getIntent().getExtras().get(MivoConstant.pathVideoRecord).toString();
            isFromRecordVideo = true;
        } else {
            // Without a recorded video, the gallery fragment is shown so the user can pick a file.
            changeFragment(0);
        }
        this.setEnable(false);
        // Each spinner gets its values from a string array resource, and the voting-count spinner
        // starts on the day list until the duration spinner picks hours.
        spinnerPredefineTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.predefineQuestion));
        spinnerPredefineTypeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        predefineTypeSpiner.setAdapter(spinnerPredefineTypeAdapter);

        spinnerVotingTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.typeVoting));
        spinnerVotingTypeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinnerVotingType.setAdapter(spinnerVotingTypeAdapter);

        spinnerVotingCountHourAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.hourVoting));
        spinnerVotingCountDayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.dayVoting));
        spinnerVotingDurationCountAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.durationVoting));
        spinnerVotingCountHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVotingCountDayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVotingDurationCountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCountTime.setAdapter(spinnerVotingCountDayAdapter);
        spinnerCountDuration.setAdapter(spinnerVotingDurationCountAdapter);


        // initPlayer looks up the player views, so it has to come before openUploadFormulir, whose
        // playVideo uses mVideoView.
        initPlayer();

        if (getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.durationVideoRecord) != null) {

            openUploadFormulir();
        }

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                getApplicationContext(),
                "ap-southeast-1:YOUR_IDENTITY_POOL_ID",
                Regions.AP_SOUTHEAST_1
        );
        // credentialsProvider builds s3, which setTransferUtility needs, so these two calls must
        // stay in this order.
        credentialsProvider();
        setTransferUtility();
    }

    /**
     * ButterKnife binds this handler to two views whose ids are written as plain numbers. It fills
     * the voting fields, then sends the form through the gig or general upload call of
     * MivoServerManager.
     */
    @OnClick({2132018124, 2132018098})
    public void onClickSubmit() {
        if (validationSubmit(true)) {
            loadingProgress.setVisibility(View.VISIBLE);

            // Voting values are only read when the voting section is visible; otherwise all four
            // voting fields are cleared to null.
            if (optionVoting.getVisibility() == View.VISIBLE) {
                // A predefined question requires a pick; without one the handler shows an error
                // toast and returns before any upload starts.
                if (predefineType.equalsIgnoreCase(getResources().getString(R.string.Yes))) {
                    if (votingDefault == null) {
                        Toast.makeText(this, R.string.error_predefine, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    questionId = votingDefault.getId();
                } else {
                    questionId = null;
                }

                if (votingType.equalsIgnoreCase(getResources().getString(R.string.polling))) {

                    isUnique = null;
                    answerTime = null;
                    answer = null;
                }

                // Example: with countMinute "01" and countSecond "30", answerTime is (30 + 1 * 60)
                // * 1000 = 90000 milliseconds.
                if (votingType.equalsIgnoreCase(getResources().getString(R.string.trivia))) {
                    isUnique = true;
                    answerTime = (Integer.parseInt(countSecond) + (Integer.parseInt(countMinute) * 60)) * 1000;
                    // A predefined trivia question always sends ANSWER_1; a typed one sends
                    // whichever of the two answer checkboxes is checked, and answer stays null if
                    // neither is checked.
                    if (predefineType.equalsIgnoreCase(getResources().getString(R.string.Yes))) {
                        answer = MivoConstant.ANSWER_1;
                    } else {
                        if (answerACheck.isChecked()) {
                            answer = MivoConstant.ANSWER_1;
                        } else if (answerBCheck.isChecked()) {
                            answer = MivoConstant.ANSWER_2;
                        }
                    }
                }
            } else {
                isUnique = null;
                answerTime = null;
                answer = null;
                questionId = null;
            }

            // The server-side file name is the current epoch milliseconds followed by ".mp4".
            String orginal_name = System.currentTimeMillis() + ".mp4";

            // Gig uploads send only the gig title, the description, the file path, the name and
            // the gig id; the tag, voting and duration fields are left out.
            if (isUploaForGIG) {
                MivoServerManager.getInstance().uploadVideoGig(gigTitle, descriptionEditText.getText().toString(),
                        mivoUploadGalleryFragment.stringUri, orginal_name, gigId);
            } else {
                duration = MivoInterfaceManager.getInstance().convertDuration(durationType, durationCount) + "";
                MivoServerManager.getInstance().uploadVideo(titleEditText.getText().toString(), descriptionEditText.getText().toString(),
                        videoTagEditText.getText().toString(), mivoUploadGalleryFragment.stringUri, orginal_name, duration, questionEditText.getText().toString(),
                        answer1EditText.getText().toString(), answer2EditText.getText().toString(), questionId, isUnique, answer, answerTime);
            }
        }
        // Runs whether or not validation passed, so the keyboard is closed after every tap.
        hideSoftKeyboard();
    }

    @OnClick({R.id.btn_search, R.id.btn_search_text})
    public void onClickSearchVotingPredeine() {
        changeFragment(1);
    }

    public void showVoting() {
        optionVoting.setVisibility(View.VISIBLE);
    }

    /**
     * Calls showTriviaMode first and then hides everything it showed, plus the search buttons and
     * the answer rows, so no voting section stays visible.
     */
    public void hiddenVoting() {

        showTriviaMode();
        answerLayout.setVisibility(View.GONE);
        durationLayout.setVisibility(View.GONE);
        listVoting.setVisibility(View.GONE);
        optionVoting.setVisibility(View.GONE);
        btnSearch.setVisibility(View.GONE);
        btnSearchText.setVisibility(View.GONE);
        optionPredefineLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);
        answerALayout.setVisibility(View.GONE);
        answerBLayout.setVisibility(View.GONE);
    }

    /**
     * Polling has no correct answer, so the answer checkboxes and the answer layout are hidden
     * while the question and both answer rows stay visible.
     */
    public void showPollingMode() {
        answerACheck.setVisibility(View.GONE);
        answerBCheck.setVisibility(View.GONE);
        durationLayout.setVisibility(View.GONE);
        optionPredefineLayout.setVisibility(View.VISIBLE);
        if (votingDefault != null) {
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);
        } else {
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);
        }
        listVoting.setVisibility(View.GONE);
        answerLayout.setVisibility(View.GONE);
        btnSearchText.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the minute and second spinners for the trivia answer time, bounded by the selected
     * video's length. Without a known duration, fixed resource arrays are used instead.
     */
    public void setAnswerDurationAdapter() {
        if (mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.stringDuration != null && !mivoUploadGalleryFragment.stringDuration.equalsIgnoreCase("")) {

            // Example: stringDuration "125000" gives 125 seconds minus 2 * 60, so secondString
            // "05" and minuteString "02".
            secondString = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(mivoUploadGalleryFragment.stringDuration))
                    -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mivoUploadGalleryFragment.stringDuration))));
            minuteString = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mivoUploadGalleryFragment.stringDuration)));

            Integer minuteMax = Integer.parseInt(minuteString);
            Integer secondMax = Integer.parseInt(secondString);


            minuteDurationList = new ArrayList<>();
            secondDurationList = new ArrayList<>();

            int count;
            // When the length is whole minutes the last minute cannot be offered. For 125000 ms,
            // count is 2 and the minute list is 00, 01, 02; for 120000 ms, count is 1 and the list
            // is 00, 01.
            if (secondMax == 0) {
                count = minuteMax - 1;
            } else {
                count = minuteMax;
            }

            for (int i = 0; i <= count; i++) {
                if (i < 10) {
                    minuteDurationList.add("0" + i);
                } else {
                    minuteDurationList.add("" + i);
                }
            }
            spinnerMinuteAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, minuteDurationList);

            // The seconds list runs from 00 up to one below the leftover seconds, so 125000 ms
            // gives 00 to 04, and whole minutes give an empty list.
            for (int i = 0; i < secondMax; i++) {
                if (i < 10) {
                    secondDurationList.add("0" + i);
                } else {
                    secondDurationList.add("" + i);
                }
            }

            spinnerSecondAdapterMax = new ArrayAdapter<String>(this, R.layout.spinner_item, secondDurationList);


            // Under a minute (say 45000 ms, "00" and "45"), the seconds spinner always uses the
            // bounded list 00 to 44. Otherwise it uses the full secondVoting array, and the minute
            // listener switches to the bounded list only when the last minute is picked.
            if (minuteString.equalsIgnoreCase("00")) {
                spinnerSecondAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, secondDurationList);
            } else {
                spinnerSecondAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.secondVoting));
            }

        } else {
            spinnerSecondAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.secondVoting));
            spinnerMinuteAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.minuteVoting));
        }

        spinnerSecondAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMinuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSecond.setAdapter(spinnerSecondAdapter);
        spinnerMinute.setAdapter(spinnerMinuteAdapter);

    }

    /**
     * Trivia needs a correct answer, so unlike polling it shows answerLayout; the answer
     * checkboxes themselves are toggled by isShowChecklistAnswer.
     */
    public void showTriviaMode() {

        durationLayout.setVisibility(View.GONE);
        optionPredefineLayout.setVisibility(View.VISIBLE);
        if (votingDefault != null) {
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);
        } else {
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);

        }
        listVoting.setVisibility(View.GONE);
        answerLayout.setVisibility(View.VISIBLE);
        btnSearchText.setVisibility(View.VISIBLE);
    }


    /**
     * Releases the fragment's player and this activity's player before leaving, clears activities
     * above the gigs screen and finishes this one.
     */
    public void openMyGigActivity() {

        if (mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.exoPlayer != null) {
            mivoUploadGalleryFragment.releasePlayer();
        }

        if (exoPlayer != null) {
            releasePlayer();
        }

        Intent mainIntent = new Intent(this.getApplicationContext(), MivoMyGigsActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.finish();
    }

    /**
     * Brings an existing gigs screen forward with the gig id as an extra, without finishing this
     * activity; any exception is only logged to Crashlytics.
     */
    public void openMyGigActivityByGigId(String gigId) {
        try {
            Intent mainIntent = new Intent(this.getApplicationContext(), MivoMyGigsActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mainIntent.putExtra(MivoConstant.gigId, gigId);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }


    /**
     * Same cleanup and flags as openMyGigActivity, but the target is the main activity.
     */
    public void openMainActivity() {

        if (mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.exoPlayer != null) {
            mivoUploadGalleryFragment.releasePlayer();
        }

        if (exoPlayer != null) {
            releasePlayer();
        }

        Intent mainIntent = new Intent(this.getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.finish();
    }

    /**
     * A recorded video has no gallery to return to, so back leaves the screen. Otherwise the
     * preview is hidden and released, and the gallery fragment is shown again with
     * isAfterUploadForm set on it.
     */
    @OnClick({R.id.btnBack})
    public void onClickBack() {
        if (isFromRecordVideo) {
            if (isUploaForGIG) {
                openMyGigActivity();
            } else {
                openMainActivity();
            }
        } else {
            chooseVideoFrameLayout.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
            if (exoPlayer != null) {
                releasePlayer();
            }
            hideSoftKeyboard();
            changeFragment(0);
            mivoUploadGalleryFragment.isAfterUploadForm = true;
        }
    }

    /**
     * Checking the box shows the voting section and reapplies the current voting type and
     * predefine choice; unchecking hides every voting section.
     */
    @OnClick({R.id.checkListVote})
    public void onClickVote() {
        if (checkListVote.isChecked()) {
            hideSoftKeyboard();
            showVoting();
            selectedVotingType();
            selectedPredefineType();

        } else {
            hiddenVoting();
        }
        validationSubmit(false);
    }

    /**
     * The two answer checkboxes act as one choice: checking A clears B, and clicking an already
     * checked A leaves it checked.
     */
    @OnClick({R.id.answerACheck})
    public void onClicCheckA() {
        if (answerBCheck.isChecked()) {
            answerBCheck.setChecked(false);
        }
        answerACheck.setChecked(true);
        validationSubmit(false);
    }

    @OnClick({R.id.answerBCheck})
    public void onClicCheckB() {
        if (answerACheck.isChecked()) {
            answerACheck.setChecked(false);
        }
        answerBCheck.setChecked(true);
        validationSubmit(false);
    }

    /**
     * Handles a newly chosen file from the gallery: closes the picker, rebuilds the answer-time
     * spinners for its length and starts the preview on a dark background.
     */
    @Subscribe
    public void getselectVideo(ChangeVideoDataEvent event) {
        chooseVideoFrameLayout.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        setAnswerDurationAdapter();
        layoutUpload.setBackgroundColor(getResources().getColor(R.color.dark_jungle_green));
        scrollLayout.setBackgroundColor(getResources().getColor(R.color.dark_jungle_green));
        hideSoftKeyboard();
        playVideo();
    }

    /**
     * A "progress" code carries a whole-number percentage in its message. An "error" code, posted
     * by the transfer listener on failure, hides the loading overlay so the form is usable again.
     */
    @Subscribe
    public void getWatchableUpdate(GetProgressUploadEvent event) {
        Log.d("DDDDD", "DD" + event);
        if (event != null && event.message != null && event.code.equalsIgnoreCase("progress")) {
            horizontalProgressBar.setProgress(Integer.parseInt(event.message));
        } else if (event != null && event.code.equalsIgnoreCase("error")) {
            loadingProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the server's reply to the upload call. An error string shows a toast and leaves the
     * screen; otherwise the reply's URL supplies the S3 key for the file transfer.
     */
    @Subscribe
    public void getWatchableUpdate(UploadVideoEvent event) {
        Log.d("DDDDD", "DD" + event);
        if (event != null && event.errString != null) {
            final String message = event.errString;
            // A subscriber with the default EventBus thread mode runs on the posting thread, so
            // the toast is sent to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MivoApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                }
            });

            loadingProgress.setVisibility(View.GONE);
            if (isUploaForGIG) {
                openMyGigActivity();
            } else {
                openMainActivity();
            }

        } else {
            Log.e(TAG, "onResponse ---> proses before ");
            try {
                // Fallback key used when the URL does not match the pattern below.
                String folderS3 = "key";

                // Takes the text between the bucket host and "AWSAccessKeyId" in the returned URL
                // and strips "?" from it; with several matches, the last one wins.
                Pattern pattern = Pattern.compile("https://upload-bucket.example/(.*?)AWSAccessKeyId");
                Matcher matcher = pattern.matcher(event.videoResponse.getUrl());
                while (matcher.find()) {
                    folderS3 = matcher.group(1).replace("?", "");
                    System.out.println("testtt file " + folderS3);
                }

                setFileToUpload(folderS3);

            } catch (RuntimeException ex) {
                Log.e(TAG, "onResponse ---> proses uploadImage " + ex.getMessage());
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs when the question picker closes without an error, and also for a null event. When a
     * predefined question was chosen, it copies the question into the three fields and sets the
     * counters to the 60 and 20 character limits.
     */
    @Subscribe
    public void closeVotingQuestion(SendVotingQuestionEvent event) {
        if (event == null || (event != null && event.errString == null)) {
            hideSoftKeyboard();
            chooseVideoFrameLayout.setVisibility(View.GONE);
            isShowQusetionAnswer();
            isShowChecklistAnswer();
            if (votingDefault != null) {
                questionEditText.setText(votingDefault.getQuestion());
                answer1EditText.setText(votingDefault.getAnswer1());
                answer2EditText.setText(votingDefault.getAnswer2());
                charQuestionTextView.setText(votingDefault.getQuestion().length() + "/60");
                charAnswer1TextView.setText(votingDefault.getAnswer1().length() + "/20");
                charAnswer2TextView.setText(votingDefault.getAnswer2().length() + "/20");
            }
        }
    }

    /**
     * Same steps as getselectVideo, but on a white background; onCreate uses it when a recorded
     * video was passed in.
     */
    public void openUploadFormulir() {
        chooseVideoFrameLayout.setVisibility(View.GONE);

        mVideoView.setVisibility(View.GONE);
        setAnswerDurationAdapter();
        layoutUpload.setBackgroundColor(getResources().getColor(R.color.white));
        scrollLayout.setBackgroundColor(getResources().getColor(R.color.white));

        hideSoftKeyboard();
        playVideo();
    }

    /**
     * Unregistering here means upload and picker events posted while the screen is paused do not
     * reach it. Both players are paused rather than released so onResume can continue them.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.exoPlayer != null) {

            mivoUploadGalleryFragment.exoPlayer.setPlayWhenReady(false);
            mivoUploadGalleryFragment.exoPlayer.getPlaybackState();
        }

        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }

        if (timerRunnableTask != null) {
            timerRunnableTask.removeRunnableTask();
        }

    }

    /**
     * Releases this activity's player; releasePlayer does nothing when no player exists.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Registers with EventBus only once, resumes both players, restarts the position timer and
     * reattaches the spinner and radio listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
            exoPause.setVisibility(View.GONE);
        }

        if (mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.exoPlayer != null) {
            mivoUploadGalleryFragment.exoPlayer.setPlayWhenReady(true);
        }


        setTimer();

        // setOnItemSelectedListener replaces any earlier listener, so reattaching on every resume
        // does not stack handlers. A Spinner also reports its initial selection, which is how
        // votingType and predefineType first get values.
        spinnerVotingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                votingType = spinnerVotingTypeAdapter.getItem(position);
                selectedVotingType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        predefineTypeSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                predefineType = spinnerPredefineTypeAdapter.getItem(position);
                selectedPredefineType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        option.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                selectedRadio();

            }
        });

        spinnerSecond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("spinner Second Count" + spinnerSecondAdapter.getItem(position));
                countSecond = spinnerSecondAdapter.getItem(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerMinute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("spinner Minute Count" + spinnerMinuteAdapter.getItem(position));
                countMinute = spinnerMinuteAdapter.getItem(position);

                // Example: for a 125000 ms video, picking minute "02" limits the seconds to 00–04,
                // while any other minute offers the full seconds array.
                if (!countMinute.equalsIgnoreCase(minuteString)) {
                    spinnerSecond.setAdapter(spinnerSecondAdapter);
                } else {
                    spinnerSecond.setAdapter(spinnerSecondAdapterMax);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerCountDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("spinner Minute Count" + spinnerVotingDurationCountAdapter.getItem(position));
                durationType = spinnerVotingDurationCountAdapter.getItem(position);

                // The duration unit decides which count list is shown: the hours list for the
                // hours entry and the day list for anything else.
                if (durationType.equalsIgnoreCase(getResources().getString(R.string.hours_voting))) {
                    spinnerCountTime.setAdapter(spinnerVotingCountHourAdapter);
                } else {
                    spinnerCountTime.setAdapter(spinnerVotingCountDayAdapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerCountTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The count is parsed from whichever list the current unit uses, so the unit
                // spinner must have set durationType first; a null durationType falls back to the
                // day list.
                if (durationType != null && durationType.equalsIgnoreCase(getResources().getString(R.string.hours_voting))) {
                    durationCount = Integer.parseInt(spinnerVotingCountHourAdapter.getItem(position));
                } else {
                    durationCount = Integer.parseInt(spinnerVotingCountDayAdapter.getItem(position));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Guarded by textWatchersAdded because, unlike the spinner listeners, text watchers
        // accumulate on every call.
        if (!textWatchersAdded) {
        textWatchersAdded = true;
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validationSubmit(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        questionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validationSubmit(false);
                // Shows the typed length against the 60-character limit, for example "12/60".
                charQuestionTextView.setText(s.length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        answer1EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validationSubmit(false);
                charAnswer1TextView.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        answer2EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validationSubmit(false);
                charAnswer2TextView.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        }


    }

    /**
     * Defaults the type to trivia when no spinner pick has happened yet. It drops any predefined
     * question so a pick made for one type does not carry over, then reapplies the predefine
     * choice.
     */
    public void selectedVotingType() {

        hideSoftKeyboard();

        if (votingType == null) {
            votingType = getResources().getString(R.string.trivia);
        }
        votingDefault = null;

        // Switching to polling clears both answer checkboxes, since a polling question has no
        // correct answer.
        if (votingType.equalsIgnoreCase(getResources().getString(R.string.polling))) {
            answerACheck.setChecked(false);
            answerBCheck.setChecked(false);
            showPollingMode();
            votingTypeContant = MivoConstant.POLLING;
        } else if (votingType.equalsIgnoreCase(getResources().getString(R.string.trivia))) {
            showTriviaMode();
            votingTypeContant = MivoConstant.TRIVIA;
        }

        selectedPredefineType();
    }

    /**
     * "Yes" locks the text fields and shows only the search button until a question is picked.
     * "No" shows editable empty rows and forgets any picked question. A null predefineType leaves
     * the UI unchanged.
     */
    public void selectedPredefineType() {
        if (predefineType != null) {
            if (predefineType.equalsIgnoreCase(getResources().getString(R.string.Yes))) {
                btnSearchText.setVisibility(View.VISIBLE);

                setEnableVoting(false);
                isShowQusetionAnswer();
            } else if (predefineType.equalsIgnoreCase(getResources().getString(R.string.No))) {
                btnSearchText.setVisibility(View.GONE);
                questionLayout.setVisibility(View.VISIBLE);
                answerALayout.setVisibility(View.VISIBLE);
                answerBLayout.setVisibility(View.VISIBLE);

                btnSearchText.setText(getResources().getString(R.string.search_predefine));
                votingDefault = null;
                setEnableVoting(true);
            }
            isShowChecklistAnswer();
        }
    }

    /**
     * The answer checkboxes appear only for a typed trivia question, meaning the type is trivia
     * and the predefine choice matches the literal "No".
     */
    public void isShowChecklistAnswer() {
        if (votingType != null && votingType.equalsIgnoreCase(getResources().getString(R.string.trivia)) && predefineType != null && predefineType.equalsIgnoreCase("No")) {
            answerACheck.setVisibility(View.VISIBLE);
            answerBCheck.setVisibility(View.VISIBLE);
        } else {
            answerACheck.setVisibility(View.GONE);
            answerBCheck.setVisibility(View.GONE);
        }

    }

    /**
     * Without a picked question, the question and answer rows are hidden and the button invites a
     * search; with one, the rows are shown and the button offers another pick.
     */
    public void isShowQusetionAnswer() {
        if (votingDefault == null) {

            questionLayout.setVisibility(View.GONE);
            answerALayout.setVisibility(View.GONE);
            answerBLayout.setVisibility(View.GONE);
            btnSearchText.setText(getResources().getString(R.string.search_predefine));
        } else {
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);

            btnSearchText.setText(getResources().getString(R.string.other_predefine));
        }
    }

    /**
     * Reads the label of the checked radio button and switches to polling or trivia layout to
     * match it.
     */
    public void selectedRadio() {
        // get selected radio button from radioGroup
        int checkedId = option.getCheckedRadioButtonId();

        RadioButton optionChoosed = (RadioButton) findViewById(checkedId);

        String selectedOption = optionChoosed.getText().toString();

        if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.polling))) {
            showPollingMode();
        } else if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.trivia))) {
            showTriviaMode();
        }
    }


    /**
     * Fills a null gigTitle with the gig id as text and returns true.
     */
    public boolean validationSubmit(boolean isShowMessage) {
        if (gigTitle == null) {
            gigTitle = gigId + "";
        }

        return true;
    }


    @Override
    public void onClickVotingPredefineList(MivoVotingPredefine predefine) {

    }

    /**
     * The behaviour depends on the top back-stack entry name, set in changeFragment. The question
     * picker is closed back to the form, the gallery leaves the screen, and with no picker shown
     * the gallery is reopened.
     */
    @Override
    public void onBackPressed() {
        if (isFromRecordVideo) {
            if (isUploaForGIG) {
                openMyGigActivity();
            } else {
                openMainActivity();
            }
        } else if (chooseVideoFrameLayout.getVisibility() == View.VISIBLE && fragmentManager != null
                && fragmentManager.getBackStackEntryCount() > 0) {
            // Closing the picker pauses preview playback and stops the position timer instead of
            // releasing the player.
            if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoVotingDefaultFragment)) {
                layoutUpload.setBackgroundColor(getResources().getColor(R.color.white));
                chooseVideoFrameLayout.setVisibility(View.GONE);
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(false);
                    exoPlayer.getPlaybackState();
                }

                if (timerRunnableTask != null) {
                    timerRunnableTask.removeRunnableTask();
                }
            } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoUploadGaleryFragment)) {
                if (isUploaForGIG) {
                    openMyGigActivity();
                } else {
                    openMainActivity();
                }
            }
        } else {
            chooseVideoFrameLayout.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
            if (exoPlayer != null) {
                releasePlayer();
            }
            mivoUploadGalleryFragment.isAfterUploadForm = true;
            changeFragment(0);
        }
    }


    /**
     * Index 0 shows the gallery fragment and index 1 shows the predefined-question fragment in the
     * same frame. Each is added under a named back-stack entry that onBackPressed reads.
     */
    public void changeFragment(int index) {
        if (index == 0) {
            try {
                chooseVideoFrameLayout.setBackgroundColor(getResources().getColor(R.color.dark_jungle_green));
                // commit throws IllegalStateException after the activity state has been saved; the
                // catch logs it and the frame is then not shown.
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoUploadGaleryFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoUploadGalleryFragment).detach(mivoUploadGalleryFragment)
                        .attach(mivoUploadGalleryFragment).commit();
                chooseVideoFrameLayout.setVisibility(View.VISIBLE);
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

            // The gallery covers the preview, so the position timer is stopped.
            if (timerRunnableTask != null) {
                timerRunnableTask.removeRunnableTask();
            }

        } else if (index == 1) {
            try {
                hideSoftKeyboard();
                chooseVideoFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                mMivoVotingDefaultFragment.setActivityName("MIVO_UPLOAD_ACTIVITY");
                // Clears any stored question id so the picker starts without a previous selection.
                MivoPreferencesManager.getInstance().removeString(MivoConstant.SELECTED_QUESTION_ID);
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoVotingDefaultFragment)
                        .replace(R.id.chooseVideoFrameLayout, mMivoVotingDefaultFragment).detach(mMivoVotingDefaultFragment)
                        .attach(mMivoVotingDefaultFragment).commit();
                chooseVideoFrameLayout.setVisibility(View.VISIBLE);
            } catch (IllegalStateException e) {
                Log.d(TAG, e.getMessage());
            }

        }
    }


    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Disabled while a predefined question is in use, so its text cannot be edited.
     */
    public void setEnableVoting(boolean enable) {
        answer1EditText.setEnabled(enable);
        answer2EditText.setEnabled(enable);
        questionEditText.setEnabled(enable);
    }

    /**
     * Enables the submit button with an orange background and white text.
     */
    public void setEnable(boolean enable) {
        btnSubmit.setEnabled(true);
        btnSubmit.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
        btnSubmit.setTextColor(getResources().getColor(R.color.white));
    }

    public MivoVotingPredefine getVotingDefault() {
        return votingDefault;
    }

    public void setVotingDefault(MivoVotingPredefine votingDefault) {
        this.votingDefault = votingDefault;
    }


    /**
     * Sets up the preview with the time texts and seek bar hidden, play buttons centred, and the
     * controller off; playVideo turns the controller on once a player exists.
     */
    private void initPlayer() {
        LinearLayout mVideoSelectHolder = findViewById(R.id.player_upload_video_view);
        mVideoView = mVideoSelectHolder.findViewById(R.id.player_view);
        progressBar = (DefaultTimeBar) mVideoSelectHolder.findViewById(R.id.exo_progress);
        exoPlay = (ImageButton) mVideoSelectHolder.findViewById(R.id.exo_play);
        exoPause = (ImageButton) mVideoSelectHolder.findViewById(R.id.exo_pause);
        layoutButton = (RelativeLayout) mVideoSelectHolder.findViewById(R.id.layoutButton);
        backgroundBelowSeek = (RelativeLayout) mVideoSelectHolder.findViewById(R.id.background_below_seek);
        currentPositionTxt = (TextView) mVideoSelectHolder.findViewById(R.id.currentPosition);
        totalDurationTxt = (TextView) mVideoSelectHolder.findViewById(R.id.totalDuration);

        currentPositionTxt.setVisibility(View.GONE);
        totalDurationTxt.setVisibility(View.GONE);
        backgroundBelowSeek.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layoutButton.setLayoutParams(params);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM;
        params1.setMargins(0, 0, 0, 0);
        progressBar.setLayoutParams(params1);
        mVideoView.setVisibility(View.VISIBLE);
        exoPause.setVisibility(View.GONE);
        mVideoView.setUseController(false);
    }

    /**
     * Replaces any earlier player with a new one for the selected file and starts playback at
     * once. It also sets the play button, state and timer handlers; a RuntimeException is logged
     * to Crashlytics and the preview stays empty.
     */
    public void playVideo() {
        try {
            mVideoView.setVisibility(View.VISIBLE);
            releasePlayer();
            mVideoView.requestFocus();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(MivoApplication.getContext(),
                    Util.getUserAgent(MivoApplication.getContext(), "mivo.tv"));
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

            // fileToUpload is set only here, and both the S3 transfer and the notification intent
            // read it, so a file must be previewed before it can be uploaded.
            fileToUpload = new File(mivoUploadGalleryFragment.stringUri);
            DataSpec dataSpec = new DataSpec(Uri.fromFile(fileToUpload));
            final FileDataSource fileDataSource = new FileDataSource();
            // The source is opened only to resolve the file's Uri, then closed below so the player
            // can open it again through the factory.
            try {
                fileDataSource.open(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }

            // The factory hands out this single FileDataSource, so the player reads through the
            // same instance used to resolve the Uri.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };


            Uri videoUri = fileDataSource.getUri();
            try {
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            MediaSource mediaSource = new ExtractorMediaSource(videoUri,
                    factory, new DefaultExtractorsFactory(), null, null);

            mVideoView.setPlayer(exoPlayer);
            mVideoView.setControllerAutoShow(true);
            mVideoView.setUseController(true);
            mVideoView.setControllerHideOnTouch(false);
            mVideoView.hideController();
            // The controller is hidden at first, stays on screen when touched and has a very long
            // show timeout.
            mVideoView.setControllerShowTimeoutMs(2000000000);
            exoPlayer.setPlayWhenReady(true);
            exoPause.setVisibility(View.GONE);

            exoPlayer.prepare(mediaSource);
            setCurrentPositionVideo(exoPlayer.getContentPosition());
            // Example: stringDuration "125000" shows "02:05 " as the total length.
            totalDurationTxt.setText(String.format("%02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mivoUploadGalleryFragment.stringDuration)),
                    TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(mivoUploadGalleryFragment.stringDuration)) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mivoUploadGalleryFragment.stringDuration)))));

            exoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the end of the track, play restarts from 0 instead of staying at the
                    // end.
                    if (isEndTrack) {
                        exoPlayer.seekTo(0);
                        isEndTrack = false;
                    }
                    exoPlayer.setPlayWhenReady(true);
                    exoPause.setVisibility(View.GONE);
                }
            });

            exoPlayer.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Log.d(TAG, "upload test onTimelineChanged: ");
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Log.d(TAG, "upload test  onTracksChanged: " + trackGroups.length);
                    exoPause.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    exoPause.setVisibility(View.GONE);
                    Log.d(TAG, "upload test  onLoadingChanged: " + isLoading);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    exoPause.setVisibility(View.GONE);
                    switch (playbackState) {
                        case ExoPlayer.STATE_IDLE: {
                            String stateString = "ExoPlayer.STATE_IDLE      -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            exoPause.setVisibility(View.GONE);
                            break;
                        }

                        case ExoPlayer.STATE_BUFFERING:

                            // Every buffering pass restarts the timer with the time left plus 2000
                            // ms. Example: 10000 ms long at position 3000 gives 9000. It relies on
                            // timerRunnableTask already being created by onResume.
                            exoPlayer.setPlayWhenReady(true);
                            exoPause.setVisibility(View.GONE);

                            setCurrentPositionVideo(exoPlayer.getContentPosition());
                            timerRunnableTask.removeRunnableTask();
                            Log.d(TAG, "upload test waaktu " + mivoUploadGalleryFragment.stringDuration);
                            Log.d(TAG, "upload test waaktu " + exoPlayer.getContentPosition());
                            Log.d(TAG, "upload test waaktu " + (Long.parseLong(mivoUploadGalleryFragment.stringDuration)
                                    - exoPlayer.getContentPosition()) + "");
                            timerRunnableTask.executeDelayedThread((int) (Long.parseLong(mivoUploadGalleryFragment.stringDuration) - exoPlayer.getContentPosition()) + 2000);

                            String stateString = "ExoPlayer.STATE_BUFFERING -";

                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        case ExoPlayer.STATE_READY: {
                            exoPause.setVisibility(View.GONE);
                            stateString = "ExoPlayer.STATE_READY     -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);


                            break;
                        }
                        case ExoPlayer.STATE_ENDED: {
                            stateString = "ExoPlayer.STATE_ENDED     -";

                            // Playback pauses at the end instead of being released, so the same
                            // player can restart from 0 when play is pressed.
                            isEndTrack = true;

                            exoPlayer.setPlayWhenReady(false);
                            exoPlayer.getPlaybackState();

                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        }
                        default: {
                            stateString = "UNKNOWN_STATE             -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        }
                    }
                    Log.d(TAG, "upload test  onPlayerStateChanged: " + playWhenReady);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.e(TAG, "upload test  onPlayerError: ", error);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Log.d(TAG, "upload test  onPositionDiscontinuity: true");
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.d(TAG, "upload test  onPlayerStateChanged: " + playbackParameters);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.d(TAG, "upload test onRepeatModeChanged: " + repeatMode);
                }
            });


        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, TAG, "playVideo " + e.getMessage());
        }
    }

    /**
     * Nulling exoPlayer after release makes repeated calls harmless and lets the null checks
     * elsewhere skip a released player.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            Log.d(TAG, "upload test log exoplayer Release Player");
            exoPlayer.release();
            exoPlayer = null;
            exoPause.setVisibility(View.GONE);

        }
    }

    /**
     * Each tick updates the position text while a player exists. The first delay is the video's
     * remaining time plus 2000 ms, and it is scheduled only when a duration is known and a player
     * exists.
     */
    private void setTimer() {
        timerRunnableTask = new ThreadRunnableTask() {
            @Override
            public void executeRunnableTask() {
                if (!MivoUploadVideoGigActivity.this.isFinishing()) {

                }
            }

            @Override
            public void onTickRunnable(String time) {
                if (exoPlayer != null) {
                    setCurrentPositionVideo(exoPlayer.getContentPosition());
                }
            }


        };

        if (!mivoUploadGalleryFragment.stringDuration.equalsIgnoreCase("") && exoPlayer != null) {
            timerRunnableTask.executeDelayedThread((int) (Long.parseLong(mivoUploadGalleryFragment.stringDuration) - exoPlayer.getContentPosition()) + 2000);
        }
    }

    /**
     * Formats a millisecond position as minutes and seconds, for example 65000 shows "01:05 ".
     */
    private void setCurrentPositionVideo(long position) {
        currentPositionTxt.setText(String.format("%02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(position),
                TimeUnit.MILLISECONDS.toSeconds(position) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(position))));

    }

    /**
     * Mirrors a spinner-adapter click into the matching spinner and state field, then reapplies
     * the layout for that choice; other type strings are ignored.
     */
    @Override
    public void onClickList(String spinnerType, int position) {
        System.out.println("bacccccck onClickList " + spinnerType);
        if (spinnerType.equalsIgnoreCase("PREDEFINE")) {
            predefineType = spinnerPredefineTypeAdapter.getItem(position);
            System.out.println("bacccccck onClickList" + predefineType);
            predefineTypeSpiner.setSelection(position);
            selectedPredefineType();
        } else if (spinnerType.equalsIgnoreCase("VOTING_TYPE")) {
            votingType = spinnerVotingTypeAdapter.getItem(position);
            System.out.println("bacccccck onClickList" + votingType);
            spinnerVotingType.setSelection(position);
            selectedVotingType();
        }
    }


    /**
     * Builds Cognito credentials for the identity pool in the AP_SOUTHEAST_1 region and hands them
     * to the S3 client.
     */
    public void credentialsProvider() {


        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                this.getApplicationContext(),    /* get the context for the application */
                "ap-southeast-1:YOUR_IDENTITY_POOL_ID",    /*Identity Pool ID */
                Regions.AP_SOUTHEAST_1           /* Region for your identity pool */
        );
        setAmazonS3Client(credentialsProvider);
    }

    /**
     * The client's region is set to match the identity pool's region.
     */
    public void setAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {

        s3 = new AmazonS3Client(credentialsProvider);
        // Set the region of your S3 bucket
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
    }


    public void setTransferUtility() {


        // Needs s3 already built by setAmazonS3Client.
        transferUtility = new TransferUtility(s3, getApplicationContext());
    }

    /**
     * Uploads fileToUpload to the "upload-bucket" bucket under the key cut from the server URL and
     * attaches the progress listener.
     */
    public void setFileToUpload(String uploadFolder) {
        TransferObserver transferObserver = transferUtility.upload("upload-bucket", uploadFolder, fileToUpload);

        transferObserverListener(transferObserver);
    }

    public void transferObserverListener(TransferObserver transferObserver) {

        // Resets the claim so the first transfer to report progress drives the on-screen progress
        // and navigation.
        lastUpload = 0;

        // Tapping the notification opens the local video through the app's FileProvider authority,
        // with read permission granted to the viewer.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, "mivo.tv.fileprovider", fileToUpload), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);

        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress));

        // The notification title is the last path segment, so "/storage/clips/a.mp4" shows
        // "a.mp4".
        String[] parts = mivoUploadGalleryFragment.stringUri.split("/");
        String myFile = parts[(parts.length - 1)];
        System.out.println("myFile " + myFile);

        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);

        mBuilder.setContentTitle(myFile)
                .setContentIntent(pIntent)
                .setSmallIcon(R.drawable.ic_m);
        // From Android N the status text goes in an expandable big-text style; older versions use
        // the plain content text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setStyle(bigTextStyle);
        } else {

            mBuilder.setContentText(getResources().getString(R.string.upload_inprogress));

        }
        // Android O and later need a notification channel; the "upload" channel is created with
        // high importance and the builder is tied to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(
                    "upload",
                    "NOTIFICATION_CHANNEL_NAME",
                    importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            assert mNotifyManager != null;
            mBuilder.setChannelId("upload");
            mNotifyManager.createNotificationChannel(notificationChannel);
        }
        assert mNotifyManager != null;
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(final int id, TransferState state) {
                Log.e("tessst ", "onResponse ---> state " + state);
                // On failure the progress bar and style are cleared and the notification becomes
                // dismissable. An "error" progress event is posted, and a toast is shown only if
                // this transfer had already claimed lastUpload.
                if (state == TransferState.FAILED) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_failed));
                    mBuilder.setAutoCancel(true);

                    mNotifyManager.notify(id, mBuilder.build());
                    // The form waits behind its progress overlay; a failed transfer ends the wait.
                    EventBus.getDefault().post(new GetProgressUploadEvent("error", getString(R.string.upload_failed)));
                    if (lastUpload != 0 && lastUpload == id) {
                        try {
                            showToast(MivoApplication.getContext().getResources().getString(R.string.upload_failed));
                        } catch (RuntimeException e) {
                        }
                    }
                }


            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Example: 512 of 2048 bytes gives 25.0, shown as 25% in the notification and on
                // the form.
                Double percentage = ((new Double(bytesCurrent) / new Double(bytesTotal)) * 100);

                // At 100% the notification switches to the completion text and becomes dismissable
                // instead of showing a bar.
                if (percentage.intValue() == 100) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_complete));
                    mBuilder.setAutoCancel(true);
                } else {
                    mBuilder.setProgress(100, percentage.intValue(), false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress) + " " + percentage.intValue() + "%");
                        mBuilder.setStyle(bigTextStyle);
                    } else {
                        mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress) + " " + percentage.intValue() + "%");
                    }
                }


                mNotifyManager.notify(id, mBuilder.build());
                // Only the first reporting transfer, or the one already claimed, updates the form,
                // so a second transfer cannot move the bar.
                if (lastUpload == 0 || lastUpload == id) {
                    lastUpload = id;
                    if (horizontalProgressBar != null) {
                        horizontalProgressBar.setProgress(percentage.intValue());
                    }
                    if (textPrecentage != null) {
                        textPrecentage.setText(percentage.intValue() + "%");
                    }

                    // On completion, the stored question id is cleared, the upload_remain count
                    // goes up by one, a success toast is shown on the UI thread, and the screen
                    // returns to the gigs or main activity.
                    if (percentage == 100) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                MivoPreferencesManager.getInstance().removeString(MivoConstant.SELECTED_QUESTION_ID);
                                MivoPreferencesManager.getInstance().saveInt(MivoConstant.upload_remain, MivoPreferencesManager.getInstance().getInt(MivoConstant.upload_remain) + 1);
                                Toast.makeText(MivoApplication.getAppContext(), MivoApplication.getContext().getResources().getString(R.string.success_upload), Toast.LENGTH_SHORT).show();
                            }
                        });

                        try {
                            if (isUploaForGIG) {
                                openMyGigActivity();
                            } else {
                                openMainActivity();
                            }
                        } catch (RuntimeExecutionException e) {
                        }
                    }
                }

            }


            @Override
            public void onError(int id, Exception ex) {
                Log.e("tessst ", "onResponse --->  error" + ex.getMessage());
                if (lastUpload == 0 || lastUpload == id) {
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                    }
                }

            }
        });
    }


    /**
     * Centres the toast text when the toast's default view has a message TextView; otherwise the
     * toast is shown as it is.
     */
    public void showToast(final String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }
}
