/*
 * Runs the two-answer poll/quiz toolbar and the heart and love reaction buttons over the player.
 * initializeValues(Activity, ...) binds the views and attaches touch and long-press listeners. A
 * tap spends a fixed point amount; a held press counts up through LongPressRunnable. Both paths
 * end in sendVoteToQueue or sendReactionToQueue, which store a JSON entry in
 * MivoPreferencesManager, recompute the remaining points and ask FirebaseServerManager to send the
 * queue. handleGetCurrentActiveVotingSessionEvent loads the session model, starts the countdown
 * and picks the open, selected, result or off screen, and voteStatus records that screen so
 * hideSticker can redraw it. The input handlers, the counter runnables and the display all share
 * mValue1, mValue2, displayedVoteRemaining, mAutoIncrement1/2, canAnimate and isVotingOn, so a
 * change to one of these must suit all three.
 */
package mivo.tv.util.votingsession;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.login.MivoLoginManager;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.mvp.MivoMainModel;
import mivo.tv.ui.main.mvp.MivoMainView;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetCurrentActiveVotingSessionEvent;
import mivo.tv.util.event.PaymentVotingEvent;
import mivo.tv.util.event.VotingEvent;
import mivo.tv.util.kit.AutoResizeTextView;
import mivo.tv.util.singleton.FirebaseManager;
import mivo.tv.util.singleton.FirebaseServerManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the voting (poll / quiz) and reaction toolbar: collects taps and long presses,
 * queues votes and reactions for sending, and shows the session state and results.
 */
public class MivoVotingController implements MivoMainView {

    /**
     * Tag for the Log.d calls and for most Crashlytics.log entries written by this controller.
     */
    private static final String TAG = "MivoLiveVoting";

    /**
     * Chooses which branch of LongPressRunnable runs. voteFirstAnswer advances mValue1;
     * voteSecondAnswer, react and love all advance mValue2. react differs from voteSecondAnswer
     * only in showing the love counter instead of the second-answer counter, and love ends through
     * sendLoveFromLongClickNow.
     */
    enum VoteType {
        voteFirstAnswer,
        voteSecondAnswer,
        react,
        love,
    }

    /**
     * Tap values give a 500 ms confetti burst on each call. LongPress values start one unbounded
     * emission that runs until showOrStopParticleSystem is called with shouldShow false. Each
     * first/second/react/love pair shares one ConfettiManager.
     */
    enum ParticleSystemType {
        voteFirstTap,
        voteSecondTap,
        voteFirstLongPress,
        voteSecondLongPress,
        reactTap,
        reactLongPress,
        loveTap,
        loveLongPress
    }

    /**
     * Records the last voting screen drawn. visibleCountVoting, invisibleCountVoting,
     * showSelectedVote, votingSessionResult and showResultTrivia set it, and hideSticker switches
     * on it to rebuild that screen after the sticker panel closes. It is null until one of those
     * methods runs.
     */
    enum VoteStatus {
        pollingOff,
        pollingOn,
        quizOnNotSelected,
        quizOnHasSelected,
        quizOffHideResult,
        quizOffShowResult,
    }

    /**
     * Points counted for the pending vote: mValue1 for answer one; mValue2 for answer two, the
     * heart button and the love button. Click handlers set them to the per-tap cost,
     * LongPressRunnable raises them, and the send paths set them back to 0 after queueing.
     */
    public int mValue1;
    public int mValue2;

    private MivoMainModel model;
    Activity theActivity;
    Context appContext;
    private MivoLoginManager mLoginMgr;

    LinearLayout answer2LinearLayout;
    TextView answer1OptionTagTextView;
    TextView answer2OptionTagTextView;
    LinearLayout answer1LinearLayout;
    TextView votingCount1TextView;
    TextView votingCount2TextView;
    TextView votingCountLoveTextView;
    TextView firstPercentageTextView;
    TextView secondPercentageTextView;
    TextView resultCountTextView;
    TextView resultPercentageTextView;
    TextView resultTextView;
    private TextView heartCountTextView;
    private TextView loveCountTextView;
    ImageButton heartBtn;
    ImageButton hideStickerBtn;
    ImageButton showStickerBtn;
    View lineStickerView;
    AutoResizeTextView answer1TextView;
    TextView answer2TextView;
    TextView txtVoteRemaining;
    View firstPercentageView;
    AutoResizeTextView resultQuestionTextView;
    View secondPercentageView;
    ImageButton closeResultImageButton;
    AutoResizeTextView questionTextView;
    ImageButton loveBtn;
    TextView expiredTimeTextView;
    public ImageView votingTypeImg;
    TextView votingTypeTxt;
    public ImageView giftboxImg;
    RelativeLayout votingTypeLayout;
    TextView answer2CountTextView;
    public RelativeLayout votingToolbarRelativeLayout2;
    TextView answer1CountTextView;
    public RelativeLayout votingToolbarRelativeLayout3;
    LinearLayout votingCountLinearLayout;
    public RelativeLayout votingToolbarRelativeLayout4;
    public RelativeLayout votingToolbarRelativeLayout5;
    public RelativeLayout votingToolbarRelativeLayout6;
    LinearLayout votingCountLoveLayout;
    LinearLayout layoutLove;
    AutoResizeTextView answer1ResultTxt;
    AutoResizeTextView answer2ResultTxt;
    LinearLayout resultTextLayout;
    TextView resultHideTriviaTextView;
    LinearLayout votingToolbarCloseResultLayout;
    LinearLayout resultLayout;
    LinearLayout resultLinearLayout;
    LinearLayout resultEqualLinearLayout;
    TextView resultEqualCount1TextView;
    TextView resultEqualCount2TextView;
    AutoResizeTextView resultEqualQuestion1TextView;
    AutoResizeTextView resultEqualQuestion2TextView;
    LinearLayout resultSelectedLinearLayout;
    AutoResizeTextView resultSelectedTextView;
    TextView answer1ResultPercentage;
    TextView answer2ResultPercentage;
    TextView tagAnswer1ResultTxt;
    TextView tagAnswer2ResultTxt;
    LinearLayout resultTrviaLayout;
    AutoResizeTextView resultQuestionTriviaTextView;
    TextView resultPercentageTriviaTextView;
    TextView resultCountTriviaTextView;
    LinearLayout resultHideTriviaLayout;
    TextView titlePurchaseVote;
    TextView msgPurchaseVote;
    Button btnPurchaseVoteOne;
    Button btnPurchaseVoteTwo;
    Button btnPurchaseVoteThree;
    Button btnPurchaseVoteFour;
    ImageButton btnClosePurchaseVote;
    TextView titleExtraVote;
    TextView msgExtraVote;
    Button btnPurchaseExtraVoteOne;
    ImageView btnCloseExtraVote;
    LinearLayout layoutVoteTextView;
    LinearLayout layoutHeart;
    private TextView remainingVoteTextView;
    private TextView remainingStickerTextView;

    /**
     * Purchase dialogs, each rebuilt by a new call to its dialogPurchase method.
     */
    private Dialog mPopupDialogPurchaseVote;
    private Dialog mPopupDialogExtraVote;
    /**
     * Points balance passed in through setVoteRemainingFromCloudFunction; -1 means no such value,
     * and updateVoteRemainingText then uses currentVoteRemaining. Reset to -1 on view setup and
     * whenever setCurrentVoteRemaining receives a higher balance.
     */
    int voteRemainingFromCloudFunction;
    private VoteStatus voteStatus;

    /**
     * Answer shares read from the session model. visibleCountVoting uses them as bar layout
     * weights and countResult compares them to tag the leading answer; both stay null until a
     * session has loaded.
     */
    Float firstPercentage;
    Float secondPercentage;

    /**
     * Time left until expiry, computed in handleGetCurrentActiveVotingSessionEvent as expiry minus
     * now, in the same unit as getUtc().
     */
    private long voteTimeRemaining;
    /**
     * Per-second timer for sessions closing within a day; startCountDownSeconds replaces it and
     * turnOffTimer cancels it.
     */
    private CountDownTimer mCountDown;

    /**
     * Reposts the answer-one LongPressRunnable; mAutoIncrement1 stays true while that loop may
     * keep counting, and the loop stops at its next tick once it is false.
     */
    private Handler repeatUpdateHandler1 = new Handler();
    private boolean mAutoIncrement1 = false;

    /**
     * When true, the next tap is dropped, and a running count-up sends what it holds and stops at
     * its next tick. Each handler that acts on it clears it again.
     */
    public boolean isAutoNextSlug = false;

    /**
     * Loop for answer two, heart and love; these share mValue2 and mAutoIncrement2, so only one of
     * them can count at a time.
     */
    private Handler repeatUpdateHandler2 = new Handler();
    private boolean mAutoIncrement2 = false;

    /**
     * Keeps the grow/shrink pulse on the floating counters going; each animation's end listener
     * starts its partner only while this is true, and clears the view's animation otherwise.
     */
    private boolean canAnimate = false;

    /**
     * Pulse for the answer-one counter: 100% to 115% size and back. initializeValues(Activity,
     * ...) gives each half a 500 ms duration and links the two halves through their listeners.
     */
    final ScaleAnimation growAnim1 = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f);
    final ScaleAnimation shrinkAnim1 = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f);

    /**
     * Same pulse for the answer-two / heart counter.
     */
    final ScaleAnimation growAnim2 = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f);
    final ScaleAnimation shrinkAnim2 = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f);

    /**
     * Same pulse for the love counter.
     */
    final ScaleAnimation growAnimLove = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f);
    final ScaleAnimation shrinkAnimLove = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f);

    /**
     * Balance set from outside through setCurrentVoteRemaining; the sendVote*FromLongClickNow
     * methods check it before queueing.
     */
    int currentVoteRemaining = 0;
    /**
     * Balance the handlers spend against: the external balance minus votes or reactions still
     * queued, floored at 0 (see updateVoteRemainingText).
     */
    int displayedVoteRemaining = 0;

    /**
     * Sum still waiting in the preferences queue, as of the last updateVoteRemainingText call.
     */
    public int totalSend;
    /**
     * Points counted by the last long-press tick (mValue1 + mValue2). While it is non-zero,
     * eventClickAnswer1/2 and eventClickLove update the display but queue nothing, so a press that
     * the loop has already sent is not queued a second time by the UP that follows it.
     */
    int totalVoteUserAnsweredLong = 0;

    /**
     * Expiry of the loaded session, compared with MivoPreferencesManager.getUtc() in
     * isVotingExpired.
     */
    long expiredVotingTime;

    /**
     * Set by votingSessionOn and cleared by the close-result button. It decides whether answer-two
     * and heart input is queued as a vote or as a love reaction, and which confetti source and
     * limit message are used.
     */
    private boolean isVotingOn = false;
    /**
     * True when startCountDownSeconds shows a day count instead of a running timer;
     * votingSessionSelectedVote reads it to redraw the day text.
     */
    private boolean moreThanOneDay;

    /**
     * Reaction total shown on the love and heart counters; setCurrentLove sets it, and
     * sendReactionToQueue adds each queued amount to it.
     */
    public int currentLoveCount;

    /**
     * Whole days left, rounded up by adding one after integer division; see startCountDownSeconds.
     */
    public int countRemaining;

    /**
     * False once an open session has been shown, true after a load that found no session model.
     */
    private boolean isJustView = true;

    private boolean isThereVoteInVideo = false;

    /**
     * Quiz rule flag: once set, taps and long presses on either answer show the already-sent toast
     * instead of voting.
     */
    private boolean isHasSentVote = false;

    /**
     * Starts as an empty model and is replaced by FirebaseManager's current model when a session
     * loads. The methods below read getData() at index 0 and index 1 for the two answers.
     */
    VotingSessionModel theVotingSessionModel = new VotingSessionModel();

    /**
     * Session key and stream identifier written into every queued vote; setDataVoteStreaming fills
     * them before the vote is sent.
     */
    private String currentVotingSessionKey;
    private String currentIdentifier;
    /**
     * Answer the user picked in the quiz, set by showSelectedVote and compared with correctAnswer
     * in countResult.
     */
    private String answerQuiz;
    /**
     * Final answer from the session model, used to tag the correct option once a quiz has closed.
     */
    private String correctAnswer;

    /**
     * Generators and bitmaps built in initializeParticleSystem; each generator returns one
     * BitmapConfetto for its bitmap.
     */
    private ConfettoGenerator starConfettoGenerator = null;
    private ConfettoGenerator heartConfettoGenerator = null;
    private ConfettoGenerator loveConfettoGenerator = null;
    private Bitmap heartBitmap = null;
    private Bitmap starBitmap = null;
    private Bitmap loveBitmap = null;
    /**
     * One confetti emitter per source, created on first use in initializeConfettiManager and
     * rebuilt after an orientation change.
     */
    private ConfettiManager voteFirstAnswerConfettiManager = null;
    private ConfettiManager voteSecondAnswerConfettiManager = null;
    private ConfettiManager reactConfettiManager = null;
    private ConfettiManager loveConfettiManager = null;

    /**
     * Set when a long-press emission starts and cleared when it is stopped, so the repeated
     * LongPressRunnable ticks do not restart an emission that is already running.
     */
    public boolean voteFirstAnswerIsAnimating = false;
    public boolean voteSecondAnswerIsAnimating = false;
    public boolean reactIsAnimating = false;
    public boolean loveIsAnimating = false;

    /**
     * Whether the closed quiz shows the correct answer or keeps it behind the tap-to-reveal
     * layout; set by that layout's click and by hideSticker.
     */
    private boolean hasClickTrivia = false;

    private boolean isShowVoteRemaining = false;

    /**
     * Asks the next initializeConfettiManager call to rebuild its emitter at the view's current
     * position. The first rebuild clears it, so only the emitter requested next moves; the others
     * move once they are rebuilt for another reason.
     */
    private boolean isChangeOrientation = true;

    /**
     * Video orientation seen at the last isSetPotraitMode call, used to detect a change.
     */
    private int lastOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Close button on a result. Clearing isVotingOn first means later heart input is queued as
     * reactions. isCloseResult true makes votingSessionOff bring back the heart button and the
     * remaining-points text.
     */
    View.OnClickListener closeResultTapped = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Must come before votingSessionOff so that later answer-two input is treated as
            // reactions.
            isVotingOn = false;
            votingSessionOff(true);
        }
    };

    /**
     * A tap on either remaining-points text opens the payment flow, flagged as not coming from a
     * poll or quiz.
     */
    View.OnClickListener remainVoteTapped = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            readPaymentType(false);
        }
    };

    /**
     * Only seeds the preference defaults and sends any queued votes; no views exist yet.
     * initializeValues(Activity, ...) must run before any method that touches a view or
     * theActivity.
     */
    public MivoVotingController() {
        initializeValues();
    }

    /**
     * Starts or stops the confetti for one source, after initializeConfettiManager makes sure its
     * emitter exists. Tap types emit for 500 ms on each call. Long-press types start an emission
     * of Long.MAX_VALUE ms once, guarded by their *IsAnimating flag, and shouldShow false
     * terminates it and clears the flag. Stopping a tap type does nothing. Library errors are
     * logged to Crashlytics instead of being thrown. Finally the floating counters are hidden when
     * no watchable is current.
     */
    private void showOrStopParticleSystem(boolean shouldShow, ParticleSystemType particleSystemType) {
        Log.d(TAG, "showOrStopParticleSystem " + shouldShow + " -- " + particleSystemType.name());
        // May rebuild the emitter at the view's current window position before it is used below.
        initializeConfettiManager(particleSystemType);
        try {
            if (shouldShow) {
                switch (particleSystemType) {
                    case voteFirstTap:
                        try {
                            voteFirstAnswerConfettiManager.setEmissionDuration(500).animate();
                        } catch (RuntimeException ex) {
                            Crashlytics.log(Log.ERROR, TAG, "setEmissionDuration voteFirstTap " + ex.getMessage());
                        }
                        break;
                    case voteSecondTap:
                        try {
                            voteSecondAnswerConfettiManager.setEmissionDuration(500).animate();
                        } catch (RuntimeException ex) {
                            Crashlytics.log(Log.ERROR, TAG, "setEmissionDuration voteSecondTap " + ex.getMessage());
                        }
                        break;
                    case reactTap:
                        try {
                            reactConfettiManager.setEmissionDuration(500).animate();
                        } catch (RuntimeException ex) {
                            Crashlytics.log(Log.ERROR, TAG, "setEmissionDuration reactTap " + ex.getMessage());
                        }
                        break;
                    case loveTap:
                        try {
                            loveConfettiManager.setEmissionDuration(500).animate();
                        } catch (RuntimeException ex) {
                            Crashlytics.log(Log.ERROR, TAG, "setEmissionDuration loveTap " + ex.getMessage());
                        }
                        break;
                    case voteFirstLongPress:
                        // The flag lets each LongPressRunnable tick call this method harmlessly;
                        // only the first tick of a press starts the emission.
                        if (!voteFirstAnswerIsAnimating) {
                            voteFirstAnswerIsAnimating = true;
                            try {
                                voteFirstAnswerConfettiManager.setEmissionDuration(Long.MAX_VALUE).animate();
                            } catch (RuntimeException ex) {
                                Crashlytics.log(Log.ERROR, TAG, "setEmissionDuration voteFirstLongPress " + ex.getMessage());
                            }
                        }
                        break;
                    case voteSecondLongPress:
                        if (!voteSecondAnswerIsAnimating) {
                            voteSecondAnswerIsAnimating = true;
                            try {
                                voteSecondAnswerConfettiManager.setEmissionDuration(Long.MAX_VALUE).animate();
                            } catch (RuntimeException ex) {
                                Crashlytics.log(Log.ERROR, TAG, "setEmissionDuration voteSecondLongPress " + ex.getMessage());
                            }
                        }
                        break;
                    case reactLongPress:
                        if (!reactIsAnimating) {
                            reactIsAnimating = true;
                            try {
                                reactConfettiManager.setEmissionDuration(Long.MAX_VALUE).animate();
                            } catch (RuntimeException ex) {
                                Crashlytics.log(Log.ERROR, TAG, "setEmissionDuration reactLongPress " + ex.getMessage());
                            }
                        }
                        break;
                    case loveLongPress:
                        if (!loveIsAnimating) {
                            loveIsAnimating = true;
                            try {
                                loveConfettiManager.setEmissionDuration(Long.MAX_VALUE).animate();
                            } catch (RuntimeException ex) {
                                Crashlytics.log(Log.ERROR, TAG, "setEmissionDuration loveLongPress " + ex.getMessage());
                            }
                        }
                        break;
                }
            } else {
                // Only long-press types have anything to stop, since tap bursts end by themselves
                // after 500 ms.
                switch (particleSystemType) {
                    case voteFirstLongPress:
                        try {
                            // A stop can arrive before any emitter was built, for example on the
                            // release of a press that never started counting.
                            if (voteFirstAnswerConfettiManager != null)
                                voteFirstAnswerConfettiManager.terminate();
                        } catch (RuntimeException ex) {
                            Crashlytics.log(Log.ERROR, TAG, "terminate voteFirstLongPress " + ex.getMessage());
                        }
                        voteFirstAnswerIsAnimating = false;
                        break;
                    case voteSecondLongPress:
                        try {
                            if (voteSecondAnswerConfettiManager != null)
                                voteSecondAnswerConfettiManager.terminate();
                        } catch (RuntimeException ex) {
                            Crashlytics.log(Log.ERROR, TAG, "terminate voteSecondLongPress " + ex.getMessage());
                        }
                        voteSecondAnswerIsAnimating = false;
                        break;
                    case reactLongPress:
                        try {
                            if (reactConfettiManager != null)
                                reactConfettiManager.terminate();
                        } catch (RuntimeException ex) {
                            Crashlytics.log(Log.ERROR, TAG, "terminate reactLongPress " + ex.getMessage());
                        }
                        reactIsAnimating = false;
                        break;
                    case loveLongPress:
                        try {
                            if (loveConfettiManager != null)
                                loveConfettiManager.terminate();
                        } catch (RuntimeException ex) {
                            Crashlytics.log(Log.ERROR, TAG, "terminate loveLongPress " + ex.getMessage());
                        }
                        loveIsAnimating = false;
                        break;
                }
            }
        } catch (NullPointerException ex){
            Crashlytics.log("error vote " + ex.getMessage());
        }

        // With no current watchable the floating counters are hidden after every call, whatever
        // the particle type.
        if (MivoPreferencesManager.getInstance().getCurrentWatchable() == null) {
            votingCount1TextView.setVisibility(View.GONE);
            votingCount2TextView.setVisibility(View.GONE);
            votingCountLoveTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes each of the four tuning values from its integer resource only while the stored value
     * reads -1, so a value already saved wins. Two are count-up delays in milliseconds, one is the
     * per-tap cost and one is the per-vote cost of a quiz. Also starts sending any votes left
     * queued from an earlier run.
     */
    private void initializeValues() {
        appContext = MivoApplication.getContext();
        // Sends queued votes as soon as the controller exists, before any new vote is added.
        FirebaseServerManager.getInstance().sendVoteFromQueue();

        // The two speed values become the postDelayed intervals of LongPressRunnable: the first is
        // used up to start point + 10 and the second above it.
        if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoFirstSpeedVote) == -1)
            MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoFirstSpeedVote, MivoApplication.getContext().getResources().getInteger(R.integer.first_speed_voting));

        if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoSecondSpeedVote) == -1)
            MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoSecondSpeedVote, MivoApplication.getContext().getResources().getInteger(R.integer.second_speed_voting));

        if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint) == -1)
            MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoStartPoint, MivoApplication.getContext().getResources().getInteger(R.integer.mivo_start_point));

        if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoTriviaPoint) == -1)
            MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoTriviaPoint, MivoApplication.getContext().getResources().getInteger(R.integer.mivo_trivia_point));
    }

    /**
     * Decodes the three bitmaps from the activity's resources and builds generators that wrap each
     * bitmap in a BitmapConfetto. Setting isChangeOrientation makes the next emitter request
     * rebuild against the new generators. Needs theActivity to be set.
     */
    private void initializeParticleSystem() {
        isChangeOrientation = true;
        starBitmap = BitmapFactory.decodeResource(theActivity.getResources(), R.drawable.star);
        heartBitmap = BitmapFactory.decodeResource(theActivity.getResources(), R.drawable.heart_reaction);
        // Love reactions use the same drawable as the heart reaction.
        loveBitmap = BitmapFactory.decodeResource(theActivity.getResources(), R.drawable.heart_reaction);
        starConfettoGenerator = new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                return new BitmapConfetto(starBitmap);
            }
        };
        heartConfettoGenerator = new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                return new BitmapConfetto(heartBitmap);
            }
        };

        loveConfettoGenerator = new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                return new BitmapConfetto(loveBitmap);
            }
        };
    }

    /**
     * Builds the emitter for the requested source when it is missing or when isChangeOrientation
     * is set. The emitter's source is placed at the window position of answer1LinearLayout,
     * answer2LinearLayout, heartBtn or loveBtn, and it draws into the activity's
     * animationContainer. Every source gets the same settings: 20 per second, the velocity and
     * rotation pairs given below, and a 1000 ms lifetime. A RuntimeException is logged and the
     * previous emitter, possibly null, is left in place.
     */
    private void initializeConfettiManager(final ParticleSystemType particleSystemType) {
        try {
            ViewGroup animationContainer = (ViewGroup) theActivity.findViewById(R.id.animationContainer);
            int containerMiddleX = 0;
            int containerMiddleY = 0;
            int[] location;
            switch (particleSystemType) {
                case voteFirstTap:
                case voteFirstLongPress:
                    // Tap and long-press share one emitter, so a burst and a held emission come
                    // from the same point.
                    if (voteFirstAnswerConfettiManager == null || isChangeOrientation) {
                        isChangeOrientation = false;
                        location = new int[2];
                        // getLocationInWindow gives the view's top-left corner in window
                        // coordinates; the emission starts there, not at the middle the variable
                        // names suggest.
                        answer1LinearLayout.getLocationInWindow(location);

                        containerMiddleX = location[0];
                        containerMiddleY = location[1];

                        ConfettiSource confettiSource = new ConfettiSource(containerMiddleX, containerMiddleY);

                        // bir de parçacıklara verilecek hareketleri belirliyorsunuz.
                        voteFirstAnswerConfettiManager = new ConfettiManager(theActivity, starConfettoGenerator, confettiSource, animationContainer);
                        // Same emission, velocity, rotation and lifetime values as the other three
                        // sources below; keep them in step when tuning.
                        voteFirstAnswerConfettiManager.setEmissionRate(20)
                                .setVelocityX(0, 500)
                                .setVelocityY(-1000, 20)
                                .setInitialRotation(0, 90)
                                .setTTL(1000);
                    }
                    break;
                case voteSecondTap:
                case voteSecondLongPress:
                    if (voteSecondAnswerConfettiManager == null || isChangeOrientation) {
                        isChangeOrientation = false;
                        location = new int[2];
                        answer2LinearLayout.getLocationInWindow(location);

                        containerMiddleX = location[0];
                        containerMiddleY = location[1];

                        ConfettiSource confettiSource = new ConfettiSource(containerMiddleX, containerMiddleY);

                        // bir de parçacıklara verilecek hareketleri belirliyorsunuz.
                        voteSecondAnswerConfettiManager = new ConfettiManager(theActivity, starConfettoGenerator, confettiSource, animationContainer);
                        voteSecondAnswerConfettiManager.setEmissionRate(20)
                                .setVelocityX(0, 500)
                                .setVelocityY(-1000, 20)
                                .setInitialRotation(0, 90)
                                .setTTL(1000);
                    }
                    break;
                case reactTap:
                case reactLongPress:
                    if (reactConfettiManager == null || isChangeOrientation) {
                        isChangeOrientation = false;
                        location = new int[2];
                        heartBtn.getLocationInWindow(location);

                        containerMiddleX = location[0];
                        containerMiddleY = location[1];

                        ConfettiSource confettiSource = new ConfettiSource(containerMiddleX, containerMiddleY);

                        // bir de parçacıklara verilecek hareketleri belirliyorsunuz.
                        reactConfettiManager = new ConfettiManager(theActivity, heartConfettoGenerator, confettiSource, animationContainer);
                        reactConfettiManager.setEmissionRate(20)
                                .setVelocityX(0, 500)
                                .setVelocityY(-1000, 20)
                                .setInitialRotation(0, 90)
                                .setTTL(1000);
                    }
                    break;
                case loveTap:
                case loveLongPress:
                    if (loveConfettiManager == null || isChangeOrientation) {
                        isChangeOrientation = false;
                        location = new int[2];
                        loveBtn.getLocationInWindow(location);

                        containerMiddleX = location[0];
                        containerMiddleY = location[1];

                        ConfettiSource confettiSource = new ConfettiSource(containerMiddleX, containerMiddleY);

                        // bir de parçacıklara verilecek hareketleri belirliyorsunuz.
                        loveConfettiManager = new ConfettiManager(theActivity, loveConfettoGenerator, confettiSource, animationContainer);
                        loveConfettiManager.setEmissionRate(20)
                                .setVelocityX(0, 500)
                                .setVelocityY(-1000, 20)
                                .setInitialRotation(0, 90)
                                .setTTL(1000);
                    }
                    break;
            }
        } catch (RuntimeException ex) {
            Log.d(TAG, "error initializeConfettiManager : " + ex.getMessage());
        }
    }

    /**
     * Nulls the answer-one, answer-two and heart emitters so the next request rebuilds each one at
     * its current view position. The love emitter is left as is.
     */
    public void resetConfettiManager() {
        if (voteFirstAnswerConfettiManager != null) {
            voteFirstAnswerConfettiManager = null;
        }
        if (voteSecondAnswerConfettiManager != null) {
            voteSecondAnswerConfettiManager = null;
        }
        if (reactConfettiManager != null) {
            reactConfettiManager = null;
        }
    }

    /**
     * The floating txtVoteRemaining moves down only, or is set while displayedVoteRemaining is
     * still 0; both toolbar texts show the given point every time. For example, with 40 displayed,
     * a point of 55 leaves the floating text and displayedVoteRemaining at 40, while both toolbar
     * texts show 55.
     */
    public void setPointRemaining(int point) {

        // displayedVoteRemaining follows the floating text, so a rise in the balance does not
        // raise the spend limit here; updateVoteRemainingText recomputes it from the queue.
        if (displayedVoteRemaining == 0 || point < displayedVoteRemaining) {
            txtVoteRemaining.setText(point + " " + theActivity.getResources().getString(R.string.vote_remaining));
            displayedVoteRemaining = point;
        }
        remainingVoteTextView.setText(point + " " + theActivity.getResources().getString(R.string.vote_remaining));
        remainingStickerTextView.setText(point + " " + theActivity.getResources().getString(R.string.vote_remaining));
    }

    public int getPointRemaining(){
        return displayedVoteRemaining;
    }

    /**
     * Binds every view: the answer rows, result panels and sticker controls from v, the love
     * controls from toolbarLayout, and the floating counters and remaining text from the activity.
     * It then resets the per-session flags, sets up the pulse animations, attaches all listeners,
     * and finally seeds the preferences and builds the particle bitmaps. Call it before any other
     * method that touches a view.
     */
    public void initializeValues(Activity theActivity, RelativeLayout v, RelativeLayout barLayout, LinearLayout toolbarLayout){

        // Per-session reset: the quiz is unanswered, the trivia result is hidden, no external
        // balance is known (-1), nothing is spendable yet, and the love counter starts at 0.
        isHasSentVote = false;
        hasClickTrivia = false;
        voteRemainingFromCloudFunction = -1;
        displayedVoteRemaining = 0;
        currentLoveCount = 0;

        this.theActivity = theActivity;

        // The login manager and model are rebuilt on each setup; doRetrieveModel throws until this
        // line has run.
        mLoginMgr = new MivoLoginManager(MivoApplication.getAppContext(), null);
        model = new MivoMainModel();

        answer1LinearLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_answer1LinearLayout);
        answer1TextView = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_answer1TextView);
        answer1CountTextView = (TextView) v.findViewById(R.id.voting_toolbar_answer1CountTextView);
        answer1OptionTagTextView = (TextView) v.findViewById(R.id.voting_toolbar_answer1OptionTagTextView);
        answer2LinearLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_answer2LinearLayout);
        answer2TextView = (TextView) v.findViewById(R.id.voting_toolbar_answer2TextView);
        answer2CountTextView = (TextView) v.findViewById(R.id.voting_toolbar_answer2CountTextView);
        answer2OptionTagTextView = (TextView) v.findViewById(R.id.voting_toolbar_answer2OptionTagTextView);
        votingCountLinearLayout = (LinearLayout) theActivity.findViewById(R.id.votingCountLinearLayout);
        votingCount2TextView = (TextView) theActivity.findViewById(R.id.votingCount2TextView);

        votingCountLoveLayout = (LinearLayout) theActivity.findViewById(R.id.votingCountHeartLayout);
        votingCountLoveTextView = (TextView) theActivity.findViewById(R.id.votingCountLoveTextView);

        // Root of the voting panel; isSetPotraitMode shows it in portrait and hides it otherwise.
        votingLayout = v;
        votingToolbarRelativeLayout2 = (RelativeLayout) v.findViewById(R.id.voting_toolbar_relativeLayout2);
        votingToolbarRelativeLayout3 = (RelativeLayout) v.findViewById(R.id.voting_toolbar_relativeLayout3);
        votingToolbarRelativeLayout4 = (RelativeLayout) v.findViewById(R.id.voting_toolbar_relativeLayout4);
        votingToolbarRelativeLayout5 = (RelativeLayout) v.findViewById(R.id.voting_toolbar_relativeLayout5);
        votingToolbarRelativeLayout6 = (RelativeLayout) v.findViewById(R.id.voting_toolbar_relativeLayout6);
        questionTextView = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_questionerTextView);

        firstPercentageTextView = (TextView) v.findViewById(R.id.voting_toolbar_firstPercentageTextView);
        secondPercentageTextView = (TextView) v.findViewById(R.id.voting_toolbar_secondPercentageTextView);

        firstPercentageView = v.findViewById(R.id.voting_toolbar_firstPercentageView);
        secondPercentageView = v.findViewById(R.id.voting_toolbar_secondPercentageView);

        votingTypeImg = (ImageView) v.findViewById(R.id.voting_type_img);
        votingTypeLayout = (RelativeLayout) v.findViewById(R.id.layout_votingType);
        votingTypeTxt = (TextView) v.findViewById(R.id.voting_type_txt);

        expiredTimeTextView = (TextView) v.findViewById(R.id.voting_tooalbar_timeTextView);

        giftboxImg = (ImageView) v.findViewById(R.id.giftbox_img);

        //RESULT
        resultLayout = (LinearLayout) v.findViewById(R.id.resultLayout);
        answer1ResultTxt = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_answer1TextViewResult);
        answer2ResultTxt = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_answer2TextViewResult);
        answer1ResultPercentage = (TextView) v.findViewById(R.id.voting_toolbar_firstPercentageTextViewResult);
        answer2ResultPercentage = (TextView) v.findViewById(R.id.voting_toolbar_secondPercentageTextViewResult);

        tagAnswer1ResultTxt = (TextView) v.findViewById(R.id.tag_answer1_result_txt);
        tagAnswer2ResultTxt = (TextView) v.findViewById(R.id.tag_answer2_result_txt);

        //RESULT-NORMAL
        resultLinearLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_resultLinearLayout);
        resultQuestionTextView = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_resultQuestionTextView);
        resultPercentageTextView = (TextView) v.findViewById(R.id.voting_toolbar_resultPercentageTextView);
        resultCountTextView = (TextView) v.findViewById(R.id.voting_toolbar_resultCountTextView);

        //RESULT-EQUAL
        resultEqualLinearLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_resultEqualLinearLayout);
        resultEqualQuestion1TextView = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_resultEqualQuestion1TextView);
        resultEqualCount1TextView = (TextView) v.findViewById(R.id.voting_toolbar_resultEqualCount1TextView);
        resultEqualQuestion2TextView = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_resultEqualQuestion2TextView);
        resultEqualCount2TextView = (TextView) v.findViewById(R.id.voting_toolbar_resultEqualCount2TextView);

        //RESULT-SELECTED
        resultSelectedLinearLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_resultSelectedLinearLayout);
        resultSelectedTextView = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_resultSelectedTextView);

        //RESULT-TRIVIA
        resultTrviaLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_resultTriviaLayout);
        resultQuestionTriviaTextView = (AutoResizeTextView) v.findViewById(R.id.voting_toolbar_resultQuestionTriviaTextView);
        resultPercentageTriviaTextView = (TextView) v.findViewById(R.id.voting_toolbar_resultPercentageTriviaTextView);
        resultCountTriviaTextView = (TextView) v.findViewById(R.id.voting_toolbar_resultCountTriviaTextView);

        //RESULT-TRIVIA-HIDE-LAYOUT
        resultHideTriviaLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_resultHideTriviaLayout);
        resultHideTriviaTextView = (TextView) v.findViewById(R.id.voting_toolbar_resultClickTriviaTextView);
        resultTextLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_resultVotingLinearLayout);
        resultTextView = (TextView) v.findViewById(R.id.voting_toolbar_resultVotingTextView);

        //BTN CLOSE RESULT
        closeResultImageButton = (ImageButton) v.findViewById(R.id.voting_toolbar_closeResultImageButton);
        votingToolbarCloseResultLayout = (LinearLayout) v.findViewById(R.id.voting_toolbar_closeResultLayout);

        //BTN REMAINING VOTE
        remainingVoteTextView = (TextView) v.findViewById(R.id.voting_toolbar_remaininngVoteTextView);
        layoutVoteTextView = (LinearLayout) v.findViewById(R.id.layout_vote_remaining);

        //BTN REACTION
        layoutHeart = (LinearLayout) v.findViewById(R.id.layout_heart);
        heartCountTextView = (TextView) v.findViewById(R.id.love_count);
        heartBtn = (ImageButton) v.findViewById(R.id.voting_toolbar_buyVoteButton);
        hideStickerBtn = (ImageButton) v.findViewById(R.id.hide_sticker_btn);
        showStickerBtn = (ImageButton) v.findViewById(R.id.show_sticker_btn);
        lineStickerView = v.findViewById(R.id.line_show_sticker);
        remainingStickerTextView = (TextView) v.findViewById(R.id.remaining_point_in_sticker_textView);

        //BTN LOVE
        layoutLove = (LinearLayout) toolbarLayout.findViewById(R.id.layout_love);
        loveCountTextView = (TextView) toolbarLayout.findViewById(R.id.love_count_txt);
        loveBtn = (ImageButton) toolbarLayout.findViewById(R.id.love_button_img);

        //VOTING COUNT
        votingCount1TextView = (TextView) theActivity.findViewById(R.id.votingCount1TextView);

        // The result caption stays visible until showResultTrivia hides it for a closed quiz that
        // has not been revealed.
        resultTextLayout.setVisibility(View.VISIBLE);

        txtVoteRemaining = (TextView) theActivity.findViewById(R.id.txt_vote_remaining);
        // All three remaining-point texts read 0 until a balance arrives. Since
        // displayedVoteRemaining is also 0, the first setPointRemaining call updates the floating
        // text whatever the point is.
        remainingVoteTextView.setText("0 " + theActivity.getResources().getString(R.string.vote_remaining));
        remainingStickerTextView.setText("0 " + theActivity.getResources().getString(R.string.vote_remaining));
        txtVoteRemaining.setText("0 " + theActivity.getResources().getString(R.string.vote_remaining));

        // 500 ms each way gives a 1 s pulse cycle on the floating counters.
        growAnim1.setDuration(500);
        shrinkAnim1.setDuration(500);
        growAnim2.setDuration(500);
        shrinkAnim2.setDuration(500);
        growAnimLove.setDuration(500);
        shrinkAnimLove.setDuration(500);

        // Each end listener starts the opposite scale on the same counter while canAnimate is
        // true, which makes the pulse loop. After canAnimate is cleared, the next end clears the
        // animation and the loop stops.
        growAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // canAnimate is shared by all three counters, so stopping one pulse also stops the
                // other two at their next animation end.
                if (canAnimate) {
                    votingCount1TextView.startAnimation(shrinkAnim1);
                } else {
                    votingCount1TextView.clearAnimation();
                }
            }
        });

        shrinkAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (canAnimate) {
                    votingCount1TextView.startAnimation(growAnim1);
                } else {
                    votingCount1TextView.clearAnimation();
                }
            }
        });

        growAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (canAnimate) {
                    votingCount2TextView.startAnimation(shrinkAnim2);
                } else {
                    votingCount2TextView.clearAnimation();
                }
            }
        });

        shrinkAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (canAnimate) {
                    votingCount2TextView.startAnimation(growAnim2);
                } else {
                    votingCount2TextView.clearAnimation();
                }
            }
        });

        growAnimLove.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (canAnimate) {
                    votingCountLoveTextView.startAnimation(shrinkAnimLove);
                } else {
                    votingCountLoveTextView.clearAnimation();
                }
            }
        });

        shrinkAnimLove.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (canAnimate) {
                    votingCountLoveTextView.startAnimation(growAnimLove);
                } else {
                    votingCountLoveTextView.clearAnimation();
                }
            }
        });

        // The five views that make up answer one share one long-press handler and one touch
        // handler, so the whole row acts as a single button. The touch listeners return false so
        // each view's own handling, including long-press detection, still runs.
        firstPercentageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                onLongClickAnswer1();
                return false;
            }
        });

        answer1LinearLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                onLongClickAnswer1();
                return false;
            }
        });

        answer1TextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                onLongClickAnswer1();
                return false;
            }
        });

        answer1CountTextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                onLongClickAnswer1();
                return false;
            }
        });

        answer1OptionTagTextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                onLongClickAnswer1();
                return false;
            }
        });

        // The touch handlers see DOWN, UP and CANCEL; onTouchAnswer1 uses mAutoIncrement1 to tell
        // the release of a long press from a plain tap.
        firstPercentageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer1(event);
                return false;
            }
        });

        answer1LinearLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer1(event);
                return false;
            }
        });

        answer1TextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer1(event);
                return false;
            }
        });

        answer1CountTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer1(event);
                return false;
            }
        });

        answer1OptionTagTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer1(event);
                return false;
            }
        });

        // The same five-view setup for answer two.
        secondPercentageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickAnswer2();
                return false;
            }
        });

        answer2LinearLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickAnswer2();
                return false;
            }
        });

        answer2TextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickAnswer2();
                return false;
            }
        });

        answer2CountTextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickAnswer2();
                return false;
            }
        });

        answer2OptionTagTextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickAnswer2();
                return false;
            }
        });

        secondPercentageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer2(event);
                return false;
            }
        });

        answer2LinearLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer2(event);
                return false;
            }
        });

        answer2TextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer2(event);
                return false;
            }
        });

        answer2CountTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer2(event);
                return false;
            }
        });

        answer2OptionTagTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer2(event);
                return false;
            }
        });

        // The heart button, its count and its layout reuse the answer-two handlers. With
        // isVotingOn false, those paths queue love reactions and use the heart confetti instead of
        // sending an answer-two vote.
        heartBtn.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickAnswer2();
                return false;
            }
        });

        heartBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer2(event);
                return false;
            }
        });

        heartCountTextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickAnswer2();
                return false;
            }
        });

        heartCountTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer2(event);
                return false;
            }
        });

        layoutHeart.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickAnswer2();
                return false;
            }
        });

        layoutHeart.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchAnswer2(event);
                return false;
            }
        });

        // The show buttons and the toolbar container open the sticker panel; the panel itself and
        // its hide button close it through hideSticker, which also redraws the voting screen.
        showStickerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showSticker();
            }
        });

        votingToolbarRelativeLayout5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showSticker();
            }
        });

        votingToolbarRelativeLayout6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideSticker();
            }
        });

        hideStickerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideSticker();
            }
        });

        // A short tap, where ACTION_UP comes before the long-press timeout, opens payment here. A
        // longer hold reaches the long-click listener instead, so each gesture opens payment once.
        txtVoteRemaining.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if ((event.getAction() == MotionEvent.ACTION_UP) && (event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()))
                    readPaymentType(false);
                return false;
            }
        });

        txtVoteRemaining.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                readPaymentType(false);
                return false;
            }
        });

        // The love button, its count and its layout share the love handlers, as the answer rows
        // share theirs.
        loveBtn.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickLove();
                return false;
            }
        });

        loveBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchLove(event);
                return false;
            }
        });

        loveCountTextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickLove();
                return false;
            }
        });

        loveCountTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchLove(event);
                return false;
            }
        });

        layoutLove.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                onLongClickLove();
                return false;
            }
        });

        layoutLove.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onTouchLove(event);
                return false;
            }
        });

        // The floating counter row stays hidden until the first vote or reaction shows it.
        votingCountLinearLayout.setVisibility(View.GONE);

        // Either part of the hidden trivia layout reveals the correct answer and keeps it revealed
        // through hasClickTrivia.
        resultHideTriviaLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hasClickTrivia = true;
                showResultTrivia();
            }
        });

        resultHideTriviaTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hasClickTrivia = true;
                showResultTrivia();
            }
        });

        // The gift box appears on closed quizzes and opens the winners list through the activity.
        giftboxImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((MivoMainActivity)MivoVotingController.this.theActivity).openListWinner();
            }
        });

        // Taps on any part of a result show a toast saying the poll or quiz is closed, or that the
        // quiz answer was already chosen.
        resultLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showWarningResult();
            }
        });

        tagAnswer1ResultTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showWarningResult();
            }
        });

        tagAnswer2ResultTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showWarningResult();
            }
        });

        answer1ResultTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showWarningResult();
            }
        });

        answer2ResultTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showWarningResult();
            }
        });

        answer1ResultPercentage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showWarningResult();
            }
        });

        answer2ResultPercentage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showWarningResult();
            }
        });

        // The shared listener objects are declared as fields, so each is built once and reused by
        // both remaining-point texts.
        closeResultImageButton.setOnClickListener(closeResultTapped);
        remainingVoteTextView.setOnClickListener(remainVoteTapped);
        remainingStickerTextView.setOnClickListener(remainVoteTapped);

        // No click action is attached to this container.
        votingToolbarRelativeLayout2.setOnClickListener(null);

        // Runs last because initializeParticleSystem decodes bitmaps through theActivity, which is
        // assigned above.
        initializeValues();
        initializeParticleSystem();
    }

    /**
     * For a quiz, shows a long toast that says closed once expired and already chosen before that.
     * For a poll, shows a short "poll closed" toast. The whole toast is centred either way.
     */
    void showWarningResult(){

        Toast toast;

        if (isUniqueWatchable()) {
            if (isVotingExpired()) {
                toast = Toast.makeText(theActivity, theActivity.getResources().getString(R.string.quiz_has_close), Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(theActivity, theActivity.getResources().getString(R.string.quiz_has_choose), Toast.LENGTH_LONG);
            }
        } else {
            toast = Toast.makeText(theActivity, theActivity.getResources().getString(R.string.polling_has_close), Toast.LENGTH_SHORT);
            // getView() can return null, in which case the text keeps its default alignment and
            // only the toast position is centred.
            TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
            if (v != null) v.setGravity(Gravity.CENTER);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the sticker panel; the current voting screen stays as it is underneath.
     */
    public void showSticker(){
        votingToolbarRelativeLayout6.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the slide-out on the sticker panel, redraws the screen recorded in voteStatus, then
     * hides the panel. A null voteStatus matches no branch and only hides the panel.
     */
    public void hideSticker(){

        // setAnimation attaches the slide-out to the panel without starting it right away.
        votingToolbarRelativeLayout6.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.slide_out_right));

        if(voteStatus == VoteStatus.pollingOff){
            votingSessionResult();
        }else if(voteStatus == VoteStatus.pollingOn){
            votingSessionOn();
            visibleCountVoting();
        }else if(voteStatus == VoteStatus.quizOffShowResult){
            // quizOffShowResult keeps the correct answer revealed; quizOffHideResult (below) puts
            // it back behind the tap-to-reveal layout.
            hasClickTrivia = true;
            votingSessionTriviaResult();
        }else if(voteStatus == VoteStatus.quizOnNotSelected){
            votingSessionOn();
            invisibleCountVoting();
        }else if(voteStatus == VoteStatus.quizOnHasSelected){
            votingSessionOn();
            showSelectedVote(answerQuiz);
        }else if(voteStatus == VoteStatus.quizOffHideResult){
            hasClickTrivia = false;
            votingSessionTriviaResult();
        }

        // Comes after the redraw because votingSessionOn, votingSessionResult and
        // votingSessionTriviaResult each end with showSticker, which would otherwise leave the
        // panel open.
        votingToolbarRelativeLayout6.setVisibility(View.GONE);
    }

    /**
     * Starts the answer-one count-up for a logged-in user; a logged-out user gets nothing from a
     * long press here. The cost is the quiz point for unique-vote videos and the tap point
     * otherwise. A quiz without enough points goes straight to payment, while a poll lowers the
     * start value to what is left. An answered quiz shows a toast, and a zero balance or non-VIP
     * user opens payment. Otherwise a quiz opens the activity's confirm popup, and a poll starts
     * the pulse and posts the first LongPressRunnable at once.
     */
    public void onLongClickAnswer1(){

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {

            // Unique-vote videos are quizzes: one answer at a fixed trivia cost that cannot be
            // lowered.
            if (isUniqueWatchable()) {
                mValue1 = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoTriviaPoint);
            } else {
                mValue1 = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint);
            }
            // Example for a poll: tap point 5 and 3 left gives mValue1 = 3, and the first runnable
            // tick sends those 3 at once because 3 + 0 + 1 >= 3.
            if (displayedVoteRemaining < mValue1) {

                if (isUniqueWatchable()) {
                    readPaymentType(true);
                    return;
                } else {
                    mValue1 = displayedVoteRemaining;
                }
            }

            // A quiz allows one answer, so a second press only shows a toast.
            if (isUniqueWatchable() && hasSentVote()) {

                showMessageAlreadySentVote();
            } else if ((displayedVoteRemaining == 0) || !isVip()) {

                // Also reached by a poll whose start value was lowered to 0.
                readPaymentType(true);
            } else {

                // The quiz answer goes through the activity's confirm popup, showing the answer
                // text, instead of a count-up.
                if (isUniqueWatchable()) {
                    ((MivoMainActivity) theActivity).showPopupSendTrivia(true, theVotingSessionModel.getData().get(0).getDescription());
                } else {
                    // Fixes the session key and identifier now, so the release sends the vote to
                    // the session that was open when the press started.
                    setDataVoteStreaming();
                    // A new press overrides any pending auto-next, so the loop below does not stop
                    // on its first tick.
                    isAutoNextSlug = false;
                    mAutoIncrement1 = true;
                    canAnimate = true;
                    // The pulse runs until the send path clears canAnimate.
                    votingCount1TextView.startAnimation(growAnim1);
                    // Posted without delay, so the first increment happens straight away; later
                    // ticks are delayed by the speed values.
                    repeatUpdateHandler1.post(new LongPressRunnable(VoteType.voteFirstAnswer));

                }
            }
        }
    }

    /**
     * Same flow as onLongClickAnswer1 for answer two, the heart button and its layout, using
     * mValue2 and repeatUpdateHandler2. The payment event carries isVotingOn as its poll/quiz
     * flag, so heart presses outside a session are not marked as coming from a poll or quiz.
     */
    private void onLongClickAnswer2() {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {

            if (isUniqueWatchable()) {
                mValue2 = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoTriviaPoint);
            } else {
                mValue2 = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint);
            }

            if (displayedVoteRemaining < mValue2) {

                if (isUniqueWatchable()) {
                    readPaymentType(true);
                    return;
                } else {
                    mValue2 = displayedVoteRemaining;
                }
            }

            if (isUniqueWatchable() && hasSentVote()) {

                showMessageAlreadySentVote();
            } else if ((displayedVoteRemaining == 0) || !isVip()) {

                // With isVotingOn false this is the heart button's route to payment.
                readPaymentType(isVotingOn);
            } else {

                if (isUniqueWatchable()) {
                    ((MivoMainActivity) theActivity).showPopupSendTrivia(false, theVotingSessionModel.getData().get(1).getDescription());
                } else {

                    setDataVoteStreaming();
                    isAutoNextSlug = false;
                    mAutoIncrement2 = true;
                    canAnimate = true;
                    votingCount2TextView.startAnimation(growAnim2);
                    repeatUpdateHandler2.post(new LongPressRunnable(VoteType.voteSecondAnswer));

                }
            }
        }
    }

    /**
     * Love count-up. A logged-out user gets a notLogin VotingEvent. The cost is the tap point
     * trimmed to what is left, and there is no quiz logic. It shares mValue2, mAutoIncrement2 and
     * repeatUpdateHandler2 with answer two and the heart button.
     */
    private void onLongClickLove() {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        // Unlike the answer long presses, a logged-out love press announces itself so that a login
        // can be offered.
        if (MivoPreferencesManager.getInstance().getCurrentUser() == null) {

            EventBus.getDefault().post(new VotingEvent(MivoConstant.notLogin));
        } else {

            // mValue2 holds the love amount as well, so it must be free of any answer-two count
            // when this starts.
            mValue2 = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint);

            if (displayedVoteRemaining < mValue2) {

                mValue2 = displayedVoteRemaining;
            }

            // Payment is opened without the poll/quiz flag, since love is not part of a session.
            if((displayedVoteRemaining == 0) || !isVip()){

                readPaymentType(false);
            }else {

                setDataVoteStreaming();
                isAutoNextSlug = false;
                mAutoIncrement2 = true;
                canAnimate = true;
                votingCountLoveTextView.startAnimation(growAnimLove);
                // The love branch of LongPressRunnable drives the love counter and ends in
                // sendLoveFromLongClickNow.
                repeatUpdateHandler2.post(new LongPressRunnable(VoteType.love));
            }
        }
    }

    /**
     * Tap on answer one. It sets mValue1 to the per-tap cost and clears the pressed look. Then it
     * drops the tap when auto-next was pending, opens payment for a quiz without enough points, or
     * trims a poll to the balance (cost 5 with 2 left gives 2). After that, an answered quiz shows
     * a toast, a zero balance or non-VIP opens payment, and otherwise a quiz opens the confirm
     * popup and a poll calls eventClickAnswer1. Every path that gets past the login check ends
     * with mValue1 back at 0.
     */
    private void onClickAnswer1() {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        if (MivoPreferencesManager.getInstance().getCurrentUser() == null) {

            EventBus.getDefault().post(new VotingEvent(MivoConstant.notLogin));
        } else {

            int point;
            if (isUniqueWatchable()) {
                point = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoTriviaPoint);
            } else {
                point = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint);
            }

            // mValue1 must hold the amount before eventClickAnswer1 runs, since that method both
            // queues and displays it.
            mValue1 = point;

            // Undoes the pressed look that onTouchAnswer1 set on ACTION_DOWN.
            answer1LinearLayout.setSelected(false);
            firstPercentageView.setBackgroundColor(theActivity.getResources().getColor(R.color.vote1_transaparant_player));

            // A tap that arrives while auto-next is pending is used up to cancel it, and votes
            // nothing.
            if (isAutoNextSlug) {
                mValue1 = 0;
                isAutoNextSlug = false;
            } else {

                if (displayedVoteRemaining < point) {

                    if (isUniqueWatchable()) {
                        mValue1 = 0;
                        readPaymentType(true);
                        return;
                    } else {
                        // Polls spend what is left rather than refusing.
                        mValue1 = displayedVoteRemaining;
                    }
                }

                // Reached with mValue1 possibly lowered above; the toast path clears it without
                // sending anything.
                if (isUniqueWatchable() && hasSentVote()) {

                    showMessageAlreadySentVote();

                    mValue1 = 0;
                } else if ((displayedVoteRemaining == 0) || !isVip()) {

                    // Opened with the poll/quiz flag set, because the tap was on an answer.
                    readPaymentType(true);
                    mValue1 = 0;
                    return;
                } else {

                    // A quiz vote waits for the popup; it is not queued here.
                    if (isUniqueWatchable()) {
                        ((MivoMainActivity)theActivity).showPopupSendTrivia(true, theVotingSessionModel.getData().get(0).getDescription());
                    } else {

                        eventClickAnswer1();
                    }

                    // Cleared after eventClickAnswer1, which reads mValue1 for both the queue and
                    // the counter text.
                    mValue1 = 0;
                }
            }
        }
    }

    /**
     * Queues mValue1 points for answer one unless a long press has just been counted
     * (totalVoteUserAnsweredLong non-zero). In either case it shows the amount on the floating
     * counter, bursts confetti from answer one, and hides the counter after 1500 ms. mValue1 must
     * be set before the call.
     */
    public void eventClickAnswer1() {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        // Skips the queue when a long-press tick has just set totalVoteUserAnsweredLong, for
        // example on the UP that follows a press the loop already sent.
        if (totalVoteUserAnsweredLong == 0) {

            isAutoNextSlug = false;
            setDataVoteStreaming();
            sendVoteToQueue(MivoConstant.ANSWER_1, mValue1);
        }

        // The counter shows mValue1 even when nothing was queued above.
        votingCountLinearLayout.setVisibility(View.VISIBLE);
        votingCount1TextView.setText(mValue1 + "");
        votingCount1TextView.setVisibility(View.VISIBLE);
        votingCount2TextView.setVisibility(View.GONE);

        // The Handler binds to the calling thread's looper, here the UI thread that delivered the
        // touch, so the delayed runnable may touch views.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Also ends any pulse still running on the counter.
                canAnimate = false;
                growAnim1.cancel();
                shrinkAnim1.cancel();
                votingCount1TextView.clearAnimation();

                votingCountLinearLayout.setVisibility(View.VISIBLE);

                votingCount1TextView.setVisibility(View.GONE);
                votingCount2TextView.setVisibility(View.GONE);
                votingCountLoveTextView.setVisibility(View.GONE);
            }
        }, 1500);

        // A 500 ms burst from answer one's position.
        showOrStopParticleSystem(true, ParticleSystemType.voteFirstTap);
    }

    /**
     * Same flow as onClickAnswer1 for answer two and the heart button, working on mValue2. Payment
     * is opened with isVotingOn as its flag, so heart taps outside a session are not marked as
     * coming from a poll or quiz.
     */
    private void onClickAnswer2() {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        if (MivoPreferencesManager.getInstance().getCurrentUser() == null) {

            EventBus.getDefault().post(new VotingEvent(MivoConstant.notLogin));
        } else {

            int point;
            if (isUniqueWatchable()) {
                point = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoTriviaPoint);
            } else {
                point =  MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint);
            }

            mValue2 = point;

            answer2LinearLayout.setSelected(false);
            secondPercentageView.setBackgroundColor(theActivity.getResources().getColor(R.color.vote2_transaparant_player));

            if (isAutoNextSlug) {
                isAutoNextSlug = false;
                mValue2 = 0;
            } else {

                if (displayedVoteRemaining < point) {

                    if (isUniqueWatchable()) {
                        mValue2 = 0;
                        readPaymentType(true);
                        return;
                    } else {
                        mValue2 = displayedVoteRemaining;
                    }
                }

                if (isUniqueWatchable() && hasSentVote()) {

                    showMessageAlreadySentVote();

                    mValue2 = 0;
                } else if ((displayedVoteRemaining == 0) || !isVip()) {

                    // With isVotingOn false this is the heart tap's route to payment.
                    readPaymentType(isVotingOn);
                    mValue2 = 0;
                    return;
                } else {

                    if (isUniqueWatchable()) {
                        ((MivoMainActivity)theActivity).showPopupSendTrivia(false, theVotingSessionModel.getData().get(1).getDescription());
                    } else {

                        eventClickAnswer2();
                    }

                    mValue2 = 0;
                }
            }
        }
    }

    /**
     * With isVotingOn true, queues mValue2 as an answer2 vote after fixing the session keys;
     * otherwise it queues mValue2 as a love reaction, which is the heart button outside a session.
     * Nothing is queued when a long press has just been counted. The counter shows for 1500 ms,
     * and the confetti source follows the same flag.
     */
    public void eventClickAnswer2() {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        if (totalVoteUserAnsweredLong == 0) {

            isAutoNextSlug = false;
            // Reactions do not need setDataVoteStreaming, because sendReactionToQueue reads the
            // watchable directly.
            if (isVotingOn) {
                setDataVoteStreaming();
                sendVoteToQueue("answer2", mValue2);
            } else {
                sendReactionToQueue(mValue2);
            }
        }

        votingCountLinearLayout.setVisibility(View.VISIBLE);
        votingCount2TextView.setText(mValue2 + "");
        votingCount2TextView.setVisibility(View.VISIBLE);
        votingCount1TextView.setVisibility(View.GONE);

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                canAnimate = false;
                growAnim2.cancel();
                shrinkAnim2.cancel();
                votingCount2TextView.clearAnimation();

                votingCountLinearLayout.setVisibility(View.VISIBLE);

                votingCount2TextView.setVisibility(View.GONE);
                votingCount1TextView.setVisibility(View.GONE);
                votingCountLoveTextView.setVisibility(View.GONE);
            }
        }, 1500);

        // Heart taps burst from heartBtn and answer-two votes burst from answer two.
        if (isVotingOn) {
            showOrStopParticleSystem(true, ParticleSystemType.voteSecondTap);
        } else {
            showOrStopParticleSystem(true, ParticleSystemType.reactTap);
        }
    }

    /**
     * Tap on love. It uses the tap point, drops the tap when auto-next was pending, and trims the
     * amount to the balance. A low balance on a quiz video still opens payment with the poll/quiz
     * flag, because the isUniqueWatchable check is kept here. A zero balance or non-VIP user opens
     * payment without the flag; otherwise eventClickLove queues the reaction.
     */
    private void onClickLove() {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        if (MivoPreferencesManager.getInstance().getCurrentUser() == null) {

            EventBus.getDefault().post(new VotingEvent(MivoConstant.notLogin));
        } else {

            int point = MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint);

            mValue2 = point;

            // Resets the answer-two row's pressed look, because love shares mValue2 with it.
            answer2LinearLayout.setSelected(false);
            secondPercentageView.setBackgroundColor(theActivity.getResources().getColor(R.color.vote2_transaparant_player));

            if (isAutoNextSlug) {
                isAutoNextSlug = false;
                mValue2 = 0;
            } else {

                if (displayedVoteRemaining < point) {

                    if (isUniqueWatchable()) {
                        mValue2 = 0;
                        readPaymentType(true);
                        return;
                    } else {
                        mValue2 = displayedVoteRemaining;
                    }
                }

                // Unlike the answer taps, there is no already-sent check, since love reactions can
                // repeat.
                if ((displayedVoteRemaining == 0) || !isVip()) {

                    readPaymentType(false);
                    mValue2 = 0;
                    return;
                } else {

                    eventClickLove();

                    mValue2 = 0;
                }
            }
        }
    }

    /**
     * Queues mValue2 as a love reaction unless a long press has just been counted. It shows the
     * amount on the love counter, bursts hearts from loveBtn, and after 1500 ms hides the counter
     * row while leaving the love layout visible.
     */
    public void eventClickLove() {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        // Uses the same long-press guard as the answer taps.
        if (totalVoteUserAnsweredLong == 0) {

            isAutoNextSlug = false;
            sendReactionToQueue(mValue2);
        }

        votingCountLinearLayout.setVisibility(View.VISIBLE);
        votingCountLoveTextView.setText(mValue2 + "");
        votingCountLoveTextView.setVisibility(View.VISIBLE);
        votingCount1TextView.setVisibility(View.GONE);
        votingCount2TextView.setVisibility(View.GONE);

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                canAnimate = false;
                growAnimLove.cancel();
                shrinkAnimLove.cancel();
                votingCountLoveTextView.clearAnimation();

                // Leaves the love layout on screen and hides the shared counter row that the
                // answer counters use.
                votingCountLoveLayout.setVisibility(View.VISIBLE);
                votingCountLinearLayout.setVisibility(View.GONE);

                votingCountLoveTextView.setVisibility(View.GONE);
            }
        }, 1500);

        showOrStopParticleSystem(true, ParticleSystemType.loveTap);
    }

    /**
     * DOWN marks answer one as pressed. UP or CANCEL while mAutoIncrement1 is true ends a count-up
     * and sends it, unless auto-next is pending, in which case the runnable's next tick sends
     * instead. A plain UP with no loop running is a tap. If the loop had already stopped at the
     * balance, the UP also falls to the tap branch, and totalVoteUserAnsweredLong keeps that tap
     * from queueing again.
     */
    public void onTouchAnswer1(MotionEvent event){

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        // Every event also cancels the activity's auto-next countdown, as the first line above
        // does.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            answer1LinearLayout.setSelected(true);
            firstPercentageView.setBackgroundColor(theActivity.getResources().getColor(R.color.vote1_transaparant_player));
        } else if (((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) && mAutoIncrement1) {

            answer1LinearLayout.setSelected(false);
            firstPercentageView.setBackgroundColor(theActivity.getResources().getColor(R.color.vote1_transaparant_player));

            // With auto-next pending, mAutoIncrement1 stays true, and the next LongPressRunnable
            // tick sees isAutoNextSlug and sends the count.
            if (!isAutoNextSlug) {
                sendVote1FromLongClickNow();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // A CANCEL without a running loop matches no branch, so a dragged-off touch is not a
            // tap.
            onClickAnswer1();
        }
    }

    /**
     * Same rules as onTouchAnswer1 for answer two and the heart views, keyed on mAutoIncrement2.
     */
    public void onTouchAnswer2(MotionEvent event) {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            answer2LinearLayout.setSelected(true);
            secondPercentageView.setBackgroundColor(theActivity.getResources().getColor(R.color.vote2_transaparant_player));
        } else if (((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) && mAutoIncrement2) {

            answer2LinearLayout.setSelected(false);
            secondPercentageView.setBackgroundColor(theActivity.getResources().getColor(R.color.vote2_transaparant_player));

            if (!isAutoNextSlug) {
                sendVote2FromLongClickNow();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            onClickAnswer2();
        }
    }

    /**
     * Same release and tap split for love, keyed on mAutoIncrement2, but DOWN changes nothing on
     * screen.
     */
    public void onTouchLove(MotionEvent event) {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        // Love has no pressed row to highlight.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        } else if (((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) && mAutoIncrement2) {

            if (!isAutoNextSlug) {
                sendLoveFromLongClickNow();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            onClickLove();
        }
    }

    /**
     * Start and end points of the last swipe seen by onTouchEvent.
     */
    private float x1,x2;
    private float y1, y2;

    /**
     * Reads a horizontal swipe from DOWN to UP: ending to the right of the start hides the sticker
     * panel, ending to the left shows it, and the same x does neither. The vertical checks do
     * nothing. It returns false so the caller keeps handling the event; it acts only on events
     * someone passes in.
     */
    public boolean onTouchEvent(MotionEvent touchevent)
    {
        switch (touchevent.getAction())
        {
            // when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN:
            {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                //if left to right sweep event on screen
                if (x1 < x2)
                {
                    // hideSticker also redraws the voting screen recorded in voteStatus.
                    hideSticker();
                }

                // if right to left sweep event on screen
                if (x1 > x2)
                {
                    showSticker();
                }

                // if UP to Down sweep event on screen
                if (y1 < y2)
                {

                }

                //if Down to UP sweep event on screen
                if (y1 > y2)
                {

                }
                break;
            }
        }
        // Never consumes the event.
        return false;
    }

    /**
     * The public field of the same name is read and written directly elsewhere in this class.
     */
    public boolean isAutoNextSlug(){
        return isAutoNextSlug;
    }

    public void setAutoNextSlug(boolean autoNextSlug){
        isAutoNextSlug = autoNextSlug;
    }

    /**
     * Videos and channels carry their own voting session key; any other watchable uses
     * FirebaseManager's active session id. With no current watchable, the keys from the previous
     * call are kept.
     */
    private void setDataVoteStreaming() {

        if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {

            currentIdentifier = MivoPreferencesManager.getInstance().getCurrentWatchable().getIdentifier();
            // The identifier is taken for every watchable, and only the key source differs.
            if (MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo() || MivoPreferencesManager.getInstance().getCurrentWatchable().isChannel()) {
                currentVotingSessionKey = MivoPreferencesManager.getInstance().getCurrentWatchable().getVotingSessionKey();
            } else {
                currentVotingSessionKey = FirebaseManager.getInstance().getCurrentActiveVotingSessionID();
            }
        }
    }

    /**
     * Ends an answer-one count-up. mAutoIncrement1 is cleared first so the next pending tick does
     * nothing but recompute totalVoteUserAnsweredLong. mValue1 is queued only when the external
     * balance is non-zero and covers it; for example, 12 counted with 10 left queues nothing. The
     * emission stops, the counters hide after 1000 ms, and mValue1 returns to 0.
     */
    private void sendVote1FromLongClickNow() {

        mAutoIncrement1 = false;
        // The check uses the external balance, not the queue-adjusted displayedVoteRemaining that
        // the loop counted against.
        if ((currentVoteRemaining != 0) && (mValue1 <= currentVoteRemaining)) {

            sendVoteToQueue(MivoConstant.ANSWER_1, mValue1);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                canAnimate = false;
                votingCount1TextView.clearAnimation();
                votingCountLinearLayout.setVisibility(View.VISIBLE);

                votingCount1TextView.setVisibility(View.GONE);
                votingCount2TextView.setVisibility(View.GONE);
                votingCountLoveTextView.setVisibility(View.GONE);
            }
        }, 1000);

        // Stops the held emission whether or not a vote was queued.
        showOrStopParticleSystem(false, ParticleSystemType.voteFirstLongPress);

        // Zeroing here means a later tick recomputes totalVoteUserAnsweredLong as 0 + mValue2.
        mValue1 = 0;
    }

    /**
     * Ends an answer-two or heart count-up. With isVotingOn it queues an answer2 vote; otherwise
     * it queues a love reaction, and a reaction of 50 or more on a video also posts a reaction
     * message to the local chat through the activity model's chatController. The emission is
     * stopped, the counters hide after 1000 ms, and mValue2 returns to 0.
     */
    private void sendVote2FromLongClickNow() {

        mAutoIncrement2 = false;
        if ((currentVoteRemaining != 0) && (mValue2 <= currentVoteRemaining)) {

            if (isVotingOn) {

                sendVoteToQueue("answer2", mValue2);
                showOrStopParticleSystem(false, ParticleSystemType.voteSecondLongPress);
            } else {

                sendReactionToQueue(mValue2);
                showOrStopParticleSystem(false, ParticleSystemType.reactLongPress);

                // The threshold is 50 points; a smaller reaction, or one on a non-video watchable,
                // adds no chat message.
                if ((mValue2 >= 50) && (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) && (MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo())) {
                    ((MivoMainActivity) theActivity).doRetrieveModel().chatController.sendReactionMessageToLocalChat(mValue2);
                }
            }
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                canAnimate = false;
                growAnim2.cancel();
                shrinkAnim2.cancel();
                votingCount2TextView.clearAnimation();
                votingCountLinearLayout.setVisibility(View.VISIBLE);
                votingCount2TextView.setVisibility(View.GONE);

                votingCount1TextView.setVisibility(View.GONE);
                votingCountLoveTextView.setVisibility(View.GONE);
            }
        }, 1000);

        // Stopped again outside the queue check, so an emission also ends when nothing could be
        // queued.
        if (isVotingOn) {
            showOrStopParticleSystem(false, ParticleSystemType.voteSecondLongPress);
        } else {
            showOrStopParticleSystem(false, ParticleSystemType.reactLongPress);
        }

        mValue2 = 0;
    }

    /**
     * Ends a love count-up the same way as the heart path: a reaction of mValue2 when the external
     * balance covers it, a local chat message at 50 or more on a video, the counters hidden after
     * 1000 ms, and mValue2 back to 0.
     */
    private void sendLoveFromLongClickNow() {

        mAutoIncrement2 = false;
        if ((currentVoteRemaining != 0) && (mValue2 <= currentVoteRemaining)) {

            sendReactionToQueue(mValue2);
            showOrStopParticleSystem(false, ParticleSystemType.loveLongPress);
            // Same chat rule as the heart release.
            if ((mValue2 >= 50) && (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) && (MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo())) {
                ((MivoMainActivity) theActivity).doRetrieveModel().chatController.sendReactionMessageToLocalChat(mValue2);
            }
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                canAnimate = false;
                growAnimLove.cancel();
                shrinkAnimLove.cancel();
                votingCountLoveTextView.clearAnimation();

                votingCountLoveLayout.setVisibility(View.VISIBLE);
                votingCountLinearLayout.setVisibility(View.GONE);

                votingCountLoveTextView.setVisibility(View.GONE);
                votingCount2TextView.setVisibility(View.GONE);
                votingCount1TextView.setVisibility(View.GONE);
            }
        }, 1000);

        showOrStopParticleSystem(false, ParticleSystemType.loveLongPress);

        mValue2 = 0;
    }

    /**
     * Builds {streamSlug, vote, votingSessionId, numberOfVotes} from the keys set by
     * setDataVoteStreaming, with the count stored as a string. The entry is stored, the remaining
     * points recomputed and a send started only while a watchable is current. Storing before
     * updateVoteRemainingText lets the queued amount count against the balance at once.
     */
    private void sendVoteToQueue(String vote, int value) {

        JSONObject contentJSONObject = new JSONObject();
        try {
            // Uses the identifier and key from the last setDataVoteStreaming call, which may
            // belong to an earlier session if it was not called for this vote.
            contentJSONObject.put("streamSlug", currentIdentifier);
            contentJSONObject.put("vote", vote);
            contentJSONObject.put("votingSessionId",currentVotingSessionKey);
            contentJSONObject.put("numberOfVotes",String.valueOf(value));

            // With no current watchable the vote is built and then dropped.
            if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {
                MivoPreferencesManager.getInstance().saveVoteJSONObjectToQueue(contentJSONObject);
                // The new entry is in the queue now, so the shown balance goes down before the
                // send completes.
                updateVoteRemainingText();
                FirebaseServerManager.getInstance().sendVoteFromQueue();
            }
        }catch (JSONException e1){

            e1.printStackTrace();
        }
    }

    /**
     * Adds the amount to both love counters and to currentLoveCount before any queue check, so the
     * count on screen grows even when no watchable is current. For example, 120 + 5 shows 125,
     * formatted by numberOfViewsRepresentationString. The stored entry is {reaction: love,
     * identifier, reactSessionKey, reactionAmount as a string}.
     */
    private void sendReactionToQueue(int value) {

        // Both texts show the sum before currentLoveCount is updated on the next line; the order
        // keeps them equal.
        loveCountTextView.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(currentLoveCount+value, true));
        heartCountTextView.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(currentLoveCount+value, true));

        currentLoveCount += value;

        JSONObject contentJSONObject = new JSONObject();
        try {
            // The identifier and react key are left out when no watchable is current, and that
            // entry is not stored below.
            contentJSONObject.put("reaction", "love");
            if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {
                contentJSONObject.put("identifier", MivoPreferencesManager.getInstance().getCurrentWatchable().getIdentifier());
                contentJSONObject.put("reactSessionKey", MivoPreferencesManager.getInstance().getCurrentWatchable().getReactSessionKey());
            }
            contentJSONObject.put("reactionAmount",String.valueOf(value));
            // Store, recompute the balance, then send, in the same order as sendVoteToQueue.
            if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {
                MivoPreferencesManager.getInstance().saveReactionJSONObjectToQueue(contentJSONObject);
                updateVoteRemainingText();
                FirebaseServerManager.getInstance().sendReactionFromQueue();
            }
        }catch (JSONException e1){

            e1.printStackTrace();
        }
    }

    /**
     * Hides the three floating counters; any animation on them is left to stop through canAnimate.
     */
    public void clearAnimation(){

        votingCount1TextView.setVisibility(View.GONE);
        votingCount2TextView.setVisibility(View.GONE);
        votingCountLoveTextView.setVisibility(View.GONE);
    }

    /**
     * Recomputes the spendable balance as the known balance minus what is still queued, floored at
     * 0. It subtracts the vote queue while a session is on and the reaction queue otherwise. The
     * value passed in through setVoteRemainingFromCloudFunction takes precedence when it is
     * present. The result is written to all three remaining-point texts.
     */
    public void updateVoteRemainingText() {
        votingCount1TextView.setVisibility(View.GONE);
        votingCount2TextView.setVisibility(View.GONE);
        votingCountLoveTextView.setVisibility(View.GONE);

        // Votes and reactions are queued separately, so only the queue that matches the current
        // mode is subtracted.
        if (isVotingOn) {
            totalSend = MivoPreferencesManager.getInstance().totalNumberOfVotesInQueue();
        } else {
            totalSend = MivoPreferencesManager.getInstance().totalNumberOfReactionsInQueue();
        }

        // Example: balance 100 with 30 queued leaves 70; with 130 queued it is floored to 0.
        int total = currentVoteRemaining - totalSend;

        if (total <= 0) {
            total = 0;
        }

        // Set from the external balance first, so it applies when no cloud value is present.
        displayedVoteRemaining = total;

        // Example: cloud value 50 with 30 queued gives 20, replacing the 70 computed above.
        if (voteRemainingFromCloudFunction > -1) {
            total = voteRemainingFromCloudFunction - totalSend;
            if (total <= 0) {
                total = 0;
            }
            displayedVoteRemaining = total;
        }

        // All three texts show the same figure here, unlike setPointRemaining.
        txtVoteRemaining.setText(displayedVoteRemaining + " " + theActivity.getResources().getString(R.string.vote_remaining));
        remainingVoteTextView.setText(displayedVoteRemaining + " " + theActivity.getResources().getString(R.string.vote_remaining));
        remainingStickerTextView.setText(displayedVoteRemaining + " " + theActivity.getResources().getString(R.string.vote_remaining));
    }

    /**
     * Shows the toast for the quiz send limit.
     */
    public void showMessageLimitQuiz() {
        Toast.makeText(theActivity, theActivity.getResources().getString(R.string.limit_send_quiz), Toast.LENGTH_SHORT).show();
    }

    /**
     * The wording depends on whether a session is on (votes) or off (love reactions).
     */
    public void showMessageLimitPoint() {
        if (isVotingOn) {
            Toast.makeText(theActivity, theActivity.getResources().getString(R.string.limit_send_vote), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(theActivity, theActivity.getResources().getString(R.string.limit_send_love), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown when a quiz has already been answered.
     */
    public void showMessageAlreadySentVote() {

        Toast.makeText(theActivity, theActivity.getResources().getString(R.string.already_send_vote), Toast.LENGTH_SHORT).show();
    }

    /**
     * A higher balance than the stored one, for example 20 after 10, drops the cloud value so the
     * new balance is used. An equal or lower balance keeps it. The texts are not refreshed here;
     * updateVoteRemainingText does that.
     */
    public void setCurrentVoteRemaining(int newCurrentVoteRemaining) {

        // The comparison is against the previous value, so it must run before the assignment
        // below.
        if (newCurrentVoteRemaining > currentVoteRemaining) {

            setVoteRemainingFromCloudFunction(-1);
        }

        currentVoteRemaining = newCurrentVoteRemaining;
    }

    /**
     * Pass -1 to fall back to currentVoteRemaining in updateVoteRemainingText.
     */
    public void setVoteRemainingFromCloudFunction(int voteRemainingFromCloudFunction) {
        this.voteRemainingFromCloudFunction = voteRemainingFromCloudFunction;
    }

    /**
     * Lets outside code clear or set the long-press guard used by the eventClick* methods.
     */
    public void setTotalVoteUserAnsweredLong(int totalVoteUserAnsweredLong) {
        this.totalVoteUserAnsweredLong = totalVoteUserAnsweredLong;
    }

    /**
     * One tick of a held-press count-up; it reposts a new instance on its handler while its flag
     * stays true. Each tick first checks whether one more point would reach the balance, or
     * whether auto-next is pending, and if so stops both loops, shows the final value and sends
     * it. Otherwise, while below the balance, it adds 10 above 100, 5 above start point + 5, and 1
     * below that, caps the value at the balance, picks the delay and reposts. Example with start 1
     * and balance 200: 7 is above 6, so it becomes 12, and 12 is above 11, so the second speed
     * applies.
     */
    private class LongPressRunnable implements Runnable {

        private VoteType voteType;

        LongPressRunnable(VoteType vt) {

            this.voteType = vt;
        }

        /**
         * Runs on the UI thread through the handler, so it can touch views.
         */
        @Override
        public void run() {

            // Shows the counter row on every tick, including those after the release.
            votingCountLinearLayout.setVisibility(View.VISIBLE);

            // Both counters spend the same balance, so the stop check adds them together.
            int totalVote = mValue1 + mValue2;

            // Each branch does nothing once its flag is cleared by a release or by a stop in the
            // other loop.
            if (voteType == VoteType.voteFirstAnswer) {

                if (mAutoIncrement1) {

                    totalVote = totalVote + 1;

                    // Stops as soon as one more point would reach the balance, for example a start
                    // value trimmed to 3 with 3 left (3 + 0 + 1 >= 3), or when auto-next has been
                    // requested.
                    if ((totalVote >= displayedVoteRemaining) || isAutoNextSlug) {

                        mAutoIncrement1 = false;
                        mAutoIncrement2 = false;

                        votingCount1TextView.setVisibility(View.VISIBLE);
                        votingCount1TextView.setText(mValue1 + "");
                        // Set before the send so the eventClick* guards see the counted amount.
                        totalVoteUserAnsweredLong = mValue1 + mValue2;

                        sendVote1FromLongClickNow();

                        return;
                    }

                    // With a zero balance or a value already at the balance, nothing is reposted
                    // and the loop ends without sending; the release sends instead.
                    if ((displayedVoteRemaining > 0) && (mValue1 < displayedVoteRemaining)) {

                        votingCount1TextView.setVisibility(View.VISIBLE);
                        // Step sizes grow with the count: +1 up to start + 5, +5 above that, and
                        // +10 above 100.
                        if (mValue1 > 100) {
                            mValue1 = mValue1 + 10;
                        }else if(mValue1 > MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint) + 5){
                            mValue1 = mValue1 + 5;
                        } else {
                            mValue1 = mValue1 + 1;
                        }

                        // A step of 5 or 10 could overshoot, so the value is capped at the
                        // balance.
                        if (mValue1 > displayedVoteRemaining) mValue1 = displayedVoteRemaining;

                        long speed;

                        // The faster or slower delay comes from the stored second speed value once
                        // the count passes start point + 10.
                        if (mValue1 > MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint) + 10) {
                            speed = (long) MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoSecondSpeedVote);
                        } else {
                            speed = (long) MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoFirstSpeedVote);
                        }

                        votingCount1TextView.setText(mValue1 + "");

                        showOrStopParticleSystem(true, ParticleSystemType.voteFirstLongPress);

                        // A fresh runnable is posted for each tick rather than reposting this one.
                        repeatUpdateHandler1.postDelayed(new LongPressRunnable(voteType), speed);
                    }
                }
            } else if (voteType == VoteType.voteSecondAnswer || voteType == VoteType.react) {

                // Same rules as the answer-one branch, on mValue2 and repeatUpdateHandler2.
                if (mAutoIncrement2) {

                    totalVote = totalVote + 1;

                    // react shows the love counter and voteSecondAnswer the second-answer counter,
                    // but both end through sendVote2FromLongClickNow.
                    if ((totalVote >= displayedVoteRemaining) || isAutoNextSlug) {

                        mAutoIncrement1 = false;
                        mAutoIncrement2 = false;

                        // The react type uses the love counter, while heart presses started from
                        // onLongClickAnswer2 use the second-answer counter.
                        if (voteType == VoteType.react) {
                            votingCountLoveTextView.setVisibility(View.VISIBLE);
                            votingCountLoveTextView.setText(mValue2+"");
                        }else{
                            votingCount2TextView.setVisibility(View.VISIBLE);
                            votingCount2TextView.setText(mValue2 + "");
                        }

                        totalVoteUserAnsweredLong = mValue1 + mValue2;

                        sendVote2FromLongClickNow();

                        return;
                    }

                    if ((displayedVoteRemaining > 0) && (mValue2 < displayedVoteRemaining)) {

                        if (voteType == VoteType.react) {
                            votingCountLoveTextView.setVisibility(View.VISIBLE);
                        }else{
                            votingCount2TextView.setVisibility(View.VISIBLE);
                        }
                        if (mValue2 > 100) {
                            mValue2 = mValue2 + 10;
                        }else if(mValue2 > MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint) + 5){
                            mValue2 = mValue2 + 5;
                        } else {
                            mValue2 = mValue2 + 1;
                        }

                        if (mValue2 > displayedVoteRemaining) mValue2 = displayedVoteRemaining;

                        long speed;

                        if (mValue2 > MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint) + 10) {
                            speed = (long) MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoSecondSpeedVote);
                        } else {
                            speed = (long) MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoFirstSpeedVote);
                        }

                        if (voteType == VoteType.react) {
                            votingCountLoveTextView.setText(mValue2 + "");
                        }else{
                            votingCount2TextView.setText(mValue2 + "");
                        }

                        // The held emission comes from heartBtn when no session is on, and from
                        // answer two otherwise.
                        if (isVotingOn) {
                            showOrStopParticleSystem(true, ParticleSystemType.voteSecondLongPress);
                        } else {
                            showOrStopParticleSystem(true, ParticleSystemType.reactLongPress);
                        }

                        // Shares the handler with the love branch below.
                        repeatUpdateHandler2.postDelayed(new LongPressRunnable(voteType), speed);
                    }
                }
            } else if (voteType == VoteType.love) {

                // Same rules again for the love button, ending through sendLoveFromLongClickNow.
                if (mAutoIncrement2) {

                    totalVote = totalVote + 1;

                    if ((totalVote >= displayedVoteRemaining) || isAutoNextSlug) {

                        mAutoIncrement1 = false;
                        mAutoIncrement2 = false;

                        votingCountLoveTextView.setVisibility(View.VISIBLE);
                        votingCountLoveTextView.setText(mValue2 + "");

                        totalVoteUserAnsweredLong = mValue1 + mValue2;

                        sendLoveFromLongClickNow();

                        return;
                    }

                    if ((displayedVoteRemaining > 0) && (mValue2 < displayedVoteRemaining)) {

                        votingCountLoveTextView.setVisibility(View.VISIBLE);
                        if (mValue2 > 100) {
                            mValue2 = mValue2 + 10;
                        }else if(mValue2 > MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint) + 5){
                            mValue2 = mValue2 + 5;
                        } else {
                            mValue2 = mValue2 + 1;
                        }

                        if (mValue2 > displayedVoteRemaining) mValue2 = displayedVoteRemaining;

                        long speed;

                        if (mValue2 > MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoStartPoint) + 10) {
                            speed = (long) MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoSecondSpeedVote);
                        } else {
                            speed = (long) MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoFirstSpeedVote);
                        }

                        votingCountLoveTextView.setText(mValue2 + "");

                        showOrStopParticleSystem(true, ParticleSystemType.loveLongPress);

                        repeatUpdateHandler2.postDelayed(new LongPressRunnable(voteType), speed);
                    }
                }
            }

            // Recomputed on every tick, including the idle ticks after a release, when the send
            // path has already zeroed the counter it used.
            totalVoteUserAnsweredLong = mValue1 + mValue2;
        }
    }

    /**
     * Strictly greater, so a session whose expiry equals the current time is still open.
     */
    public boolean isVotingExpired() {
        return MivoPreferencesManager.getInstance().getUtc() > expiredVotingTime;
    }

    /**
     * The argument is used as milliseconds: the division is by 86,400,000 and CountDownTimer takes
     * milliseconds. Under one day, a 1 s timer writes HH:MM:SS plus "quiz" or "poll" on each tick
     * and calls countResult when it finishes. Otherwise it writes a fixed day count with no timer,
     * so the text does not change until another call.
     */
    private void startCountDownSeconds(final long seconds) {

        // Integer division: 1.5 days gives 1, and anything under one day gives 0.
        long remain = seconds / (24 * 60 * 60 * 1000);

        if (remain == 0) {
            moreThanOneDay = false;

            // The caller cancels the old timer first, so only one timer writes the time text.
            mCountDown = new CountDownTimer(seconds, 1000) {

                @Override
                public void onTick(long leftTimeInMilliseconds) {

                    // Hours, then minutes and seconds with the larger units taken out; for example
                    // 3,725,000 ms shows 01:02:05.
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(leftTimeInMilliseconds),
                            TimeUnit.MILLISECONDS.toMinutes(leftTimeInMilliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(leftTimeInMilliseconds)),
                            TimeUnit.MILLISECONDS.toSeconds(leftTimeInMilliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(leftTimeInMilliseconds)));

                    if (isUniqueWatchable()) {
                        expiredTimeTextView.setText(theActivity.getResources().getString(R.string.voting_close_remain) + " " + hms + " - " + theActivity.getResources().getString(R.string.quiz));
                    } else {
                        expiredTimeTextView.setText(theActivity.getResources().getString(R.string.voting_close_remain) + " " + hms + " - " + theActivity.getResources().getString(R.string.poll));
                    }
                    setVotingTypeButton();
                }

                @Override
                public void onFinish() {

                    // Moves the panel to the result screen when time runs out while it is shown.
                    countResult();
                }
            }.start();
        } else {
            moreThanOneDay = true;
            // Whole days plus one: 1.5 days shows 2, and exactly 2 days shows 3.
            countRemaining = (int) ((seconds / (24 * 60 * 60 * 1000)) + 1);

            if (isUniqueWatchable()) {
                expiredTimeTextView.setText(theActivity.getResources().getString(R.string.voting_close_remain) + " " + countRemaining + " " + theActivity.getResources()
                        .getString(R.string.days) + " - " + theActivity.getResources().getString(R.string.quiz));
            } else {
                expiredTimeTextView.setText(theActivity.getResources().getString(R.string.voting_close_remain) + " " + countRemaining + " " + theActivity.getResources()
                        .getString(R.string.days) + " - " + theActivity.getResources().getString(R.string.poll));
            }
            setVotingTypeButton();
        }
    }

    /**
     * Clears the counters and enables both answer rows. When the event has no vote and the
     * watchable has a react key but no voting key, it shows the heart count. Without an error, and
     * with a session model, it copies the expiry, final answer and percentages. If the session is
     * still open it restarts the countdown, fills the question and answers, and shows the quiz
     * (unanswered or selected) or the poll layout; if it has expired it shows the result. With no
     * model it switches voting off.
     */
    public void handleGetCurrentActiveVotingSessionEvent(GetCurrentActiveVotingSessionEvent theEvent) {

        // Any count-up display left from the previous session is cleared first.
        votingCountLinearLayout.setVisibility(View.GONE);

        votingCount1TextView.setVisibility(View.GONE);
        votingCount2TextView.setVisibility(View.GONE);
        votingCountLoveTextView.setVisibility(View.GONE);

        answer1LinearLayout.setEnabled(true);
        answer2LinearLayout.setEnabled(true);

        // The react-only watchable case, which shows heart reactions with no session.
        if ((!theEvent.isThereVote) && (MivoPreferencesManager.getInstance().getCurrentWatchable() != null)
                && (MivoPreferencesManager.getInstance().getCurrentWatchable().getReactSessionKey() != null) && (MivoPreferencesManager.getInstance().getCurrentWatchable().getVotingSessionKey() == null)) {
            heartCountTextView.setVisibility(View.VISIBLE);

            isShowVoteRemaining = true;
            isSetPotraitMode();
        }

        // Error case: logged to Crashlytics, and the session view is left as it was.
        if (theEvent.errorString != "") {
            Crashlytics.log(Log.ERROR, TAG, theEvent.errorString);
        } else {
            // The model is read from FirebaseManager, not from the event.
            if (FirebaseManager.getInstance().getCurrentVotingSessionModel() != null) {

                theVotingSessionModel = FirebaseManager.getInstance().getCurrentVotingSessionModel();
                expiredVotingTime = theVotingSessionModel.getExpired_timestamp();
                correctAnswer = theVotingSessionModel.getFinalAnswer();

                firstPercentage = theVotingSessionModel.firstAnswerPercentage();
                secondPercentage = theVotingSessionModel.secondAnswerPercentage();

                // Open session: the timer and texts are set up before the layout is chosen.
                if (!isVotingExpired()) {

                    // The old timer is cancelled so it cannot keep writing the time text or call
                    // countResult for the previous session.
                    turnOffTimer();

                    // Also passed to MivoInterfaceManager below.
                    voteTimeRemaining = expiredVotingTime - MivoPreferencesManager.getInstance().getUtc();

                    startCountDownSeconds(voteTimeRemaining);

                    MivoInterfaceManager.getInstance().converterVotingToTime(voteTimeRemaining);

                    if (isUniqueWatchable()) {

                        questionTextView.setText(theVotingSessionModel.getQuestion());
                    } else {
                        questionTextView.setText(theVotingSessionModel.getQuestion());
                    }

                    answer1TextView.setText(theVotingSessionModel.getData().get(0).getDescription());
                    answer2TextView.setText(theVotingSessionModel.getData().get(1).getDescription());

                    // A quiz shows equal bars until answered, and the user's pick after that; a
                    // poll shows the live shares.
                    if (isUniqueWatchable()) {

                        if (!hasSentVote()) {

                            votingSessionOn();
                            invisibleCountVoting();
                        } else {

                            // Re-shows the answer stored from an earlier showSelectedVote call.
                            showSelectedVote(answerQuiz);
                        }
                    } else {

                        votingSessionOn();
                        visibleCountVoting();

                        firstPercentageTextView.setVisibility(View.VISIBLE);
                        secondPercentageTextView.setVisibility(View.VISIBLE);
                    }

                    // Marks that an open session is on screen.
                    isJustView = false;
                    // Decodes the bitmaps again, and its isChangeOrientation flag moves the next
                    // requested emitter to the new layout.
                    initializeParticleSystem();
                } else {
                    // Expired session: goes straight to the result layout.
                    if (isVotingExpired()) {
                        countResult();
                    }
                }
            } else {

                // No session: hides the session views and, depending on the watchable, brings back
                // the heart button.
                votingSessionOff(false);
                isJustView = true;
            }
        }
    }

    /**
     * Safe to call with no timer; also called by every screen that stops the countdown.
     */
    public void turnOffTimer(){
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
    }

    /**
     * Hides the counts and percentages and gives both bars the same weight, so the shares stay
     * hidden until the quiz is answered. It does nothing once the session has expired. A
     * logged-out user on an open quiz gets votingSessionOn run again.
     */
    public void invisibleCountVoting() {

        if (!isVotingExpired()) {

            voteStatus = VoteStatus.quizOnNotSelected;
            answer1CountTextView.setVisibility(View.GONE);
            firstPercentageTextView.setVisibility(View.GONE);
            answer2CountTextView.setVisibility(View.GONE);
            secondPercentageTextView.setVisibility(View.GONE);
            // Weights of 0.5 and 0.5 split the row evenly.
            firstPercentageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
            secondPercentageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));

            // Redraws the open layout for a logged-out user, whose input then falls to the
            // login-required paths.
            if ((MivoPreferencesManager.getInstance().getCurrentUser() == null) && !isVotingExpired() && isUniqueWatchable()) {

                votingSessionOn();
            }
        }
    }

    /**
     * Poll layout: the percentage texts are shown, and the count texts are filled but stay hidden.
     * The bars are weighted by the answer shares, so 70 and 30 split the row the same way as 0.7
     * and 0.3, since layout weights are relative.
     */
    public void visibleCountVoting() {
        voteStatus = VoteStatus.pollingOn;
        // The counts are filled below even though they stay hidden here.
        answer1CountTextView.setVisibility(View.GONE);
        answer2CountTextView.setVisibility(View.GONE);
        firstPercentageTextView.setVisibility(View.VISIBLE);
        secondPercentageTextView.setVisibility(View.VISIBLE);

        if (theVotingSessionModel.getData().get(0).getVote_count() == 0) {

            answer1CountTextView.setText("0");
        } else {

            answer1CountTextView.setText(MivoPreferencesManager.getInstance().stringValueOfVoting(theVotingSessionModel.getData().get(0).getVote_count()));
        }

        firstPercentageTextView.setText(theVotingSessionModel.firstAnswerPercentageString());
        // Uses the percentage fields copied in handleGetCurrentActiveVotingSessionEvent, not
        // values read from the model again.
        firstPercentageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, firstPercentage));

        if (theVotingSessionModel.getData().get(1).getVote_count() == 0) {

            answer2CountTextView.setText("0");
        } else {

            answer2CountTextView.setText(MivoPreferencesManager.getInstance().stringValueOfVoting(theVotingSessionModel.getData().get(1).getVote_count()));
        }

        secondPercentageTextView.setText(theVotingSessionModel.secondAnswerPercentageString());
        secondPercentageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, secondPercentage));
    }

    /**
     * Quiz means a video whose watchable is marked unique-vote; every other case, including no
     * watchable, is treated as a poll.
     */
    public boolean isUniqueWatchable() {
        return (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) && MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo() && MivoPreferencesManager.getInstance().getCurrentWatchable().isUniqueVote();
    }

    /**
     * Reports the quiz rule flag set through setHasSentVote.
     */
    public boolean hasSentVote() {
        return isHasSentVote;
    }

    public void setHasSentVote(boolean hasSentVote) {
        isHasSentVote = hasSentVote;
    }

    /**
     * Shows the quiz answer the user picked while the session is open. It stores the answer, sets
     * the selected caption, draws the selected layout, and tags the picked answer. A null answer
     * leaves the tags unchanged, and any non-null answer other than answer 1 counts as answer 2.
     * Once expired, it only clears answerQuiz.
     */
    public void showSelectedVote(String answer) {

        // The argument was read before this line, so passing answerQuiz itself still works.
        answerQuiz = "";

        if (!isVotingExpired()) {

            // Kept for countResult, which later compares it with the final answer.
            answerQuiz = answer;
            lineStickerView.setVisibility(View.GONE);
            voteStatus = VoteStatus.quizOnHasSelected;
            questionTextView.setText(theVotingSessionModel.getQuestion());

            resultTextView.setText(theActivity.getResources().getString(R.string.voting_selected));

            votingSessionSelectedVote();

            resultLayout.setVisibility(View.VISIBLE);
            resultLinearLayout.setVisibility(View.GONE);
            resultEqualLinearLayout.setVisibility(View.GONE);
            resultTrviaLayout.setVisibility(View.GONE);
            resultHideTriviaLayout.setVisibility(View.GONE);

            resultSelectedLinearLayout.setVisibility(View.VISIBLE);

            // countResult switches to the result layout, sets voteStatus to pollingOff and stops
            // the timer, so the status and countdown are set again on the next two lines.
            countResult();
            // Restores the status that countResult overwrote.
            voteStatus = VoteStatus.quizOnHasSelected;
            startCountDownSeconds(expiredVotingTime - MivoPreferencesManager.getInstance().getUtc());

            // The comparison ignores case, as the one with the final answer does.
            if ((answer != null) && answer.equalsIgnoreCase(MivoConstant.ANSWER_1)) {

                resultSelectedTextView.setText(theVotingSessionModel.getData().get(0).getDescription());
                resultSelectedTextView.setTextColor(theActivity.getResources().getColor(R.color.vote1));

                tagAnswer1ResultTxt.setText(theActivity.getResources().getString(R.string.voting_selected));
                tagAnswer1ResultTxt.setVisibility(View.VISIBLE);
                tagAnswer2ResultTxt.setVisibility(View.GONE);
            } else if (answer != null) {

                resultSelectedTextView.setText(theVotingSessionModel.getData().get(1).getDescription());
                resultSelectedTextView.setTextColor(theActivity.getResources().getColor(R.color.vote2));

                tagAnswer2ResultTxt.setText(theActivity.getResources().getString(R.string.voting_selected));

                tagAnswer1ResultTxt.setVisibility(View.GONE);
                tagAnswer2ResultTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the result layout. For a poll, it tags the answer with the higher share; a tie or
     * missing shares leaves the tags as they were. It switches to the result screen, then fills
     * the answers and percentages. For an expired quiz it hides the percentages, appends correct
     * or incorrect when the user answered, and tags the correct option. For a poll it appends the
     * result label to the time text.
     */
    public void countResult() {

        questionTextView.setText(theVotingSessionModel.getQuestion());

        resultTextView.setText(theActivity.getResources().getString(R.string.voting_result));

        // Only polls show which answer led; a quiz shows the correct answer instead.
        if (!isUniqueWatchable()) {

            if ((firstPercentage != null) && (secondPercentage != null)) {

                // Float.compare is non-zero exactly when the two shares differ.
                if ((Float.compare(firstPercentage, secondPercentage) > 0) || (Float.compare(firstPercentage, secondPercentage) < 0)) {

                    if (Float.compare(firstPercentage, secondPercentage) > 0) {

                        tagAnswer1ResultTxt.setText(theActivity.getResources().getString(R.string.voting_higher));
                        tagAnswer1ResultTxt.setVisibility(View.VISIBLE);
                        tagAnswer2ResultTxt.setVisibility(View.GONE);

                    } else {

                        tagAnswer2ResultTxt.setText(theActivity.getResources().getString(R.string.voting_higher));

                        tagAnswer1ResultTxt.setVisibility(View.GONE);
                        tagAnswer2ResultTxt.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Switches the layout before the texts below are filled; this also stops the timer and
        // sets voteStatus to pollingOff.
        votingSessionResult();

        // Shown by default; an expired quiz hides them again below.
        answer1ResultPercentage.setVisibility(View.VISIBLE);
        answer2ResultPercentage.setVisibility(View.VISIBLE);

        if (isUniqueWatchable()) {

            // An open quiz, reached from showSelectedVote, gets neither the verdict nor the
            // correct-answer tag.
            if (isVotingExpired()) {

                answer1ResultPercentage.setVisibility(View.GONE);
                answer2ResultPercentage.setVisibility(View.GONE);

                // True only when the user's answer matches the final answer, ignoring case.
                boolean isCorrectAnswer = false;
                // Appended to the text votingSessionResult just wrote, for example the closed
                // message followed by the correct verdict.
                if ((answerQuiz != null) && answerQuiz.equalsIgnoreCase(correctAnswer)) {

                    isCorrectAnswer = true;

                    expiredTimeTextView.setText(expiredTimeTextView.getText() + " - " + theActivity.getResources().getString(R.string.quiz_correct));
                } else if (answerQuiz != null) {

                    expiredTimeTextView.setText(expiredTimeTextView.getText() + " - " + theActivity.getResources().getString(R.string.quiz_incorrect));
                }

                // The correct option is tagged; the other tag is hidden only when the user was
                // right, so a wrong pick keeps the user's own tag.
                if ((correctAnswer != null) && correctAnswer.equalsIgnoreCase(MivoConstant.ANSWER_1)) {

                    tagAnswer1ResultTxt.setText(theActivity.getResources().getString(R.string.trivia_result));

                    tagAnswer1ResultTxt.setVisibility(View.VISIBLE);
                    if (isCorrectAnswer) {
                        tagAnswer2ResultTxt.setVisibility(View.GONE);
                    }
                } else if ((correctAnswer != null) && correctAnswer.equalsIgnoreCase(MivoConstant.ANSWER_2)) {

                    tagAnswer2ResultTxt.setText(theActivity.getResources().getString(R.string.trivia_result));

                    if (isCorrectAnswer) {
                        tagAnswer1ResultTxt.setVisibility(View.GONE);
                    }
                    tagAnswer2ResultTxt.setVisibility(View.VISIBLE);
                }
            }
        } else {

            // Polls append the result label to the closed message.
            expiredTimeTextView.setText(expiredTimeTextView.getText() + " - " + theActivity.getResources().getString(R.string.voting_result));
        }

        answer1ResultTxt.setText(theVotingSessionModel.getData().get(0).getDescription());
        answer2ResultTxt.setText(theVotingSessionModel.getData().get(1).getDescription());

        answer1ResultPercentage.setText(theVotingSessionModel.firstAnswerPercentageString());
        answer2ResultPercentage.setText(theVotingSessionModel.secondAnswerPercentageString());

        // The row panels are hidden so only the two-answer result shows.
        resultLayout.setVisibility(View.VISIBLE);

        resultLinearLayout.setVisibility(View.GONE);
        resultEqualLinearLayout.setVisibility(View.GONE);
        resultSelectedLinearLayout.setVisibility(View.GONE);
        resultTrviaLayout.setVisibility(View.GONE);
        resultHideTriviaLayout.setVisibility(View.GONE);
    }

    /**
     * Chooses between the revealed trivia result and the tap-to-reveal layout based on
     * hasClickTrivia, and records which one is shown in voteStatus for hideSticker.
     */
    public void showResultTrivia() {

        if (hasClickTrivia) {

            voteStatus = VoteStatus.quizOffShowResult;
            resultTextLayout.setVisibility(View.VISIBLE);
            resultTrviaLayout.setVisibility(View.VISIBLE);
            resultHideTriviaLayout.setVisibility(View.GONE);
        } else {

            voteStatus = VoteStatus.quizOffHideResult;
            resultTextLayout.setVisibility(View.GONE);
            resultTrviaLayout.setVisibility(View.GONE);
            resultHideTriviaLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels auto-next, then posts a PaymentVotingEvent carrying the VIP status and whether a
     * poll or quiz answer started it; the subscriber decides what to show.
     */
    public void readPaymentType(boolean interestByClickPollOrQuiz) {

        ((MivoMainActivity)theActivity).cancelCountDownAutoNext();

        if (isVip()) {

            EventBus.getDefault().post(new PaymentVotingEvent(true, interestByClickPollOrQuiz));
        } else {

            EventBus.getDefault().post(new PaymentVotingEvent(false, interestByClickPollOrQuiz));
        }
    }

    /**
     * VIP status from preferences, passing false as isVIPUser's argument.
     */
    private boolean isVip() {

        return MivoPreferencesManager.getInstance().isVIPUser(false);
    }

    /**
     * Stops the timer and hides the session views. When the watchable has no voting key, or when
     * the user closed a result, it shows the remaining points and the heart button for reactions;
     * otherwise it hides the sticker panel. It ends with showSticker, so the sticker panel is
     * visible after either branch.
     */
    public void votingSessionOff(boolean isCloseResult) {

        turnOffTimer();
        votingToolbarRelativeLayout2.setVisibility(View.GONE);
        votingToolbarRelativeLayout3.setVisibility(View.GONE);
        votingToolbarRelativeLayout5.setVisibility(View.GONE);
        questionTextView.setVisibility(View.GONE);
        votingTypeTxt.setVisibility(View.GONE);
        votingTypeLayout.setVisibility(View.GONE);
        expiredTimeTextView.setVisibility(View.GONE);

        tagAnswer1ResultTxt.setText("");
        tagAnswer2ResultTxt.setText("");
        tagAnswer1ResultTxt.setVisibility(View.GONE);
        tagAnswer2ResultTxt.setVisibility(View.GONE);

        // isCloseResult true gives the reaction layout even when the watchable still has a voting
        // key.
        if (((MivoPreferencesManager.getInstance().getCurrentWatchable() != null) && (MivoPreferencesManager.getInstance().getCurrentWatchable().getVotingSessionKey() == null)) || isCloseResult ) {

            txtVoteRemaining.setVisibility(View.VISIBLE);

            isShowVoteRemaining = true;
            isSetPotraitMode();

            heartBtn.setVisibility(View.VISIBLE);
            heartCountTextView.setVisibility(View.VISIBLE);

            votingToolbarRelativeLayout5.setVisibility(View.GONE);

        } else {

            // The sticker panel hidden here is shown again by showSticker at the end.
            isShowVoteRemaining = false;
            votingToolbarRelativeLayout6.setVisibility(View.GONE);
        }

        votingToolbarRelativeLayout3.setVisibility(View.GONE);
        votingToolbarRelativeLayout4.setVisibility(View.GONE);
        giftboxImg.setVisibility(View.GONE);
        layoutVoteTextView.setVisibility(View.GONE);

        // Leaves the sticker panel open over the cleared toolbar.
        showSticker();
    }

    /**
     * Shows the question, answers, timer and remaining points, and hides the heart button. Setting
     * isVotingOn routes answer-two input to votes. The first-run guide opens while firstShowVoting
     * reads -1. It ends with showSticker.
     */
    public void votingSessionOn() {

        lineStickerView.setVisibility(View.GONE);

        // The guide depends on the stored value, which this code does not change.
        if (MivoPreferencesManager.getInstance().getInt(MivoConstant.firstShowVoting) == -1) {

            ((MivoMainActivity)theActivity).showGuideVoting();
        }

        votingToolbarRelativeLayout2.setVisibility(View.VISIBLE);
        votingToolbarRelativeLayout3.setVisibility(View.VISIBLE);
        votingToolbarRelativeLayout6.setVisibility(View.GONE);
        questionTextView.setVisibility(View.VISIBLE);
        votingTypeTxt.setVisibility(View.VISIBLE);
        votingTypeLayout.setVisibility(View.GONE);
        expiredTimeTextView.setVisibility(View.VISIBLE);

        // Follows the remaining-points text with an orientation check, as every layout method
        // does.
        txtVoteRemaining.setVisibility(View.VISIBLE);
        isShowVoteRemaining = true;
        isSetPotraitMode();
        heartBtn.setVisibility(View.GONE);
        heartCountTextView.setVisibility(View.GONE);

        votingToolbarRelativeLayout4.setVisibility(View.GONE);

        // From here on, answer-two taps and long presses queue votes, not reactions.
        isVotingOn = true;

        giftboxImg.setVisibility(View.GONE);

        // Hides the sticker panel above and then shows it again.
        showSticker();
    }

    /**
     * Result screen: stops the timer, shows the question and the result row, and sets voteStatus
     * to pollingOff. It writes "quiz closed" with the gift box for an expired quiz, or "poll
     * closed" for a poll, and offers the close button only for non-video watchables.
     */
    public void votingSessionResult(){

        lineStickerView.setVisibility(View.GONE);
        giftboxImg.setVisibility(View.GONE);
        // Quiz results drawn through countResult also pass through here; callers that need another
        // status set it afterwards.
        voteStatus = VoteStatus.pollingOff;

        // Stopping the timer also stops the time text from being rewritten by ticks.
        turnOffTimer();

        votingToolbarRelativeLayout2.setVisibility(View.VISIBLE);
        questionTextView.setVisibility(View.VISIBLE);
        expiredTimeTextView.setVisibility(View.VISIBLE);
        votingTypeTxt.setVisibility(View.VISIBLE);
        txtVoteRemaining.setVisibility(View.VISIBLE);
        votingTypeLayout.setVisibility(View.GONE);
        isShowVoteRemaining = true;
        isSetPotraitMode();
        votingToolbarRelativeLayout3.setVisibility(View.GONE);
        votingToolbarRelativeLayout4.setVisibility(View.VISIBLE);

        votingToolbarRelativeLayout6.setVisibility(View.GONE);

        // An open quiz keeps the time text it had.
        if (isUniqueWatchable()) {

            if (isVotingExpired()) {
                expiredTimeTextView.setText(theActivity.getResources().getString(R.string.quiz) + " " + theActivity.getResources().getString(R.string.voting_close));
                giftboxImg.setVisibility(View.VISIBLE);
            }
        } else {

            expiredTimeTextView.setText(theActivity.getResources().getString(R.string.poll) + " " + theActivity.getResources().getString(R.string.voting_close));
        }

        setVotingTypeButton();
        heartBtn.setVisibility(View.GONE);
        heartCountTextView.setVisibility(View.GONE);

        // Video results cannot be closed by the user, while other watchables get the close button.
        if ((MivoPreferencesManager.getInstance().getCurrentWatchable() != null) && MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo()) {
            votingToolbarCloseResultLayout.setVisibility(View.GONE);
        } else {

            votingToolbarCloseResultLayout.setVisibility(View.VISIBLE);
        }

        showSticker();
    }

    /**
     * Layout for a quiz that has been answered but is still open: it shows the question, time and
     * result row, and hides the answer buttons, the heart button and the close button. The day
     * text is rewritten only for sessions more than a day away, since the timer writes the text
     * for shorter ones.
     */
    public void votingSessionSelectedVote() {

        votingToolbarRelativeLayout2.setVisibility(View.VISIBLE);
        questionTextView.setVisibility(View.VISIBLE);
        expiredTimeTextView.setVisibility(View.VISIBLE);
        votingTypeTxt.setVisibility(View.VISIBLE);
        votingTypeLayout.setVisibility(View.GONE);

        // Under a day, the running timer rewrites the text on its next tick.
        if (moreThanOneDay) {
            if (isUniqueWatchable()) {

                expiredTimeTextView.setText(theActivity.getResources().getString(R.string.voting_close_remain) + " " + countRemaining + " " + theActivity.getResources().getString(R.string.days) + " - " + theActivity.getResources().getString(R.string.quiz));
            } else {

                expiredTimeTextView.setText(theActivity.getResources().getString(R.string.voting_close_remain) + " " + countRemaining + " " + theActivity.getResources().getString(R.string.days) + " - " + theActivity.getResources().getString(R.string.poll));
            }
        }

        setVotingTypeButton();

        txtVoteRemaining.setVisibility(View.VISIBLE);
        isShowVoteRemaining = true;
        isSetPotraitMode();
        votingToolbarRelativeLayout3.setVisibility(View.GONE);
        votingToolbarRelativeLayout4.setVisibility(View.VISIBLE);
        votingToolbarRelativeLayout6.setVisibility(View.GONE);
        heartBtn.setVisibility(View.GONE);
        heartCountTextView.setVisibility(View.GONE);
        votingToolbarCloseResultLayout.setVisibility(View.GONE);

        giftboxImg.setVisibility(View.GONE);
    }

    /**
     * Result screen for a closed quiz. It shows or hides the correct answer based on
     * hasClickTrivia, stops the timer, shows the gift box, and fills the trivia panel with the
     * final answer's text, vote count and share in that answer's colour. A null final answer
     * leaves the panel's texts as they were.
     */
    public void votingSessionTriviaResult() {

        lineStickerView.setVisibility(View.GONE);
        // Sets voteStatus to quizOffShowResult or quizOffHideResult before the rest of the layout
        // is drawn.
        showResultTrivia();
        turnOffTimer();

        votingToolbarRelativeLayout2.setVisibility(View.VISIBLE);
        questionTextView.setVisibility(View.VISIBLE);
        expiredTimeTextView.setVisibility(View.VISIBLE);
        votingTypeTxt.setVisibility(View.VISIBLE);
        txtVoteRemaining.setVisibility(View.VISIBLE);
        votingTypeLayout.setVisibility(View.GONE);
        isShowVoteRemaining = true;
        isSetPotraitMode();
        votingToolbarRelativeLayout3.setVisibility(View.GONE);
        votingToolbarRelativeLayout4.setVisibility(View.VISIBLE);
        votingToolbarRelativeLayout6.setVisibility(View.GONE);
        giftboxImg.setVisibility(View.VISIBLE);

        resultTextView.setText(theActivity.getResources().getString(R.string.trivia_result));

        setVotingTypeButton();

        heartBtn.setVisibility(View.GONE);
        heartCountTextView.setVisibility(View.GONE);

        if ((MivoPreferencesManager.getInstance().getCurrentWatchable() != null) && MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo()) {
            votingToolbarCloseResultLayout.setVisibility(View.GONE);
        } else {

            votingToolbarCloseResultLayout.setVisibility(View.VISIBLE);
        }

        resultLayout.setVisibility(View.VISIBLE);
        resultLinearLayout.setVisibility(View.GONE);
        resultEqualLinearLayout.setVisibility(View.GONE);
        resultSelectedLinearLayout.setVisibility(View.GONE);

        // Final answer "answer 1", ignoring case, takes the first answer's data; any other
        // non-null value takes the second.
        if ((theVotingSessionModel.getFinalAnswer() != null) && theVotingSessionModel.getFinalAnswer().equalsIgnoreCase(MivoConstant.ANSWER_1)) {

            resultQuestionTriviaTextView.setText(theVotingSessionModel.getData().get(0).getDescription());
            resultCountTriviaTextView.setText(theVotingSessionModel.getData().get(0).getVote_count().toString());

            resultPercentageTriviaTextView.setText(theVotingSessionModel.firstAnswerPercentageString());

            resultTrviaLayout.setBackgroundColor(theActivity.getResources().getColor(R.color.vote1_transaparant_player));
            resultQuestionTriviaTextView.setTextColor(theActivity.getResources().getColor(R.color.vote1));
        } else if (theVotingSessionModel.getFinalAnswer() != null) {

            resultQuestionTriviaTextView.setText(theVotingSessionModel.getData().get(1).getDescription());
            resultCountTriviaTextView.setText(theVotingSessionModel.getData().get(1).getVote_count().toString());

            resultPercentageTriviaTextView.setText(theVotingSessionModel.secondAnswerPercentageString());

            resultTrviaLayout.setBackgroundColor(theActivity.getResources().getColor(R.color.vote2_transaparant_player));
            resultQuestionTriviaTextView.setTextColor(theActivity.getResources().getColor(R.color.vote2));
        }

        showSticker();
    }

    /**
     * Builds a title-less purchase dialog that outside taps cannot dismiss. The close button
     * dismisses it, and each of the four options shows the thanks toast.
     */
    public void dialogPurchaseVote() {

        mPopupDialogPurchaseVote = new Dialog(theActivity);
        mPopupDialogPurchaseVote.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPopupDialogPurchaseVote.setContentView(R.layout.dialog_purchase_vote);
        // Only the close button dismisses the dialog.
        mPopupDialogPurchaseVote.setCanceledOnTouchOutside(false);

        titlePurchaseVote = (TextView) mPopupDialogPurchaseVote.findViewById(R.id.popup_dialog_purchase_vote_title);
        msgPurchaseVote = (TextView) mPopupDialogPurchaseVote.findViewById(R.id.popup_dialog_purchase_vote_message);
        btnClosePurchaseVote = (ImageButton) mPopupDialogPurchaseVote.findViewById(R.id.popup_dialog_purchase_vote_btnClose);
        btnPurchaseVoteOne = (Button) mPopupDialogPurchaseVote.findViewById(R.id.popup_dialog_purchase_vote_option_one_btnPurchase);
        btnPurchaseVoteTwo = (Button) mPopupDialogPurchaseVote.findViewById(R.id.popup_dialog_purchase_vote_option_two_btnPurchase);
        btnPurchaseVoteThree = (Button) mPopupDialogPurchaseVote.findViewById(R.id.popup_dialog_purchase_vote_option_three_btnPurchase);
        btnPurchaseVoteFour = (Button) mPopupDialogPurchaseVote.findViewById(R.id.popup_dialog_purchase_vote_option_four_btnPurchase);

        // The listeners hold the dialog field, so a later call that rebuilds the dialog also
        // changes which dialog they dismiss.
        btnClosePurchaseVote.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){

                mPopupDialogPurchaseVote.dismiss();
            }
        });

        btnPurchaseVoteOne.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){

                Toast.makeText(theActivity, theActivity.getResources().getString(R.string.main_dialog_thanks_for_purchasing_vote), Toast.LENGTH_SHORT).show();
            }
        });

        btnPurchaseVoteTwo.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){

                Toast.makeText(theActivity, theActivity.getResources().getString(R.string.main_dialog_thanks_for_purchasing_vote), Toast.LENGTH_SHORT).show();
            }
        });

        btnPurchaseVoteThree.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){

                Toast.makeText(theActivity, theActivity.getResources().getString(R.string.main_dialog_thanks_for_purchasing_vote), Toast.LENGTH_SHORT).show();
            }
        });

        btnPurchaseVoteFour.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){

                Toast.makeText(theActivity, theActivity.getResources().getString(R.string.main_dialog_thanks_for_purchasing_vote), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setVotingTypeButton(){

    }

    /**
     * Lets other code update the love counter text directly.
     */
    public TextView getLoveCountTextView() {

        return loveCountTextView;
    }

    public TextView getHeartCountTextView() {

        return heartCountTextView;
    }

    /**
     * The v passed to initializeValues(Activity, ...).
     */
    View votingLayout;

    /**
     * Base for the love counters; each queued reaction adds to it.
     */
    public void setCurrentLove(int loveCount) {

        currentLoveCount = loveCount;
    }

    /**
     * Stops the pulses and blanks the counter texts without changing their visibility.
     */
    public void hideCountVote() {

        votingCount1TextView.clearAnimation();
        votingCount2TextView.clearAnimation();
        votingCountLoveTextView.clearAnimation();
        
        votingCount1TextView.setText("");
        votingCount2TextView.setText("");
        votingCountLoveTextView.setText("");
    }

    /**
     * Called from every layout method. A change in the activity's video orientation marks the
     * emitters for rebuild at their new positions. The voting panel is shown only in portrait.
     */
    public void isSetPotraitMode() {

        // Compares with the orientation seen on the last call, so the flag is set once per change.
        if(lastOrientation != ((MivoMainActivity)theActivity).getVideoOrientation()){
            lastOrientation = ((MivoMainActivity)theActivity).getVideoOrientation();
            isChangeOrientation = true;
        }

        // In landscape the whole voting panel is hidden, whatever the session state.
        if (((MivoMainActivity)theActivity).getVideoOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            votingLayout.setVisibility(View.VISIBLE);

        } else {
            votingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same setup as dialogPurchaseVote, with one purchase option.
     */
    public void dialogPurchaseExtraVote() {

        mPopupDialogExtraVote = new Dialog(theActivity);
        mPopupDialogExtraVote.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPopupDialogExtraVote.setContentView(R.layout.dialog_purchase_extra_vote);
        mPopupDialogExtraVote.setCanceledOnTouchOutside(false);

        titleExtraVote = (TextView) mPopupDialogExtraVote.findViewById(R.id.popup_dialog_purchase_extra_vote_title);
        msgExtraVote = (TextView) mPopupDialogExtraVote.findViewById(R.id.popup_dialog_purchase_extra_vote_message);
        btnCloseExtraVote = (ImageButton) mPopupDialogExtraVote.findViewById(R.id.popup_dialog_purchase_extra_vote_btnClose);
        btnPurchaseExtraVoteOne = (Button) mPopupDialogExtraVote.findViewById(R.id.popup_dialog_purchase_extra_vote_option_one_btnPurchase);

        btnCloseExtraVote.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){

                mPopupDialogExtraVote.dismiss();
            }
        });

        btnPurchaseExtraVoteOne.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){

                Toast.makeText(theActivity, theActivity.getResources().getString(R.string.main_dialog_thanks_for_purchasing_vote), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the model created by initializeValues(Activity, ...), and throws until that has run.
     */
    @Override
    public MivoMainModel doRetrieveModel() {

        if (model == null) {

            throw new NullPointerException("model is null");
        }
        return model;
    }

    /**
     * Ignores every state.
     */
    @Override
    public void showState(ViewState state) {

    }
}
