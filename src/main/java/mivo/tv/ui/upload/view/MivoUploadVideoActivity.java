/*
 * Runs the form that uploads a chosen or just-recorded video with an optional trivia or polling
 * question, either as a general upload or for a gig whose id comes in the intent. A gallery
 * fragment supplies the file path and the duration. These feed the preview player and the
 * answer-time spinners, while spinner listeners and text watchers keep the voting sections and the
 * submit button in step. Submitting sends the form through MivoServerManager, and the reply comes
 * back on EventBus as an UploadVideoEvent whose URL gives the S3 key for a TransferUtility upload.
 * Transfer callbacks update a notification and the on-screen progress bar, and a finished upload
 * closes the form for My Gigs or the main screen.
 */
package mivo.tv.ui.upload.view;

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
import java.util.Locale;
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
 * Acts as the click listener for MivoSpinnerAdapter. Its onClickList copies a chosen spinner row
 * into predefineType or votingType and reapplies the matching voting layout.
 */
public class MivoUploadVideoActivity extends AppCompatActivity implements MivoVotingDefaultAdapter.OnPredefineClickList, MivoSpinnerAdapter.OnSpinnerClickList {

    private static final String TAG = "MivoUploadActivity";

    @BindView(R.id.titleEditText)
    EditText titleEditText;

    @BindView(R.id.questionLayout)
    LinearLayout questionLayout;

    @BindView(R.id.answerLayout)
    LinearLayout answerLayout;

    /**
     * Its background, like scrollLayout's, turns white once a video has been chosen and the form
     * is shown over the preview.
     */
    @BindView(R.id.layoutUpload)
    RelativeLayout layoutUpload;

    @BindView(R.id.descriptionEditText)
    EditText descriptionEditText;

    @BindView(R.id.videoTagEditText)
    EditText videoTagEditText;

    @BindView(R.id.checkListVote)
    CheckBox checkListVote;

    @BindView(R.id.questionEditText)
    EditText questionEditText;

    @BindView(R.id.answer1EditText)
    EditText answer1EditText;

    @BindView(R.id.answer2EditText)
    EditText answer2EditText;

    @BindView(R.id.spinnerCountTime)
    Spinner spinnerCountTime;

    @BindView(R.id.spinnerCountDuration)
    Spinner spinnerCountDuration;

    @BindView(R.id.spinnerSecond)
    Spinner spinnerSecond;

    @BindView(R.id.spinnerMinute)
    Spinner spinnerMinute;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.btn_search_text)
    Button btnSearchText;

    @BindView(R.id.checkListVoteLayout)
    LinearLayout checkListVoteLayout;


    @BindView(R.id.scrollLayout)
    ScrollView scrollLayout;

    @BindView(R.id.durationLayout)
    LinearLayout durationLayout;

    /**
     * Hosts both the gallery fragment and the predefined-question fragment and covers the form
     * while visible. onBackPressed reads this visibility to decide whether Back pops a fragment or
     * leaves the form.
     */
    @BindView(R.id.chooseVideoFrameLayout)
    FrameLayout chooseVideoFrameLayout;

    @BindView(R.id.answerALayout)
    LinearLayout answerALayout;

    @BindView(R.id.answerBLayout)
    LinearLayout answerBLayout;

    @BindView(R.id.answerBCheck)
    CheckBox answerBCheck;

    @BindView(R.id.answerACheck)
    CheckBox answerACheck;

    @BindView(R.id.listVoting)
    LinearLayout listVoting;

    @BindView(R.id.optionPredefineLayout)
    LinearLayout optionPredefineLayout;

    /**
     * The visibility of this section, not the checkbox state, decides whether submit validates the
     * question fields and sends question id, answer and answer time.
     */
    @BindView(R.id.optionVoting)
    LinearLayout optionVoting;

    @BindView(R.id.btn_search)
    ImageButton btnSearch;

    @BindView(R.id.predefineTypeSpiner)
    Spinner predefineTypeSpiner;

    @BindView(R.id.votingTypeSpiner)
    Spinner spinnerVotingType;

    @BindView(R.id.txt_dialog_title)
    TextView txtDialogTitle;

    /**
     * Overlay shown from submit until the upload ends; each failure path (server error, key
     * extraction error, failed transfer, transfer error) hides it again.
     */
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    @BindView(R.id.horizontal_progress_bar)
    ProgressBar horizontalProgressBar;

    @BindView(R.id.textPrecentage)
    TextView textPrecentage;

    @BindView(R.id.charQuestionTextView)
    TextView charQuestionTextView;

    @BindView(R.id.charAnswer1TextView)
    TextView charAnswer1TextView;

    @BindView(R.id.charAnswer2TextView)
    TextView charAnswer2TextView;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    private SimpleExoPlayerView mVideoView;

    private DefaultTimeBar progressBar;

    /**
     * Server id of the chosen predefined question, sent on submit; null when predefine is "No" or
     * voting is hidden.
     */
    private Integer questionId;

    /**
     * Trivia answer window in milliseconds, built from countMinute and countSecond on submit; null
     * for polling or no voting.
     */
    private Integer answerTime;

    private MivoVotingDefaultFragment mMivoVotingDefaultFragment;

    private MivoVotingDefaultAdapter customAdapter;

    private ArrayAdapter<String> spinnerVotingTypeAdapter;

    private ArrayAdapter<String> spinnerPredefineTypeAdapter;

    private ArrayAdapter<String> spinnerMinuteAdapter;

    private ArrayAdapter<String> spinnerSecondAdapter;

    /**
     * Seconds choices strictly below the video's leftover seconds. The minute listener puts it on
     * the seconds spinner when the chosen minute equals the video's whole minutes, so the answer
     * time cannot pass the video length.
     */
    private ArrayAdapter<String> spinnerSecondAdapterMax;

    /**
     * Display text of the chosen voting type, compared with the polling and trivia strings;
     * selectedVotingType falls back to trivia while it is still null.
     */
    private String votingType;

    /**
     * Predefined question set through setVotingDefault. It is cleared whenever the voting type
     * changes or predefine "No" is picked, and when present it fills the question and answer
     * fields.
     */
    private MivoVotingPredefine votingDefault;

    /**
     * Display text of the predefine spinner, compared with the Yes and No strings; stays null
     * until a selection callback or onClickList sets it.
     */
    private String predefineType;

    /**
     * MivoConstant.POLLING or MivoConstant.TRIVIA, kept in step with votingType by
     * selectedVotingType.
     */
    public String votingTypeContant;

    public SimpleExoPlayer exoPlayer;

    // Spinner Condition
    private String durationType = Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia") ? "hari" : "days";

    /**
     * Spinner-chosen count that, together with durationType, becomes the voting duration on
     * submit. The count means hours or days depending on durationType; both start as 1 and a
     * locale-chosen unit word until the duration spinners report a choice.
     */
    private Integer durationCount = 1;

    private TextView currentPositionTxt;

    private TextView totalDurationTxt;

    private FragmentManager fragmentManager;

    private MivoUploadGalleryFragment mivoUploadGalleryFragment;

    private ArrayAdapter<String> spinnerVotingCountDayAdapter;

    private ArrayAdapter<String> spinnerVotingCountHourAdapter;

    private ArrayAdapter<String> spinnerVotingDurationCountAdapter;

    /**
     * Two-digit minute strings from "00" up to the video's last usable minute, built by
     * setAnswerDurationAdapter.
     */
    public List<String> minuteDurationList ;

    /**
     * Two-digit second strings below the video's leftover seconds, the source of
     * spinnerSecondAdapterMax.
     */
    public List<String> secondDurationList ;

    /**
     * Set when the intent carries a recorded video. Back then leaves the activity instead of
     * reopening the gallery.
     */
    public boolean isFromRecordVideo;

    /**
     * Picks uploadVideoGig over uploadVideo on submit, and My Gigs over the main screen whenever
     * the form is left.
     */
    public boolean isUploaForGIG ;

    private ImageButton exoPlay;

    private ImageButton exoPause;

    /**
     * Whole minutes and leftover seconds of the selected video as two-digit strings, for example
     * "02" and "05" for 125000 ms. Validation and the minute listener use them as the upper bound
     * of the trivia answer time.
     */
    private String secondString;
    private String minuteString;

    /**
     * Current text of the minute spinner, such as "01"; parsed on submit and compared in
     * validationSubmit.
     */
    private String countMinute;

    /**
     * Current text of the second spinner, such as "30"; with countMinute "01" it gives an answer
     * time of 90000 ms.
     */
    private String countSecond;

    /**
     * Sent with the upload: true for trivia, null for polling or when voting is hidden.
     */
    private Boolean isUnique = null;

    /**
     * Answer key sent for trivia (ANSWER_1 or ANSWER_2); null for polling or no voting.
     */
    private String answer = null;

    /**
     * Gig id parsed from the intent extra, sent only with gig uploads.
     */
    private int gigId;

    /**
     * Voting duration text computed on submit for non-gig uploads.
     */
    private String duration;

    /**
     * Rebuilt in every onResume by setTimer. Its tick updates the position label; it is cancelled
     * on pause, when the gallery opens and when Back closes the question picker.
     */
    private ThreadRunnableTask timerRunnableTask;

    @BindView(R.id.simpleSpinner)
    Spinner spin;

    private RelativeLayout layout;
    private RelativeLayout layoutButton;

    @BindView(R.id.option_verify)
    RadioGroup option;

    /**
     * Local file of the selected video. playVideo sets it, and it is later the S3 upload source
     * and the file the notification opens, so playVideo must have run before an upload starts.
     */
    File fileToUpload;

    /**
     * Set when playback reaches STATE_ENDED so that the next press of play seeks back to 0 before
     * resuming.
     */
    private boolean isEndTrack = false;

    /**
     * Guards the text watchers. The spinner and radio listeners in onResume replace the previous
     * ones, but addTextChangedListener would add another watcher on every resume.
     */
    private boolean textWatchersAdded;

    /**
     * Built by setAmazonS3Client; transferUtility wraps it, so credentialsProvider() must run
     * before setTransferUtility(), as onCreate does.
     */
    AmazonS3 s3;
    TransferUtility transferUtility;

    /**
     * Id of the transfer whose progress drives the form's bar and the final navigation; 0 means no
     * transfer has claimed it yet.
     */
    private int lastUpload ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upload_video_activity);

        ButterKnife.bind(this);


        // A gig id extra switches the form to gig mode: the title changes, the voting checkbox row
        // is hidden and every voting section is closed. Without the extra, onClickVote applies the
        // checkbox's current state.
        if(getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.gigId)!=null ){

            // The extra is read through toString and parsed, so a non-numeric value throws
            // NumberFormatException here.
            gigId = Integer.parseInt(getIntent().getExtras().get(MivoConstant.gigId).toString());
            isUploaForGIG =true ;
            txtDialogTitle.setText(getResources().getString(R.string.upload_video_gig));
            checkListVoteLayout.setVisibility(View.GONE);
            hiddenVoting();

        }else{
            isUploaForGIG = false ;
            onClickVote();
        }

        mivoUploadGalleryFragment = new MivoUploadGalleryFragment();
        mMivoVotingDefaultFragment = new MivoVotingDefaultFragment();
        fragmentManager = getSupportFragmentManager();

        // A recorded video comes with its duration and path, which go straight into the gallery
        // fragment's fields, so the gallery is skipped. Otherwise the gallery opens first and
        // reports its choice through ChangeVideoDataEvent.
        if(getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.durationVideoRecord) != null ){
            mivoUploadGalleryFragment.stringDuration = getIntent().getExtras().get(MivoConstant.durationVideoRecord).toString();
            mivoUploadGalleryFragment.stringUri = getIntent().getExtras().get(MivoConstant.pathVideoRecord).toString();
            isFromRecordVideo = true;
        }else{
            changeFragment(0);
        }

        // Sets the submit button's look before any input; validationSubmit calls this again on
        // every change.
        setEnable(false);

        // These spinners hold display strings from resources; their listeners in onResume compare
        // the chosen text with R.string values, so the array entries and those strings must match.
        spinnerPredefineTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.predefineQuestion));
        spinnerPredefineTypeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        predefineTypeSpiner.setAdapter(spinnerPredefineTypeAdapter);

        spinnerVotingTypeAdapter = new ArrayAdapter(this, R.layout.spinner_item, getResources().getStringArray(R.array.typeVoting));
        spinnerVotingTypeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinnerVotingType.setAdapter(spinnerVotingTypeAdapter);

        spinnerVotingCountHourAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.hourVoting));
        spinnerVotingCountDayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.dayVoting));
        spinnerVotingDurationCountAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.durationVoting));

        spinnerVotingCountHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVotingCountDayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVotingDurationCountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // The count spinner starts with the day list; the duration-type listener swaps in the hour
        // list when hours are chosen.
        spinnerCountTime.setAdapter(spinnerVotingCountDayAdapter);
        spinnerCountDuration.setAdapter(spinnerVotingDurationCountAdapter);

        // initPlayer has to run before openUploadFormulir, because that path calls playVideo,
        // which uses mVideoView and the play and pause buttons found here.
        initPlayer();
        if(getIntent().getExtras() != null && getIntent().getExtras().get(MivoConstant.durationVideoRecord)!= null ){
            openUploadFormulir();
        }

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                getApplicationContext(),
                "YOUR_COGNITO_IDENTITY_POOL_ID",
                Regions.AP_SOUTHEAST_1
        );

        // Builds the S3 client first, because the TransferUtility created next wraps it.
        credentialsProvider();
        setTransferUtility();

    }

    /**
     * Sends the form only when validationSubmit(true) passes, and that call shows a toast for the
     * first failing field. The keyboard is hidden whether or not anything was sent.
     */
    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {

        if (validationSubmit(true)) {
            loadingProgress.setVisibility(View.VISIBLE);
            // Voting values are taken from the form only while the voting section is visible;
            // otherwise all four voting values are sent as null.
            if (optionVoting.getVisibility() == View.VISIBLE) {

                // When a predefined question is required but none was picked, submission stops
                // with an error toast and the overlay shown just above is hidden again.
                if (predefineType.equalsIgnoreCase(getResources().getString(R.string.Yes))){
                    if (votingDefault == null){
                        Toast.makeText(this, R.string.error_predefine, Toast.LENGTH_SHORT).show();
                        loadingProgress.setVisibility(View.GONE);
                        return;
                    } else {
                        questionId = votingDefault.getId();
                    }
                }else {
                     questionId = null;
                }

                // Polling sends no unique flag, answer or answer time.
                if(votingType.equalsIgnoreCase(getResources().getString(R.string.polling)))
                {
                    isUnique = null;
                    answerTime = null;
                    answer = null;
                }
                if(votingType.equalsIgnoreCase(getResources().getString(R.string.trivia)))
                {
                    isUnique = true;
                    // Seconds plus minutes times 60, in milliseconds: "01" and "30" give (30 + 60)
                    // * 1000 = 90000.
                    answerTime = (Integer.parseInt(countSecond) + (Integer.parseInt(countMinute) * 60)) * 1000;

                    // A predefined trivia question always sends ANSWER_1. A custom one sends the
                    // key of whichever answer checkbox is ticked.
                    if (predefineType.equalsIgnoreCase(getResources().getString(R.string.Yes))){
                        answer = MivoConstant.ANSWER_1;
                    }else {
                        if (answerACheck.isChecked()){
                            answer = MivoConstant.ANSWER_1;
                        } else if (answerBCheck.isChecked()){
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

            // The server-side file name is the current epoch milliseconds with ".mp4" appended, so
            // a clock of 1234 gives "1234.mp4".
            String orginal_name = System.currentTimeMillis()  + ".mp4";

            // Gig uploads send only title, description, local path, name and gig id, with no tags,
            // duration or voting values.
            if (isUploaForGIG) {
                MivoServerManager.getInstance().uploadVideoGig(titleEditText.getText().toString(),
                        descriptionEditText.getText().toString(),
                        mivoUploadGalleryFragment.stringUri,
                        orginal_name,
                        gigId);
            }
            else{
                // Converts the chosen unit and count with convertDuration and sends the result as
                // text.
                duration =  MivoInterfaceManager.getInstance().convertDuration(durationType, durationCount)+"";
                MivoServerManager.getInstance().uploadVideo(titleEditText.getText().toString(),
                        descriptionEditText.getText().toString(),
                        videoTagEditText.getText().toString(),
                        mivoUploadGalleryFragment.stringUri,
                        orginal_name,
                        duration,
                        questionEditText.getText().toString(),
                        answer1EditText.getText().toString(),
                        answer2EditText.getText().toString(),
                        questionId,
                        isUnique,
                        answer,
                        answerTime);
            }
        }


        hideSoftKeyboard();
    }

    /**
     * Both the search icon and the search text button open the predefined-question picker.
     */
    @OnClick({R.id.btn_search, R.id.btn_search_text})
    public void onClickSearchVotingPredeine() {

        changeFragment(1);

    }

    public void showVoting() {
        optionVoting.setVisibility(View.VISIBLE);
    }

    /**
     * Calls showTriviaMode and then hides every voting section, so the final state has duration,
     * predefine, question, answer and search views all gone. The answer checkboxes keep whatever
     * visibility they had.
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
     * Polling shows the duration and predefine sections and the question and answers, but no
     * answer checkboxes and no answer-time section. Both branches on votingDefault show the same
     * three layouts.
     */
    public void showPollingMode() {
        answerACheck.setVisibility(View.GONE);
        answerBCheck.setVisibility(View.GONE);
        durationLayout.setVisibility(View.VISIBLE);
        optionPredefineLayout.setVisibility(View.VISIBLE);
        if (votingDefault != null){
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);
        }else{
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);
        }
        listVoting.setVisibility(View.GONE);
        answerLayout.setVisibility(View.GONE);
        btnSearchText.setVisibility(View.VISIBLE);


    }

    /**
     * Builds the answer-time spinners from the video length in the gallery fragment. For 125000
     * ms: 125 s minus 2 whole minutes gives secondString "05" and minuteString "02", minutes "00"
     * to "02", and max seconds "00" to "04".
     */
    public void setAnswerDurationAdapter() {


        // Without a known duration, the fixed minute and second lists from resources are used.
        if(mivoUploadGalleryFragment == null || mivoUploadGalleryFragment.stringDuration == null || mivoUploadGalleryFragment.stringDuration.equalsIgnoreCase("")){

            spinnerSecondAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.secondVoting));
            spinnerMinuteAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.minuteVoting));

        }else{
            secondString = String.format("%02d",TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(mivoUploadGalleryFragment.stringDuration))  -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mivoUploadGalleryFragment.stringDuration))));
            minuteString = String.format("%02d",TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mivoUploadGalleryFragment.stringDuration)));

            // Integer.parseInt reads the two-digit strings back, so "02" becomes 2.
            Integer minuteMax = Integer.parseInt(minuteString) ;
            Integer secondMax = Integer.parseInt(secondString) ;
            minuteDurationList = new ArrayList<>();
            secondDurationList = new ArrayList<>();

            int i = 0;
            // A zero-second video drops its last minute. For 120000 ms, minuteMax becomes 1,
            // giving "00" and "01", and the max seconds list is empty.
            if (secondMax ==0){
                minuteMax = minuteMax-1;
            }

            // Values below 10 get a leading zero, matching the "%02d" strings that validation
            // compares against.
            for(i=0; i<=minuteMax ; i++){
                if (i<10){
                    minuteDurationList.add("0"+i);
                }else{
                    minuteDurationList.add(i+"");
                }

            }

            spinnerMinuteAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, minuteDurationList);


            // The loop stops below secondMax, so a 2:05 video offers seconds "00" to "04" in its
            // last minute.
            for(i=0; i<secondMax ; i++){
                if (i<10){
                    secondDurationList.add("0"+i);
                }else{
                    secondDurationList.add(i+"");
                }
            }

            spinnerSecondAdapterMax = new ArrayAdapter<String>(this, R.layout.spinner_item, secondDurationList);

            // For videos under a minute the seconds spinner is limited from the start; longer ones
            // get the full list until the last minute is chosen.
            if(minuteString.equalsIgnoreCase("00")){
                spinnerSecondAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, secondDurationList);
            }else{
                spinnerSecondAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(R.array.secondVoting));
            }

        }


        // Setting the adapters makes each spinner report a selection, which fills countSecond and
        // countMinute through the onResume listeners.
        spinnerSecondAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMinuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerSecond.setAdapter(spinnerSecondAdapter);
        spinnerMinute.setAdapter(spinnerMinuteAdapter);

    }


    /**
     * Trivia shows the duration, predefine and answer-time sections along with question and
     * answers. Whether the answer checkboxes show is left to isShowChecklistAnswer.
     */
    public void showTriviaMode() {

        durationLayout.setVisibility(View.VISIBLE);
        optionPredefineLayout.setVisibility(View.VISIBLE);
        if (votingDefault != null){
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);
        }else{
            questionLayout.setVisibility(View.VISIBLE);
            answerALayout.setVisibility(View.VISIBLE);
            answerBLayout.setVisibility(View.VISIBLE);
        }
        listVoting.setVisibility(View.GONE);
        answerLayout.setVisibility(View.VISIBLE);
        btnSearchText.setVisibility(View.VISIBLE);

    }

    /**
     * Releases the gallery's player and this one before leaving, then opens My Gigs with CLEAR_TOP
     * and the fromOtherActivity extra and finishes this activity.
     */
    public void openMyGigActivity(){

        if(mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.exoPlayer != null)
            mivoUploadGalleryFragment.releasePlayer();

        if(exoPlayer != null)
            releasePlayer();

        Intent mainIntent = new Intent(getApplicationContext(), MivoMyGigsActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Same shutdown as openMyGigActivity, but it opens MivoMainActivity.
     */
    public void openMainActivity(){

        if(mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.exoPlayer != null)
            mivoUploadGalleryFragment.releasePlayer();

        if(exoPlayer != null)
            releasePlayer();

        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("fromOtherActivity", "true");
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
    /**
     * For a recorded video the close button leaves the activity. For a gallery pick it hides the
     * preview, releases the player and reopens the gallery.
     */
    @OnClick(R.id.btnBack)
    public void onClickBack() {
        if(isFromRecordVideo) {

            if (isUploaForGIG) {
                openMyGigActivity();
            } else {
                openMainActivity();
            }
        }else{

            chooseVideoFrameLayout.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);

            if(exoPlayer != null)
                releasePlayer();

            hideSoftKeyboard();
            changeFragment(0);
            // Set after the gallery transaction is requested; the fragment reads this flag itself.
            mivoUploadGalleryFragment.isAfterUploadForm = true;
        }

    }

    /**
     * When checked, shows the voting section and reapplies voting type and predefine state; when
     * unchecked, hides it. Validation then reruns without toasts to refresh the button.
     */
    @OnClick(R.id.checkListVote)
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
     * Makes the two answer checkboxes act as a pair where one stays ticked. Tapping the ticked box
     * leaves it ticked.
     */
    @OnClick(R.id.answerACheck)
    public void onClicCheckA() {
        if (answerBCheck.isChecked()) {
            answerBCheck.setChecked(false);
        }
        answerACheck.setChecked(true);

        validationSubmit(false);
    }

    /**
     * Mirror of onClicCheckA for the second answer.
     */
    @OnClick(R.id.answerBCheck)
    public void onClicCheckB() {
        if (answerACheck.isChecked()) {
            answerACheck.setChecked(false);
        }
        answerBCheck.setChecked(true);

        validationSubmit(false);
    }

    /**
     * Runs when the gallery posts a ChangeVideoDataEvent. It follows the same steps as
     * openUploadFormulir: hide the gallery, rebuild the answer-time spinners from the new
     * duration, whiten the form and start the preview.
     */
    @Subscribe
    public void getselectVideo(ChangeVideoDataEvent event) {
        chooseVideoFrameLayout.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        setAnswerDurationAdapter();
        layoutUpload.setBackgroundColor(getResources().getColor(R.color.white));
        scrollLayout.setBackgroundColor(getResources().getColor(R.color.white));
        hideSoftKeyboard();
        playVideo();

    }

    /**
     * A "progress" event carries a percentage text that is parsed into the bar; an "error" event,
     * such as the one posted for a failed transfer, hides the overlay.
     */
    @Subscribe
    public void getWatchableUpdate(GetProgressUploadEvent event) {
        Log.d("DDDDD", "DD" + event);
        if ((event != null) && (event.message != null) && (event.code.equalsIgnoreCase("progress"))) {
            horizontalProgressBar.setProgress(Integer.parseInt(event.message));
        } else if (event != null && event.code.equalsIgnoreCase("error")) {
            loadingProgress.setVisibility(View.GONE);
        }

    }

    /**
     * A non-null errString means the server step failed: the toast runs on the UI thread, the
     * overlay is hidden and the form is left. Otherwise the response URL yields the S3 key and the
     * file upload starts.
     */
    @Subscribe
    public void getWatchableUpdate(UploadVideoEvent event) {
        Log.d("DDDDD", "DD" + event);
        if ((event != null) && (event.errString != null)) {
            final String message = event.errString;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MivoApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                }
            });

            loadingProgress.setVisibility(View.GONE);
            if(isUploaForGIG){
                openMyGigActivity();
            }else {

                openMainActivity();
            }
        } else {
            Log.e(TAG, "onResponse ---> proses before ");
            try {

                // "key" stays the object key if the pattern finds nothing. Each match takes the
                // text between the bucket prefix and "AWSAccessKeyId" with "?" removed, and with
                // several matches the last one wins.
                String folderS3 = "key";
                final Pattern pattern = Pattern.compile("https://upload-bucket.example/(.*?)AWSAccessKeyId");
                final Matcher matcher = pattern.matcher(event.videoResponse.getUrl());
                while (matcher.find()) {
                    folderS3 = matcher.group(1).replace("?", "");
                    System.out.println("testtt file "+folderS3);
                }

                setFileToUpload(folderS3);


            } catch (RuntimeException ex) {

                Log.e(TAG, "onResponse ---> proses uploadImage " + ex.getMessage());

                loadingProgress.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Handles the event sent when the predefined-question picker closes. A null event, or one with
     * no errString, hides the picker and reapplies visibility. When a question was picked, its
     * texts fill the fields and the counters show "length/60" and "length/20".
     */
    @Subscribe
    public void closeVotingQuestion(SendVotingQuestionEvent event) {
        if (event == null || (event != null && event.errString == null)) {
            hideSoftKeyboard();
            chooseVideoFrameLayout.setVisibility(View.GONE);
            isShowQusetionAnswer();
            isShowChecklistAnswer();

            if (votingDefault != null){
                questionEditText.setText(votingDefault.getQuestion());
                answer1EditText.setText(votingDefault.getAnswer1());
                answer2EditText.setText(votingDefault.getAnswer2());
                charQuestionTextView.setText(votingDefault.getQuestion().length() + "/60");
                charAnswer1TextView.setText(votingDefault.getAnswer1().length() + "/20");
                charAnswer2TextView.setText(votingDefault.getAnswer2().length()+ "/20");
            }
        }
    }


    /**
     * Shows the form for the video already described by the gallery fragment's stringUri and
     * stringDuration; onCreate uses it for recorded videos.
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
     * Unregisters from EventBus, so upload and picker events posted while paused do not reach this
     * activity. Both players are paused but not released, and the position timer task is removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if(mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.exoPlayer != null){
            mivoUploadGalleryFragment.exoPlayer.setPlayWhenReady(false);
            mivoUploadGalleryFragment.exoPlayer.getPlaybackState();
        }
        if(exoPlayer!=null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }


        if (timerRunnableTask != null) {
            timerRunnableTask.removeRunnableTask();
        }
    }

    /**
     * releasePlayer checks for null, so destroying the activity before any preview started does
     * nothing extra.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Registers for EventBus once, resumes the form and gallery players, and builds a fresh timer.
     * It then reattaches every spinner and radio listener, replacing those from the previous
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }



        // Resumes the preview and keeps the pause button hidden, matching the rest of the player
        // code.
        if(exoPlayer!=null){
            exoPlayer.setPlayWhenReady(true);
            exoPause.setVisibility(View.GONE);
        }

        if(mivoUploadGalleryFragment != null && mivoUploadGalleryFragment.exoPlayer != null){
            mivoUploadGalleryFragment.exoPlayer.setPlayWhenReady(true);
        }

        setTimer();



        // Records the chosen voting type text and reapplies trivia or polling layout. Setting an
        // adapter or selection also triggers this callback.
        spinnerVotingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                votingType =  spinnerVotingTypeAdapter.getItem(position);
                selectedVotingType();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Records "Yes" or "No" for predefined questions and reapplies the question field state.
        predefineTypeSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                predefineType =  spinnerPredefineTypeAdapter.getItem(position);
                selectedPredefineType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Radio choice switches between polling and trivia layouts by the checked button's text.
        option.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                selectedRadio();
            }
        });

        // Stores the chosen second text for submit and validation.
        spinnerSecond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("spinner Second Count"+spinnerSecondAdapter.getItem(position));
                countSecond =  spinnerSecondAdapter.getItem(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the chosen minute. When it equals the video's whole minutes, the seconds spinner
        // gets the limited list; otherwise it gets the full one. Replacing the adapter fires the
        // seconds listener again.
        spinnerMinute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("spinner Minute Count"+spinnerMinuteAdapter.getItem(position));
                countMinute =  spinnerMinuteAdapter.getItem(position);
                if(!countMinute.equalsIgnoreCase(minuteString)){
                    spinnerSecond.setAdapter(spinnerSecondAdapter);
                }else{
                    spinnerSecond.setAdapter(spinnerSecondAdapterMax);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The unit text decides the list for the count spinner: hours when it matches
        // hours_voting, days for anything else.
        spinnerCountDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("spinner Minute Count"+spinnerVotingDurationCountAdapter.getItem(position));
                durationType =  spinnerVotingDurationCountAdapter.getItem(position);

                if(durationType.equalsIgnoreCase(getResources().getString(R.string.hours_voting))){
                    spinnerCountTime.setAdapter(spinnerVotingCountHourAdapter);
                }else{
                    spinnerCountTime.setAdapter(spinnerVotingCountDayAdapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Parses the chosen number from whichever list matches durationType, so the unit and the
        // list must stay in step.
        spinnerCountTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(durationType!=null && durationType.equalsIgnoreCase(getResources().getString(R.string.hours_voting))){
                    durationCount =  Integer.parseInt(spinnerVotingCountHourAdapter.getItem(position));
                }else{
                    durationCount =  Integer.parseInt(spinnerVotingCountDayAdapter.getItem(position));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Watchers are added once per activity instance, because addTextChangedListener keeps
        // every earlier watcher.
        if (!textWatchersAdded) {
        textWatchersAdded = true;
        // Every edit of the title reruns validation without toasts.
        titleEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validationSubmit(false);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        questionEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validationSubmit(false);
                // Shows the length typed so far, for example "12/60" after twelve characters.
                charQuestionTextView.setText(s.length()+"/60");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        answer1EditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validationSubmit(false);
                // Answer counters use 20 as the shown limit, for example "7/20".
                charAnswer1TextView.setText(s.length()+"/20");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        answer2EditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validationSubmit(false);
                charAnswer2TextView.setText(s.length()+"/20");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        }

    }

    /**
     * Defaults the voting type to trivia, drops any picked predefined question and shows the
     * matching layout. Polling also unticks both answer checkboxes. It finishes by reapplying the
     * predefine state, so the question fields follow the new type.
     */
    public void selectedVotingType() {
        hideSoftKeyboard();
        if (votingType == null) {
            votingType = getResources().getString(R.string.trivia);
        }

        votingDefault = null;

        if (votingType.equalsIgnoreCase(getResources().getString(R.string.polling))) {
            answerACheck.setChecked(false);
            answerBCheck.setChecked(false);
            showPollingMode();
            votingTypeContant = MivoConstant.POLLING;
        }
        else if(votingType.equalsIgnoreCase(getResources().getString(R.string.trivia)))
        {
            showTriviaMode();
            votingTypeContant = MivoConstant.TRIVIA;
        }
        selectedPredefineType();
    }

    /**
     * Does nothing until a predefine choice exists. "Yes" locks the question fields and shows them
     * only if a question was picked. "No" shows editable fields and clears any picked question.
     */
    public void selectedPredefineType(){
        if (predefineType != null){
            if (predefineType.equalsIgnoreCase(getResources().getString(R.string.Yes))) {
                btnSearchText.setVisibility(View.VISIBLE);
                setEnableVoting(false);
                isShowQusetionAnswer();
            } else if (predefineType.equalsIgnoreCase(getResources().getString(R.string.No))){
                btnSearchText.setVisibility(View.GONE);
                questionLayout.setVisibility(View.VISIBLE);
                answerALayout.setVisibility(View.VISIBLE);
                answerBLayout.setVisibility(View.VISIBLE);
                btnSearchText.setText(getResources().getString(R.string.search_predefine));
                votingDefault = null;
                setEnableVoting(true);
            }
            // Runs for both choices so the answer checkboxes follow the current type and predefine
            // pair.
            isShowChecklistAnswer();
        }
    }

    /**
     * The answer checkboxes show only for trivia with a custom question. predefineType is compared
     * with the literal "No" here, not with the R.string.No resource used elsewhere.
     */
    public void isShowChecklistAnswer(){
        if (votingType != null && votingType.equalsIgnoreCase(getResources().getString(R.string.trivia))
                && predefineType != null && predefineType.equalsIgnoreCase("No")) {
            answerACheck.setVisibility(View.VISIBLE);
            answerBCheck.setVisibility(View.VISIBLE);
        } else {
            answerACheck.setVisibility(View.GONE);
            answerBCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Without a picked question, the fields are hidden and the button offers a search; with one,
     * they are shown and the button offers another question.
     */
    public void isShowQusetionAnswer(){
        if (votingDefault == null){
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
     * Reads the text of the checked radio button and applies polling or trivia layout when it
     * matches those strings.
     */
    public void selectedRadio(){
        int i = option.getCheckedRadioButtonId();
        RadioButton optionChoosed = (RadioButton) findViewById(i);
        String selectedOption = optionChoosed.getText().toString();

        if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.polling))) {
            showPollingMode();
        }
        else if(selectedOption.equalsIgnoreCase(getResources().getString(R.string.trivia)))
        {
            showTriviaMode();
        }

    }

    /**
     * Checks title, then, only while voting is visible, question, both answers, a ticked answer
     * when the checkboxes show, and for trivia the answer time. The first failure stops the chain;
     * only true means the form can be sent. Toasts appear only when isShowMessage is true.
     */
    public boolean validationSubmit(boolean isShowMessage) {

        boolean result = false;

        if (titleEditText.length() == 0) {
            if (isShowMessage) {
                Toast.makeText(this, getResources().getString(R.string.error_title), Toast.LENGTH_SHORT).show();
            }
            setEnable(false);
        } else {
            if (optionVoting.getVisibility() == View.VISIBLE) {
                if (questionEditText.length() == 0) {
                    setEnable(false);
                    if (isShowMessage){
                        // A missing question gets a different message when a predefined question
                        // was expected, since then the user must pick one rather than type it.
                        if(optionVoting.getVisibility() == View.VISIBLE && predefineType.equalsIgnoreCase(getResources().getString(R.string.Yes))) {
                            Toast.makeText(this, R.string.error_question_predefine, Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(this, R.string.error_question, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (answer1EditText.length() == 0) {
                    setEnable(false);
                    if (isShowMessage)
                        Toast.makeText(this, R.string.error_answer1, Toast.LENGTH_SHORT).show();
                } else if (answer2EditText.length() == 0) {
                    setEnable(false);
                    if (isShowMessage)
                        Toast.makeText(this, R.string.error_answer2, Toast.LENGTH_SHORT).show();
                }else if (answerACheck.getVisibility() == View.VISIBLE && !answerACheck.isChecked() && !answerBCheck.isChecked()) {
                    setEnable(false);
                    if (isShowMessage)
                        Toast.makeText(this, R.string.error_aswer_question, Toast.LENGTH_SHORT).show();

                }else if (votingType != null && votingType.equalsIgnoreCase(getResources().getString(R.string.trivia))){
                    // Rejects a zero answer time, where both spinners read "00".
                    if(countMinute.equalsIgnoreCase("00") && countSecond.equalsIgnoreCase("00")){
                        setEnable(false);
                        if (isShowMessage)
                            Toast.makeText(this, R.string.error_duartion_aswer_question, Toast.LENGTH_SHORT).show();
                    }else if(countMinute.equalsIgnoreCase(minuteString) && Integer.parseInt(countSecond)>Integer.parseInt(secondString)){
                        setEnable(false);
                        if (isShowMessage)
                            Toast.makeText(this, R.string.error_duartion_aswer_question_bigger, Toast.LENGTH_SHORT).show();
                    } else {
                        setEnable(true);
                        result = true;
                    }
                } else {
                    setEnable(true);
                    result = true;
                }
            } else {
                setEnable(true);
                result = true;
            }
        }

        return result;
    }


    @Override
    public void onClickVotingPredefineList(MivoVotingPredefine predefine) {
    }


    /**
     * Back from a recorded video leaves the form. With a fragment open, the name of the top
     * back-stack entry decides: the question picker closes over the form, while the gallery leaves
     * the activity. Otherwise the form returns to the gallery.
     */
    @Override
    public void onBackPressed() {
        if(isFromRecordVideo){
            if (isUploaForGIG) {
                openMyGigActivity();
            } else {
                openMainActivity();
            }

        }else if (chooseVideoFrameLayout.getVisibility() == View.VISIBLE
                && fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            // Closing the picker also pauses the preview and removes the timer task; resuming
            // happens in onResume or through the play button.
            if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoVotingDefaultFragment)) {
                layoutUpload.setBackgroundColor(getResources().getColor(R.color.white));
                chooseVideoFrameLayout.setVisibility(View.GONE);

                if(exoPlayer!=null){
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
            // From the form, Back behaves like the close button for a gallery pick: it hides the
            // preview, releases the player and shows the gallery.
            chooseVideoFrameLayout.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);

            if(exoPlayer != null)
                releasePlayer();

            mivoUploadGalleryFragment.isAfterUploadForm = true;
            changeFragment(0);
        }

    }

    /**
     * 0 shows the gallery and 1 shows the predefined-question picker, both in
     * chooseVideoFrameLayout. Each goes on the back stack under a name that onBackPressed compares
     * against.
     */
    public void changeFragment(int i) {
        if (i == 0) {
            try{
                chooseVideoFrameLayout.setBackgroundColor(getResources().getColor(R.color.dark_jungle_green));
                // A commit after the activity state has been saved throws IllegalStateException,
                // which is caught and only logged; the container then stays in its previous
                // visibility.
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoUploadGaleryFragment)
                        .replace(R.id.chooseVideoFrameLayout, mivoUploadGalleryFragment)
                        .detach(mivoUploadGalleryFragment)
                        .attach(mivoUploadGalleryFragment)
                        .commit();

                chooseVideoFrameLayout.setVisibility(View.VISIBLE);
            }catch (IllegalStateException ex){
                Log.d(TAG,ex.getMessage());
            }

            // The gallery covers the preview, so the position timer task is removed.
            if(timerRunnableTask!=null){
                timerRunnableTask.removeRunnableTask();
            }

        } else if (i == 1) {
            try{
                hideSoftKeyboard();
                chooseVideoFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                mMivoVotingDefaultFragment.setActivityName("MIVO_UPLOAD_ACTIVITY");
                // Clears the stored selected question id before opening the picker.
                MivoPreferencesManager.getInstance().removeString(MivoConstant.SELECTED_QUESTION_ID);
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoVotingDefaultFragment)
                        .replace(R.id.chooseVideoFrameLayout, mMivoVotingDefaultFragment)
                        .detach(mMivoVotingDefaultFragment)
                        .attach(mMivoVotingDefaultFragment)
                        .commit();
                chooseVideoFrameLayout.setVisibility(View.VISIBLE);

            }catch (IllegalStateException ex){
                Log.d(TAG,ex.getMessage());
            }


        }
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Locks or unlocks the three question fields; they are locked while a predefined question is
     * expected.
     */
    public void setEnableVoting(boolean enable) {
        answer1EditText.setEnabled(enable);
        answer2EditText.setEnabled(enable);
        questionEditText.setEnabled(enable);
    }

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
     * Finds the preview view and its controls inside the upload player holder. It centers the play
     * and pause buttons, pins the time bar to the bottom with no margins, and hides the pause
     * button.
     */
    private void initPlayer() {
        final LinearLayout mVideoSelectHolder = (LinearLayout) findViewById(R.id.player_upload_video_view);

        mVideoView = mVideoSelectHolder.findViewById(R.id.player_view);

        progressBar = mVideoSelectHolder.findViewById(R.id.exo_progress);

        exoPlay = mVideoSelectHolder.findViewById(R.id.exo_play);

        exoPause = mVideoSelectHolder.findViewById(R.id.exo_pause);

        layoutButton = mVideoSelectHolder.findViewById(R.id.layoutButton);

        currentPositionTxt = mVideoSelectHolder.findViewById(R.id.currentPosition);

        totalDurationTxt = mVideoSelectHolder.findViewById(R.id.totalDuration);

        currentPositionTxt.setVisibility(View.VISIBLE);
        totalDurationTxt.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        layoutButton.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM;
        params1.setMargins(0, 0, 0 ,0);

        progressBar.setLayoutParams(params1);

        mVideoView.setVisibility(View.VISIBLE);
        exoPause.setVisibility(View.GONE);
        exoPlay.setImageResource(R.drawable.btn_play_orange);
    }

    /**
     * Rebuilds the preview player for the gallery fragment's file and duration, wires the play
     * button and state listener, and shows the total length. Any runtime failure, such as a null
     * path, is logged to Crashlytics and leaves no preview.
     */
    public void playVideo() {

        try{
            mVideoView.setVisibility(View.VISIBLE);

            // Releases any earlier player first, so choosing another video does not keep two
            // players alive.
            releasePlayer();

            mVideoView.requestFocus();

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);



            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(MivoApplication.getContext(),
                    Util.getUserAgent(MivoApplication.getContext(), "mivo.tv"));
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

            // Sets the file that the S3 upload and the notification use later.
            fileToUpload = new File(mivoUploadGalleryFragment.stringUri);
            DataSpec dataSpec = new DataSpec(Uri.fromFile(fileToUpload));
            final FileDataSource fileDataSource = new FileDataSource();
            // Opening and closing the file here only checks that it can be read; a failure is
            // printed and playback setup goes on.
            try {
                fileDataSource.open(dataSpec);
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }

            // The factory always returns the one FileDataSource opened above rather than a new
            // one. The extractor therefore reopens that same source, which is closed after the
            // check above. If opening fails, the failure is only printed.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };

            MediaSource mediaSource = new ExtractorMediaSource(dataSpec.uri,
                    factory, new DefaultExtractorsFactory(), null, null);

            mVideoView.setPlayer(exoPlayer);
            mVideoView.setControllerAutoShow(true);
            mVideoView.setUseController(true);
            mVideoView.setControllerHideOnTouch(false);
            mVideoView.hideController();
            // A 2000000000 ms timeout is about 23 days, so the controller stays up once shown.
            mVideoView.setControllerShowTimeoutMs(2000000000);


            exoPlayer.setPlayWhenReady(true);
            exoPause.setVisibility(View.GONE);
            exoPlayer.prepare(mediaSource);

            // Shows the start position right away, before the timer ticks.
            setCurrentPositionVideo(exoPlayer.getContentPosition());

            // Total length in "mm:ss " form, for example "02:05 " for 125000 ms.
            totalDurationTxt.setText(String.format("%02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mivoUploadGalleryFragment.stringDuration)),
                    TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(mivoUploadGalleryFragment.stringDuration)) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mivoUploadGalleryFragment.stringDuration)))));
            // After the end of the track, play seeks to 0 first so it restarts instead of staying
            // at the end.
            exoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(isEndTrack){
                        exoPlayer.seekTo(0);
                        isEndTrack = false;
                    }

                    exoPlayer.setPlayWhenReady(true);
                    exoPause.setVisibility(View.GONE);
                }
            });

            exoPlayer.addListener( new ExoPlayer.EventListener() {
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
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    exoPause.setVisibility(View.GONE);
                    Log.d(TAG, "upload test  onLoadingChanged: "+isLoading);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    String stateString;
                    switch (playbackState) {
                        case ExoPlayer.STATE_IDLE:
                            stateString = "ExoPlayer.STATE_IDLE      -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE"+stateString);
                            exoPause.setVisibility(View.GONE);
                            break;
                        // On buffering, playback is forced on, the position label is refreshed and
                        // the timer task is replaced. Its delay is the remaining length plus 2000
                        // ms, for example 125000 - 5000 + 2000 = 122000.
                        case ExoPlayer.STATE_BUFFERING:
                            exoPlayer.setPlayWhenReady(true);
                            exoPause.setVisibility(View.GONE);
                            setCurrentPositionVideo(exoPlayer.getContentPosition());
                            timerRunnableTask.removeRunnableTask();
                            Log.d(TAG, "upload test waaktu "+mivoUploadGalleryFragment.stringDuration);
                            Log.d(TAG, "upload test waaktu "+exoPlayer.getContentPosition());
                            Log.d(TAG, "upload test waaktu "+(Long.parseLong(mivoUploadGalleryFragment.stringDuration) - exoPlayer.getContentPosition()));
                            timerRunnableTask.executeDelayedThread(Long.valueOf(Long.parseLong(mivoUploadGalleryFragment.stringDuration) - exoPlayer.getContentPosition()).intValue()+2000);
                            stateString = "ExoPlayer.STATE_BUFFERING -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE"+stateString);
                            break;
                        case ExoPlayer.STATE_READY:
                            exoPause.setVisibility(View.GONE);
                            stateString = "ExoPlayer.STATE_READY     -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE"+stateString);
                            break;
                        // At the end, playback is paused and isEndTrack is set so the play button
                        // restarts from 0.
                        case ExoPlayer.STATE_ENDED:
                            stateString = "ExoPlayer.STATE_ENDED     -";
                            isEndTrack = true;
                            exoPlayer.setPlayWhenReady(false);
                            exoPlayer.getPlaybackState();
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE"+stateString);
                            break;
                        default:
                            stateString = "UNKNOWN_STATE             -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE"+stateString);
                            break;
                    }

                    Log.d(TAG, "upload test  onPlayerStateChanged: "+playWhenReady);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.e(TAG, "upload test  onPlayerError: ", error );
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Log.d(TAG, "upload test  onPositionDiscontinuity: true");
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.d(TAG, "upload test  onPlayerStateChanged: "+playbackParameters);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.d(TAG, "upload test onRepeatModeChanged: "+repeatMode);
                }

            });

        } catch (RuntimeException ex){
            Crashlytics.log(Log.ERROR, TAG, "playVideo "+ex.getMessage());
        }

    }


    /**
     * Sets the field to null after release, so the null checks elsewhere treat the player as gone.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            Log.d(TAG, "upload test log exoplayer Release Player");
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Builds a task whose tick writes the player's position into the label. It is scheduled only
     * when a duration is known and a player exists, using the remaining length plus 2000 ms.
     */
    private void setTimer() {

        timerRunnableTask = new ThreadRunnableTask() {
            @Override
            public void executeRunnableTask() {
                if (!isFinishing()) {

                }
            }

            @Override
            public void onTickRunnable(String sec) {

                if (exoPlayer!=null) {
                    setCurrentPositionVideo(exoPlayer.getContentPosition());
                }


            }
        };

            if (!mivoUploadGalleryFragment.stringDuration.equalsIgnoreCase("") && exoPlayer != null) {
                timerRunnableTask.executeDelayedThread(Long.valueOf(Long.parseLong(mivoUploadGalleryFragment.stringDuration) - exoPlayer.getContentPosition()).intValue()+2000);
            }
    }

    /**
     * Formats milliseconds as "mm:ss ", for example 125000 gives "02:05 ".
     */
    private void setCurrentPositionVideo(long po){
        currentPositionTxt.setText(String.format("%02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(po),
                TimeUnit.MILLISECONDS.toSeconds(po) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(po))));
    }

    /**
     * Handles rows tapped in the custom spinner adapter. "PREDEFINE" and "VOTING_TYPE" update the
     * matching field and spinner selection and then reapply the layout, while other types are
     * ignored.
     */
    @Override
    public void onClickList(String spinnerType, int position) {

        System.out.println("bacccccck onClickList "+spinnerType);

        if(spinnerType.equalsIgnoreCase("PREDEFINE")){
            predefineType = spinnerPredefineTypeAdapter.getItem(position);
            System.out.println("bacccccck onClickList"+predefineType);
            predefineTypeSpiner.setSelection(position);
            selectedPredefineType();
        }else if(spinnerType.equalsIgnoreCase("VOTING_TYPE")){
            votingType = spinnerVotingTypeAdapter.getItem(position);
            System.out.println("bacccccck onClickList"+votingType);
            spinnerVotingType.setSelection(position);
            selectedVotingType();
        }
    }

    /**
     * Builds Cognito credentials for the AP_SOUTHEAST_1 region and passes them into the S3 client.
     */
    public void credentialsProvider(){

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                getApplicationContext(),
                "YOUR_COGNITO_IDENTITY_POOL_ID",
                Regions.AP_SOUTHEAST_1
        );

        setAmazonS3Client(credentialsProvider);

    }

    /**
     * The client's region is set to AP_SOUTHEAST_1, the same as the credentials.
     */
    public void setAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider){
        s3 = new AmazonS3Client(credentialsProvider);
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
    }


    /**
     * Needs s3 to be set already, so it must follow credentialsProvider().
     */
    public void setTransferUtility(){
        transferUtility = new TransferUtility(s3, getApplicationContext());
    }

    /**
     * Uploads fileToUpload to the "upload-bucket" bucket under the key taken from the server URL,
     * then attaches the progress listener.
     */
    public void setFileToUpload(String uploadFolder){

        TransferObserver transferObserver = transferUtility.upload(
                "upload-bucket",
                uploadFolder,
                fileToUpload
        );
        transferObserverListener(transferObserver);

    }


    /**
     * Prepares the upload notification and listens to one transfer. Progress and state updates go
     * to a notification keyed by transfer id, and the first transfer to report progress also
     * drives the form's bar and the final navigation.
     */
    public void transferObserverListener(final TransferObserver transferObserver){
        // Reset so the first progress report of this transfer can claim the form's bar.
        lastUpload = 0;
        final Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // Tapping the notification opens the local video through the app's FileProvider authority,
        // with read permission granted to the viewer.
        intent.setDataAndType(FileProvider.getUriForFile(MivoUploadVideoActivity.this,
                "mivo.tv.fileprovider", fileToUpload), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);

        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress));

        // The notification title is the last path segment, so "/videos/clip.mp4" gives "clip.mp4".
        String[] parts = mivoUploadGalleryFragment.stringUri.split("/");
        String myFile = parts[parts.length - 1];
        System.out.println("myFile "+myFile);

        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(myFile)
                .setContentIntent(pIntent)
                .setSmallIcon(R.drawable.ic_m);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setStyle(bigTextStyle);
        }else{
            // Below Android N the progress text goes into the content text
            mBuilder.setContentText(getResources().getString(R.string.upload_inprogress));
        }

        // Notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // On Android O and above the builder uses the "download" channel, which is created
            // here with lights and vibration before any notify call.
            NotificationChannel notificationChannel = new NotificationChannel("download", "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,
                    200, 300, 400, 500, 400, 300, 200, 400});

            assert mNotifyManager != null;
            mBuilder.setChannelId("download");
            mNotifyManager.createNotificationChannel(notificationChannel);

        }

        assert mNotifyManager != null;
        transferObserver.setTransferListener(new TransferListener(){

            @Override
            public void onStateChanged(int id, TransferState state) {
                Log.e("tessst ", "onResponse ---> state "+state );

                // A failed transfer switches the notification to the failure text, lets it be
                // dismissed and posts the error event that hides the overlay.
                if(state == TransferState.FAILED){

                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_failed));
                    mBuilder.setAutoCancel(true);
                    mNotifyManager.notify(id, mBuilder.build());
                    // The form waits behind its progress overlay; a failed transfer ends the wait.
                    EventBus.getDefault().post(new GetProgressUploadEvent("error", getString(R.string.upload_failed)));

                    try {
                        // The failure toast appears only for the transfer that already claimed the
                        // form's bar.
                        if(lastUpload !=0  && lastUpload == id){
                            showToast(MivoApplication.getContext().getResources().getString(R.string.upload_failed));
                        }
                    }catch (RuntimeException ex){

                    }
                }



            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                // Percentage as a double: 512 of 2048 bytes gives 25.0, shown as "25%".
                Double percentage = ((new Double(bytesCurrent) /
                        new Double(bytesTotal)) * 100);

                // The notification check truncates, so 99.96 still counts as 99 and keeps the
                // progress style.
                if(percentage.intValue() == 100){
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_complete));
                    mBuilder.setAutoCancel(true);
                }else{
                    mBuilder.setProgress(100, percentage.intValue(), false);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress) + " "+percentage.intValue() +"%");
                        mBuilder.setStyle(bigTextStyle);
                    }else{
                        mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress) + " "+percentage.intValue() +"%");
                    }
                }

                mNotifyManager.notify(id, mBuilder.build());

                // The first transfer to report progress claims lastUpload; only it updates the bar
                // and text on the form.
                if(lastUpload ==0  || lastUpload == id){
                    lastUpload = id;
                    Log.e("tessst ", "onResponse ---> change percentage "+percentage.intValue() );
                    Log.e("tessst ", "onResponse ---> change bytesCurrent "+bytesCurrent );
                    Log.e("tessst ", "onResponse ---> change bytesTotal "+bytesTotal );
                    if(horizontalProgressBar != null) {
                        horizontalProgressBar.setProgress(percentage.intValue());
                    }
                    if(textPrecentage != null ){
                        textPrecentage.setText(percentage.intValue()+"%");
                    }
                    // Navigation needs exactly 100.0, which happens when bytesCurrent equals
                    // bytesTotal.
                    if(percentage == 100D){
                        MivoUploadVideoActivity.this.runOnUiThread(new Runnable() {
                            public void run() {

                                MivoPreferencesManager.getInstance().removeString(MivoConstant.SELECTED_QUESTION_ID);
                                // Counts one more finished upload in the upload_remain preference
                                // and clears the stored question id.
                                MivoPreferencesManager.getInstance().saveInt(MivoConstant.upload_remain,MivoPreferencesManager.getInstance().getInt(MivoConstant.upload_remain)+1);
                                Toast.makeText(MivoApplication.getAppContext(), MivoApplication.getContext().getResources().getString(R.string.success_upload), Toast.LENGTH_SHORT).show();

                            }
                        });
                        // Leaves the form for My Gigs or the main screen, releasing both players
                        // on the way.
                        try {
                            if(isUploaForGIG){
                                openMyGigActivity();
                            }else {

                                openMainActivity();
                            }
                        }catch (RuntimeExecutionException ex){
                            //do nothing
                        }

                    }
                }



            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("tessst ", "onResponse --->  error"+ex.getMessage() );

                // An error of the claimed transfer, or one before any progress (lastUpload still
                // 0), hides the loading overlay.
                if((lastUpload ==0 || lastUpload == id) && loadingProgress!=null) {
                    loadingProgress.setVisibility(View.GONE);
                }

            }

        });

    }

    /**
     * Shows a short toast with its message text centered when the toast's view has the standard
     * message TextView.
     */
    public void showToast(final String msg) {
        final Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if( v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

}
