/*
 * Runs the sign-in screen as a two-page pager, with the main login fragment on page 0 and the
 * email login fragment on page 1. The activity switches between the pages, handles keyboard focus
 * when the page changes, and forwards activity results to page 0. During creation it also reads
 * Firebase Remote Config values into preferences and schedules a repeating one-minute broadcast to
 * MivoAlarmReceiver. Login outcomes arrive through onLoginSuccess and onLoginFailure. A success
 * may pass through a Twitter email prompt or an update dialog before the main activity opens after
 * a short delay, and a failure shows one of three error dialogs. The model's activity-running flag
 * follows the lifecycle: onStart and onResume set it true, and onPause, onStop and onDestroy set
 * it false.
 */
package mivo.tv.ui.login;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MivoLoginViewPager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.service.MivoAlarmReceiver;
import mivo.tv.ui.login.mvp.MivoLoginFragmentView;
import mivo.tv.ui.login.mvp.MivoLoginListener;
import mivo.tv.ui.login.mvp.MivoLoginManager;
import mivo.tv.ui.login.mvp.MivoLoginModel;
import mivo.tv.ui.login.mvp.MivoLoginPresenter;
import mivo.tv.ui.login.mvp.MivoLoginView;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;

/**
 * The activity plays several roles at once. It listens to page changes, receives interactions from
 * both login fragments, and is passed as both constructor arguments of MivoLoginManager, so login
 * results come back to its onLoginSuccess and onLoginFailure.
 */
public class MivoLoginActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, 
                                                                    MivoLoginMainFragment.OnFragmentInteractionListener,
                                                                    MivoLoginEmailFragment.OnFragmentInteractionListener,
                                                                    MivoLoginListener,
                                                                    MivoLoginView{
    private static final String TAG = "MivoLoginActivity";
    /**
     * Upper bound handed to the pager through set_max_pages; the adapter itself only reports
     * num_pages pages.
     */
    private static final int MAX_PAGES = 10;
    /**
     * Page count returned by the adapter's getCount; saved in onSaveInstanceState and restored in
     * onCreate, so a restored activity keeps the same count.
     */
    private int num_pages = 2;
    private MivoLoginViewPager pager;

    private MivoAnswerKit mivoAnswerKit;

    private MivoLoginManager mLoginManager;

    private MivoLoginPresenter presenter;

    /**
     * Stays null when no FirebaseApp has been initialised; onCreate then skips the remote config
     * fetch entirely.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Created near the end of onCreate; the error and prompt methods check it for null and fall
     * back to a toast when it is missing.
     */
    private MivoPopupDialogActionView mPopupDialog;
    /**
     * The page-0 fragment, used for Twitter login retries, setting the prompted email and showing
     * the loading bar before navigation.
     */
    private MivoLoginFragmentView fragmentView;

    private MivoLoginModel model;

    /**
     * Reassigned in onPageSelected to a progress view looked up in the email fragment's view.
     */
    private View mLoadingBar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The outer try catches only OutOfMemoryError; if that happens part way, every field
        // assigned after the failing step stays null.
        try {
            try {
                // The Facebook SDK is initialised at most once per process; a failure here is
                // logged and creation continues.
                if (!FacebookSdk.isInitialized()) {
                    FacebookSdk.sdkInitialize(getApplicationContext());
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR,TAG,e.getMessage());
            }
            super.onCreate(savedInstanceState);

            mLoginManager = new MivoLoginManager(this, this);

            model = new MivoLoginModel(this);

            mivoAnswerKit = new MivoAnswerKit();

            // setup firebase remote config
            if (!FirebaseApp.getApps(this).isEmpty() && FirebaseRemoteConfig.getInstance() != null) {
                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            }


            setContentView(R.layout.activity_mivo_login);

            pager = (MivoLoginViewPager) findViewById(R.id.pager);

            pager.set_max_pages(MAX_PAGES);
            pager.setBackgroundAsset(R.drawable.bg_signin);
            // The adapter creates fragments lazily; instantiateItem later returns the fragment
            // already attached for an index instead of a new one.
            pager.setAdapter(new my_adapter( getSupportFragmentManager()));
            pager.setPageTransformer(true, new my_transformer());
            // Page changes arrive at onPageSelected, which moves the keyboard and focus to match
            // the visible page.
            pager.setOnPageChangeListener(this);

            Intent myIntent = new Intent(this, MivoAlarmReceiver.class);
            // Request code 0 and an intent for the same receiver give an equal PendingIntent on
            // every launch, so setRepeating below replaces the previous alarm instead of adding
            // another one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);


            try {
                if (null != mFirebaseRemoteConfig){
                    // The fetch is asynchronous; values are copied into preferences only later,
                    // inside the completion callback.
                    onFetchRemoteConfig();
                }
            } catch (Exception fetch) {
                Crashlytics.logException(fetch);
            }

            // RTC uses wall-clock time and does not wake the device; the first broadcast is due
            // immediately and then every 60,000 ms.
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                    60 * 1000, pendingIntent); // set for every minutes


            // Restores the values written by onSaveInstanceState; the page jump has no animation,
            // so a rotated screen reopens on the same page without sliding.
            if(savedInstanceState != null) {
                num_pages = savedInstanceState.getInt("num_pages");
                pager.setCurrentItem(savedInstanceState.getInt("current_page"), false);
            }


            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupLayout = inflater.inflate(R.layout.dialog_alert_titled, (ViewGroup) findViewById(R.id.popup_dialog_element));

            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            // Display.getSize is absent on very old platform versions; the deprecated width and
            // height getters serve as the fallback there.
            try {
                display.getSize(point);
            } catch (java.lang.NoSuchMethodError ignore) {
                point.x = display.getWidth();
                point.y = display.getHeight();
            }

            // The popup dialog is given the full screen size in pixels so it can lay itself out
            // against it.
            mPopupDialog = new MivoPopupDialogActionView(popupLayout, point.x, point.y);
            // instantiateItem(pager, 0) returns the page-0 fragment, reusing the existing one if
            // the pager already holds it, and the cast requires that fragment to implement
            // MivoLoginFragmentView.
            fragmentView = (MivoLoginFragmentView) pager.getAdapter().instantiateItem(pager, 0);

            getSubcribeList();

        } catch (OutOfMemoryError e)  {
            Crashlytics.log(Log.ERROR,TAG, e.getMessage());
        }

    }

    public void getSubcribeList()
    {

    }

    @Override
    public void showState(ViewState state) {
        switch (state) {
            case SUCCESS_GET_SUBSCRIBE:
                try {
                    doRetrieveModel().getSubscribeResponseModel().convertResponseModelToJSON(getApplicationContext(),  doRetrieveModel().getSubscribeResponseModel().getData());
                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR,TAG,e.getMessage());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Requires mFirebaseRemoteConfig to be non-null, which onCreate checks before calling.
     * Exceptions thrown while registering the fetch are swallowed, but code running inside the
     * completion callback is outside that try.
     */
    public void onFetchRemoteConfig()
    {
        try {

            // Cached values younger than 21,600 seconds (6 × 60 × 60) are returned without a
            // network request.
            mFirebaseRemoteConfig.fetch(21600)  // cache expiration of 6 hours
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // The callback continues past this branch on failure as well, so the
                            // reads below still return the last activated values or the defaults.
                            if (task.isSuccessful()) {
                                Log.d(TAG, "Remote Config, Fetch Succeeded");
                                // After config data is successfully fetched, it must be activated before newly fetched
                                // values are returned.
                                mFirebaseRemoteConfig.activateFetched();
                            } else {
                                Log.d(TAG, "Remote Config, Fetch failed");
                            }

                            // notification ads
                            Long  notification_update_last      = mFirebaseRemoteConfig.getLong("notification_update_by_last");
                            Long  notification_update_last_boot = mFirebaseRemoteConfig.getLong("notification_update_by_last_boot");
                            String  notification_info           = mFirebaseRemoteConfig.getString("notification_info");
                            String  notification_alert          = mFirebaseRemoteConfig.getString("notification_alert");
                            String  notification_title          = mFirebaseRemoteConfig.getString("notification_title");
                            String  notification_subtext        = mFirebaseRemoteConfig.getString("notification_subtext");

                            // schedule update notification from the last app open
                            if (notification_update_last > 0 ) {
                                // The first run only records the current time. Later runs store
                                // that recorded time plus the configured delay; for example, a
                                // last open at 1,000,000 ms with a delay of 3,600,000 gives
                                // 4,600,000. onResume also rewrites this key on each resume, so
                                // the value read here depends on whether onResume ran first.
                                String timeStampOpenApp = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_timestamp_last_open_app", false);
                                if (null == timeStampOpenApp || timeStampOpenApp.equalsIgnoreCase("")) {
                                    MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_timestamp_last_open_app", String.valueOf(System.currentTimeMillis()));

                                } else {
                                    // The stored timestamp must be a decimal millisecond count for
                                    // parseLong to accept it.
                                    long newscheduleNotificationTimeStamp = Long.parseLong(timeStampOpenApp) + notification_update_last;
                                    MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_update_notification", String.valueOf(newscheduleNotificationTimeStamp));
                                }
                            }

                            // schedule update notification by boot
                            if (notification_update_last_boot > 0) {
                                // The target is measured on the elapsed-since-boot clock, not
                                // wall-clock time. For example, 50,000 ms since boot plus a 10,000
                                // ms delay stores 60,000.
                                long bootTime = SystemClock.elapsedRealtime() + notification_update_last_boot;
                                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_update_notification_boot", String.valueOf(bootTime));
                            }


                            // info
                            if (notification_info != null && !notification_info.equalsIgnoreCase("")) {
                                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_info_notification", notification_info);
                            }
                            // alert
                            if (notification_alert != null && !notification_alert.equalsIgnoreCase("")) {
                                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_alert_notification", notification_alert);
                            }
                            // title
                            if (notification_title != null && !notification_title.equalsIgnoreCase("")) {
                                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_title_notification", notification_title);
                            }
                            // subtext
                            if (notification_subtext != null && !notification_subtext.equalsIgnoreCase("")) {
                                MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_subtext_notification", notification_subtext);
                            }


                            // From here on, values are written unconditionally; getString yields
                            // an empty string for a missing key, and that empty string overwrites
                            // the stored value.
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleDialogSubscribe, mFirebaseRemoteConfig.getString("title_dialog_subscribe"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.subtitleDialogSubscribe, mFirebaseRemoteConfig.getString("subtitle_dialog_subscribe"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.checkboxDialogSubscribe,  mFirebaseRemoteConfig.getString("checkbox_dialog_subscribe"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.btn1DialogSubscribe,  mFirebaseRemoteConfig.getString("btn2_dialog_subscribe"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.btn2DialogSubscribe,  mFirebaseRemoteConfig.getString("btn1_dialog_subscribe"));
                            // The counter is stored as text, exactly as received; it is not parsed
                            // here.
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.counterDialogSubscribe,  mFirebaseRemoteConfig.getString("dialog_subscribe_showing"));


                            // rating dialog
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleDialogRatingDefault, mFirebaseRemoteConfig.getString("title_dialog_rating_default"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleDialogRating1, mFirebaseRemoteConfig.getString("title_dialog_rating1"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleDialogRating2, mFirebaseRemoteConfig.getString("title_dialog_rating2"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleDialogRating3,  mFirebaseRemoteConfig.getString("title_dialog_rating3"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleDialogRating4,  mFirebaseRemoteConfig.getString("title_dialog_rating4"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleDialogRating5,  mFirebaseRemoteConfig.getString("title_dialog_rating5"));

                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleButtonRating1,  mFirebaseRemoteConfig.getString("title_button_rating1"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleButtonRating2,  mFirebaseRemoteConfig.getString("title_button_rating2"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleButtonRating3,  mFirebaseRemoteConfig.getString("title_button_rating3"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleButtonRating4,  mFirebaseRemoteConfig.getString("title_button_rating4"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleButtonRating5,  mFirebaseRemoteConfig.getString("title_button_rating5"));
                            // The ads sequence setting is stored as the raw remote string.
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.sequenceFacebookAds,  mFirebaseRemoteConfig.getString("mivo_facebook_ads_sequence"));

                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.btnRemoveAds,  mFirebaseRemoteConfig.getString("mivo_btn_remove_ads"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.txtRemoveAds,  mFirebaseRemoteConfig.getString("mivo_text_remove_ads"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.titleRemoveAds,  mFirebaseRemoteConfig.getString("mivo_title_remove_ads"));

                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.txtWeekly,  mFirebaseRemoteConfig.getString("txt_weekly"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.txtMonthly, mFirebaseRemoteConfig.getString("txt_monthly"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.txtThreeMonths,  mFirebaseRemoteConfig.getString("txt_3months"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.txtYearly,  mFirebaseRemoteConfig.getString("txt_yearly"));

                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.btnWeekly,  mFirebaseRemoteConfig.getString("btn_weekly"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.btnMonthly, mFirebaseRemoteConfig.getString("btn_monthly"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.btnThreeMonths,  mFirebaseRemoteConfig.getString("btn_3months"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.btnYearly,  mFirebaseRemoteConfig.getString("btn_yearly"));

                            // The four subscription SKU ids are copied as strings under
                            // MivoConstant keys.
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoSkuWeekly,  mFirebaseRemoteConfig.getString("sku_weekly"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoSkuMonthly, mFirebaseRemoteConfig.getString("sku_monthly"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoSku3Months,  mFirebaseRemoteConfig.getString("sku_3months"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoSkuYearly,  mFirebaseRemoteConfig.getString("sku_yearly"));

                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoSkuVideoPremium,  mFirebaseRemoteConfig.getString("sku_video_premium"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoSkuMivoPass,  mFirebaseRemoteConfig.getString("sku_mivo_pass"));

                            // premium
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoPromoVIPUrl,  "http://api.streaming.example/v5/mobile" + mFirebaseRemoteConfig.getString("promo_vip_url"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.mivoPromoMivoPassUrl,  "http://api.streaming.example/v5/mobile" + mFirebaseRemoteConfig.getString("promo_mivopass_url"));

                            MivoPreferencesManager.saveAsString(getApplicationContext(),  MivoConstant.counterDialogRating,  mFirebaseRemoteConfig.getString("counter_dialog_rating"));

                            // Unlike the other values, this SKU goes into a static setter on
                            // MivoApplication and not into preferences.
                            MivoApplication.setSkuDialogSubscription(mFirebaseRemoteConfig.getString("sku_ads_dialog_subscribe"));

                            // News update
                            MivoPreferencesManager.saveAsString(getApplicationContext(),MivoConstant.newsUpdateUrl,  mFirebaseRemoteConfig.getString("mivo_newsupdate_url"));
                            MivoPreferencesManager.saveAsString(getApplicationContext(),MivoConstant.newsUpdateTimestamp,  mFirebaseRemoteConfig.getString("mivo_newsupdate_timestamp"));


                            // vungle
                            MivoPreferencesManager.saveAsString(getApplicationContext(),MivoConstant.isVungleFlag,  mFirebaseRemoteConfig.getString("mivo_vungle_flag"));

                            // interstitial
                            MivoPreferencesManager.saveAsString(getApplicationContext(),MivoConstant.interstitialFlag,  mFirebaseRemoteConfig.getString("mivo_interstitial_flag"));

                            // chat
                            MivoPreferencesManager.saveAsString(getApplicationContext(),MivoConstant.chatFlag,  mFirebaseRemoteConfig.getString("mivo_chat_flag"));

                            // comment
                            MivoPreferencesManager.saveAsString(getApplicationContext(),MivoConstant.commentFlag,  mFirebaseRemoteConfig.getString("mivo_comment_flag"));

                            // toast orange
                            MivoPreferencesManager.saveAsString(getApplicationContext(),MivoConstant.isOrangeToastFlag,  mFirebaseRemoteConfig.getString("mivo_orange_toast_flag"));

                            // is play streaming when channel view
                            MivoPreferencesManager.saveAsString(getApplicationContext(),MivoConstant.isPlayStreamingWhenChannelView,  mFirebaseRemoteConfig.getString("mivo_playstreaming_whenchannelview"));

                            // reset last positions to defaults
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.lastPositionChannel, "0");
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.lastPositionVideo, "0");
                            // The video page resets to "1" while both positions reset to "0".
                            // These resets run on every callback, whether the fetch succeeded or
                            // failed.
                            MivoPreferencesManager.saveAsString(getApplicationContext(), MivoConstant.lastPositionVideoPage, "1");
                        }
                    });
        } catch (Exception e) { }
    }


    @Override
    public MivoLoginModel doRetrieveModel()
    {
        // The lifecycle methods call this without a guard, so a model left null by a failed
        // onCreate surfaces as this NullPointerException.
        if (null != model) {
            return model;
        } else {
            throw new NullPointerException("model is null");
        }
    }

    public void showLoginEmail() {
        // Page 1 is the email fragment; the change reaches onPageSelected, which shows the
        // keyboard.
        pager.setCurrentItem(1);
    }

    public void showLoginMain() {
        // Page 0 is the main fragment; onPageSelected hides the keyboard and clears the email
        // fragment's focus.
        pager.setCurrentItem(0);
    }

    /**
     * Hides the popup and shows page 0's loading bar, then starts MivoMainActivity 600 ms later
     * and finishes this activity. Exceptions from hiding the popup are ignored so navigation still
     * proceeds.
     */
    public void openMainActivity() {
        try {
            if (null != mPopupDialog) {
                mPopupDialog.hide();
            }
        } catch (IllegalArgumentException ie) {
        } catch (Exception ignore) {

        }

        if (null != fragmentView) {
            fragmentView.showLoadingBar(true);
        }

        try {
            // The Handler binds to the calling thread's looper, which is the UI thread for all
            // callers here, so the runnable runs on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void run() {
                    Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK starts the main activity in
                    // a fresh task, so Back from it does not return to login; this flag needs API
                    // 11, hence the annotation.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }, 600);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR,TAG,e.getMessage());

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every result goes to the page-0 fragment regardless of request code; a failed cast
            // or lookup is silently ignored.
            MivoLoginMainFragment fragment = (MivoLoginMainFragment) pager.getAdapter().instantiateItem(pager, 0);
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            // do nothing
        }

        Crashlytics.log(Log.VERBOSE, "MivoLoginActivity", "an activity result");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("num_pages", num_pages);
        // The pager is looked up again by id; its current index becomes "current_page", which
        // onCreate restores.
        MivoLoginViewPager pager = (MivoLoginViewPager) findViewById(R.id.pager);
        outState.putInt("current_page", pager.getCurrentItem());
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position)
    {
        // The email fragment is fetched for both positions because position 0 clears its focus and
        // position 1 asks it for the view to type into.
        MivoLoginEmailFragment fragment = (MivoLoginEmailFragment)pager.getAdapter().instantiateItem(pager, 1);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        if (position == 0) {
            // The keyboard is hidden only when some view has focus; with nothing focused, the
            // fragment's focus is not cleared either.
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                if (fragment != null) {
                    try {
                        fragment.clearFocus();
                        if (fragment.getView() != null) {
                            mLoadingBar = fragment.getView().findViewById(R.id.fragment_login_main_progress);
                        }

                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            }
        } else if (position ==1) {
            if (fragment != null) {
                try {
                    // showSoftKeyboard on the fragment returns the view that receives keyboard
                    // input.
                    imm.showSoftInput(fragment.showSoftKeyboard(),0);
                    if (fragment.getView() != null) {
                        mLoadingBar = fragment.getView().findViewById(R.id.fragment_login_email_progress);
                    }

                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onLoginSuccess(String source, String action) {

        if (source.equalsIgnoreCase("forgot password")) {
            // For this source the action string is the message shown to the user.
            Toast.makeText(this, action, Toast.LENGTH_SHORT).show();
        } else if (source.equalsIgnoreCase("twitter")) {
            if (action.equalsIgnoreCase("need email")) {
                // The email prompt appears only when no email is stored yet; with a stored email
                // this branch does nothing.
                String emailGot = MivoPreferencesManager.getAsString(getApplicationContext(), "mivo_login_twitter_with_email", false);
                if (null == emailGot ) {
                    if (null != mPopupDialog) {
                        mPopupDialog.showInput(getString(R.string.login_we_need_your_email),
                                getString(R.string.login_continue),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The typed text is saved only when it is a valid email.
                                        // needEmailForLogin then decides whether it is used.
                                        if (Patterns.EMAIL_ADDRESS.matcher(mPopupDialog.getInputText()).matches()) {
                                            MivoPreferencesManager.saveAsString(getApplicationContext(), "mivo_login_twitter_with_email", mPopupDialog.getInputText());
                                        }
                                        needEmailForLogin();
                                    }
                                });

                    } else {
                        // Without a popup dialog the user can't type an email, so only the
                        // invalid-email toast is shown.
                        Toast.makeText(getBaseContext(),
                                getString(R.string.login_seems_email_not_valid),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (action.equalsIgnoreCase("success")) {
                loginSuccess();
            } else {
                // Any other Twitter action retries the Twitter login through the page-0 fragment.
                fragmentView.loginWithTwitter();
            }
        } else if (action.equalsIgnoreCase("success")) {
            loginSuccess();
        } else if (mLoginManager.hasLoggedIn()) {
            if (MivoPreferencesManager.isForceUpdate(getApplicationContext())){
                // "later" offers both later and update-now buttons, "not_later" offers only
                // update-now, and any other action proceeds straight to the main activity.
                if (action.equalsIgnoreCase("later")) {
                    mPopupDialog.showDialog(getString(R.string.login_update_available),
                            getString(R.string.login_lets_get_update),
                            getString(R.string.login_later),
                            getString(R.string.login_update_now),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    laterUpdate();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    forceUpdate();
                                }
                            });
                } else if (action.equalsIgnoreCase("not_later")) {
                    mPopupDialog.showDialog(getString(R.string.login_update_available),
                            getString(R.string.login_lets_get_update),
                            getString(R.string.login_update_now),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    forceUpdate();
                                }
                            });
                } else {
                    loginSuccess();
                }
            } else {
                loginSuccess();
            }
        }
    }

    public void laterUpdate()
    {
        MivoPreferencesManager.check24hourForceUpdate(getApplicationContext());
        openMainActivity();
    }

    public void forceUpdate()
    {
        String storeUrl = "https://play.google.com/store/apps/details?id=mivo.tv";
        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(storeUrl));
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }


    public void needEmailForLogin()
    {
        if (!Patterns.EMAIL_ADDRESS.matcher((mPopupDialog.getInputText())).matches()) {
            Toast.makeText(getBaseContext(),
                    getString(R.string.login_seems_email_not_valid),
                    Toast.LENGTH_SHORT)
                    .show();
        }  else {
            mPopupDialog.showLoading(true);
            fragmentView.setEmail(mPopupDialog.getInputText());
            fragmentView.loginWithTwitter();
            mPopupDialog.hide();
        }
    }


    public void loginSuccess()
    {
        getSubcribeList();
        openMainActivity();
    }

    @Override
    public void onLoginFailure(String source, String action) {

        if (mPopupDialog.isLoading() && null != mPopupDialog) {
            mPopupDialog.showLoading(false);
        }

        if (source.equalsIgnoreCase("mivo_email")) {
            errorSignInEmailInvalid();
        } else {
            mivoAnswerKit.trackLoginError(source, action);

            if (source.equalsIgnoreCase("mivo_facebook") ) {
                // When the current Facebook token lists "email" among its declined permissions,
                // the app's permissions are revoked and the user is logged out, so the next
                // Facebook sign-in asks for email again.
                if (AccessToken.getCurrentAccessToken() != null &&
                        AccessToken.getCurrentAccessToken().getDeclinedPermissions() != null &&
                        AccessToken.getCurrentAccessToken().getDeclinedPermissions().contains("email")) {
                    GraphRequest deletePermRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions",
                            null, HttpMethod.DELETE, new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse graphResponse) {
                            // The callback runs whatever the response, so logout and the dialog
                            // happen even if the delete request fails.
                            LoginManager.getInstance().logOut();
                            errorEmailPermissions();
                        }
                    }
                    );
                    deletePermRequest.executeAsync();

                } else {
                    errorSignIn();
                }

            } else {
                errorSignIn();
            }
        }
    }



    public void errorEmailPermissions()
    {
        if (null != mPopupDialog) {
            mPopupDialog.showDialog(getString(R.string.login_cant_signin),
                    getString(R.string.login_problem_email_not_received),
                    getString(R.string.login_try_again),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPopupDialog.hide();
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.login_problem_email_not_received), Toast.LENGTH_SHORT).show();
        }
    }

    public void errorSignIn()
    {
        if (null != mPopupDialog) {
            mPopupDialog.showDialog(getString(R.string.login_cant_signin),
                    getString(R.string.login_oh_no_problem_while_connecting),
                    getString(R.string.login_try_again),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPopupDialog.hide();
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(),  getString(R.string.login_oh_no_problem_while_connecting), Toast.LENGTH_SHORT).show();
        }
    }

    public void errorSignInEmailInvalid()
    {
        if (null != mPopupDialog) {
            mPopupDialog.showDialog(getString(R.string.login_cant_signin),
                    getString(R.string.login_seems_email_incorrect),
                    getString(R.string.login_got_it),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPopupDialog.hide();
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(),  getString(R.string.login_seems_email_incorrect), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideSoftKeyboard()
    {
        // The focused view's window token is needed to hide the keyboard, so nothing happens when
        // no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    public MivoPopupDialogActionView getmPopupDialog() {
        return mPopupDialog;
    }

    public MivoLoginManager getLoginManager()
    {
        return mLoginManager;
    }

    @Override
    public void onLogout() {
        Crashlytics.log(Log.INFO, "MivoLoginActivity", "onLogout");


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPause, onStop and onDestroy, which clear the same model flag.
        doRetrieveModel().setActivityRunning(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        doRetrieveModel().setActivityRunning(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause already cleared the flag, so this write repeats the same value.
        doRetrieveModel().setActivityRunning(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doRetrieveModel().setActivityRunning(false);
    }

    @Override
    protected void onResume() {
        try {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(getApplicationContext());
            }
            super.onResume();

            doRetrieveModel().setActivityRunning(true);

            String timeStamp = String.valueOf(System.currentTimeMillis());
            MivoPreferencesManager.saveAsString(
                    getApplicationContext(),
                    "mivo_timestamp_last_open_app",
                    timeStamp);
        } catch (OutOfMemoryError e) {
            Crashlytics.log(Log.ERROR,TAG, e.getMessage());
        }

    }

    /**
     * A state-saving adapter whose page count follows num_pages; getItem builds a new fragment
     * only when the pager has none stored for that index.
     */
    private class my_adapter extends FragmentStatePagerAdapter
    {
        public my_adapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount() {
            return num_pages;
        }

        @Override
        public Fragment getItem(int i) {

            // Index 1 yields the email fragment and every other index the main fragment; with
            // num_pages at 2, only indices 0 and 1 are requested.
            if (i == 1) {

                return new MivoLoginEmailFragment();
            } else {

                return new MivoLoginMainFragment();
            }
        }

    }

    private class my_transformer implements ViewPager.PageTransformer
    {
        @Override
        public void transformPage(View page, float position)
        {
        }

    }

}
