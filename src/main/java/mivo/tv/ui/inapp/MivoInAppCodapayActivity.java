/*
 * Runs the payment screen for one purchase: it sends a subscribe request for the plan and phone
 * number held in a MivoInAppCodapay record, shows the user an SMS code to send, and waits until
 * the server reports the account as premium. State is kept in three places: the codapay record,
 * which is saved through MivoPreferencesManager so a new instance can read it back; the
 * MivoInAppCodaPayModel returned by doRetrieveModel; and three CountDownTimers that poll, time out
 * and change the waiting texts. Screen changes are requested through presenter.presentState, and
 * showState, the MivoInAppCodaPayView callback, maps each ViewState to an action. For
 * SHOW_SCREENSTATE it redraws the layout from the model's ScreenState. Server answers arrive as
 * EventBus events, which this activity receives only between onResume and onPause, and they move
 * the screen to FAILED, TUTORIAL_TELKOMSEL or SUCCESS.
 */
package mivo.tv.ui.inapp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayModel;
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayPresent;
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayPresentImpl;
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayView;
import mivo.tv.ui.inapp.mvp.MivoInAppCodapay;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.MivoErrorResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.CountriesListAdapter;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.event.GetUserUpdateEvent;
import mivo.tv.util.event.SendSubscribeByCodaPayEvent;
import mivo.tv.util.kit.MivoAnswerKit;
import mivo.tv.util.singleton.AnalyticsManager;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import retrofit.mime.TypedByteArray;

public class MivoInAppCodapayActivity extends Activity implements MivoInAppCodaPayView {

    private static final String TAG = "CodapayActivity";
    /**
     * Views are bound by ButterKnife.bind in onCreate and are null until then, so nothing that
     * touches them may run earlier.
     */
    @BindView(R.id.codapay_btn1)
    Button codaPayBtn1;

    @BindView(R.id.codapay_btn2)
    Button codaPayBtn2;

    @BindView(R.id.img_warning)
    ImageView imageView;

    @BindView(R.id.img_warning_animation)
    ImageView imageViewAnimation;


    @BindView(R.id.txt_timer)
    TextView txtTimer;

    @BindView(R.id.txt_warning_title)
    TextView txtWarningTitle;

    @BindView(R.id.txt_warning_message)
    TextView txtWarningMessage;

    @BindView(R.id.txt_warning_message2)
    TextView txtWarningMessage2;

    @BindView(R.id.left_layout)
    LinearLayout leftLayout;

    @BindView(R.id.img_status)
    RelativeLayout imgStatus;

    @BindView(R.id.layout_right)
    LinearLayout layoutRight;

    @BindView(R.id.txt_expired_date)
    TextView txtExpiredDate;

    @BindView(R.id.editPhoneText)
    EditText txtPhoneNumber;

    @BindView(R.id.editPhoneNumber)
    RelativeLayout editPhoneNumberLayout;

    @BindView(R.id.warningValidation)
    TextView txtValidationPhoneNumber;

    private ArrayList<String> subs = new ArrayList<String>();

    @BindView(R.id.contactUs)
    RelativeLayout contactUsLayout;
    private MivoAnswerKit mivoAnswerKit;
    /**
     * Frame animation read from imageViewAnimation's background when IN_PROGRESS is drawn. It is
     * null until then, which is why every stop() call checks it first.
     */
    private AnimationDrawable loadingViewAnim = null;

    /**
     * Body that openInbox passes to openInboxAndSendSms. That method also uses it as a fallback
     * body when it is non-empty and the caller passes null.
     */
    private String formatMessage = "";
    @BindView(R.id.txt_code_sms)
    TextView txtCodeSms;

    @BindView(R.id.simpleSpinner)
    Spinner spin;

    @BindView(R.id.txt_send_to)
    TextView txtSendTo;
    /**
     * Repeating read-SMS poll of sec × 1010 ms. Each finish adds 3 to totalCountDown and restarts
     * the timer until 45 is reached.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Drives the three waiting texts, one 15150 ms run per step, stepping through the model's
     * stepAnimation value.
     */
    private CountDownTimer mCountDownAnimationTimer;
    /**
     * The 45450 ms countdown shown in txtTimer. It polls the user every fourth second and, when it
     * finishes, chooses FAILED or WAIT_FIREBASE_RESPONSE.
     */
    private CountDownTimer mCountDown;

    @BindView(R.id.checkStatusTelkomsel)
    TextView checkStatusTelkomsel;

    @BindView(R.id.txt_alreadysentsms)
    TextView txtAlreadysentsms;

    @BindView(R.id.btn_send_sms_manually)
    Button btnSendManually;

    @BindView(R.id.titlecoda)
    TextView titleCoda;
    /**
     * Set from the spinner selection, but executePayment overwrites it with "62" before
     * retryPayment copies it into codapay.
     */
    private String selectedCountryCode;

    private static IabHelper mHelper;
    private MivoGoogleAnalytic mAnalytics;


    /**
     * Seconds counted by mCountDownTimer, 3 per finished cycle. It is reset to 0 whenever a
     * read-SMS run starts or ends without success.
     */
    private int totalCountDown = 0;
    /**
     * Weights 0, 1 and 0.5 for the status image and the right-hand panel, applied by
     * setOrientationLayout.
     */
    private android.widget.LinearLayout.LayoutParams paramEmpty;
    private android.widget.LinearLayout.LayoutParams paramFull;
    private android.widget.LinearLayout.LayoutParams paramHalf;
    /**
     * Formats the premium expiry for txtExpiredDate. SimpleDateFormat uses the default locale, so
     * the month name follows the device language.
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");

    /**
     * Current purchase record. It is saved to preferences before the user leaves for the SMS or
     * mail app, and it is reloaded in onCreate and, when null, in onResume.
     */
    private MivoInAppCodapay codapay;
    /**
     * Reset to false at each start of the read-SMS timer. It is read only to choose the log entry
     * written at the "01" tick.
     */
    private boolean isGetCodeByReadSms = false;
    /**
     * Set by the check-status buttons. loadUser reports the premium result to the user only while
     * it is true, then clears it.
     */
    private boolean isManualCheck = false;
    private String lastSMS ="";

    private OrientationEventListener myOrientationEventListener;

    /**
     * time holds the remaining seconds as a two-digit string, written on each tick of mCountDown.
     */
    private String time,smsContent;
    private MivoInAppCodaPayPresent presenter;
    private MivoInAppCodaPayModel model;

    public static MivoInAppCodapayActivity instance(){return inst;}
    private static MivoInAppCodapayActivity inst;


    @Override
    protected void onCreate(Bundle savedInstanceState){

               // The Facebook SDK is initialized here only when no earlier component has done it;
               // onResume repeats the same check.
               if (!FacebookSdk.isInitialized()) {
                     FacebookSdk.sdkInitialize(getApplicationContext());
               }
               super.onCreate(savedInstanceState);
               setContentView(R.layout.inapp_purchase_codepay_activity);
               // Binding must come before initLayout because showScreenState writes to the bound
               // views.
               ButterKnife.bind(this);

               // May be null. initLayout and checkOperator both test for null before reading it.
               codapay = MivoPreferencesManager.getInstance().getCurrentCodapay();



               this.model = new MivoInAppCodaPayModel();
               // The model and presenter must exist before initLayout, which calls doRetrieveModel
               // and presenter.presentState.
               this.presenter = new MivoInAppCodaPayPresentImpl(this);
               mivoAnswerKit = new MivoAnswerKit();
               paramEmpty = new android.widget.LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT,0);
               paramFull = new android.widget.LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT,1);
               paramHalf = new android.widget.LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT,0.5f);
               initLayout();

    }

    /**
     * Refreshes the operator data for the stored phone number, resets the waiting-text step to 1
     * and, when the stored record has a status, draws that screen. The status must be the exact
     * name of a ScreenState constant, or valueOf throws IllegalArgumentException. retryPayment
     * relies on this: it sets the status to IN_PROGRESS and then calls this method to show the
     * waiting screen.
     */
    public void initLayout(){
        checkOperator();
        this.doRetrieveModel().setStepAnimation(1);
        if(codapay !=null && codapay.getStatus() !=null){
            this.doRetrieveModel().setmScreenState(ScreenState.valueOf(codapay.getStatus()));
            presenter.presentState(ViewState.SHOW_SCREENSTATE);

        }


    }


    /**
     * Stores the installed versionName in the model and returns the model's version. If the
     * package lookup throws, the error is logged and whatever version the model already held is
     * returned, which may be null.
     */
    public String getVersion() {
         PackageInfo pInfo = null;
         try {

              pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

              this.doRetrieveModel().setVersion(pInfo.versionName);

         } catch (Exception e){
              Crashlytics.log(Log.ERROR,TAG,"Error app version: "+e.getMessage());
         }

         return this.doRetrieveModel().getVersion();
    }

    @OnClick(R.id.buttonBack)
    public void onClickBtnBack() {


        // The close button logs first and then asks the presenter to close, so the log still sees
        // the current codapay and model values.
        logActivity("","","Click close button");
        logActivityTracking("Click close button","",true,"");

        presenter.presentState(ViewState.CLOSE_CODEPAY_STATE);


    }

    @OnClick(R.id.contactUs)
    public void onClickMailLayout() {
         presenter.presentState(ViewState.SEND_MAIL);
    }

    /**
     * Copies the saved token, the app version and the fixed flag "1" into the model, using "" when
     * the token or version is missing. It then logs to Crashlytics each value that is empty. It
     * only fills the model; it sends no request.
     */
    public void checkParameterInputAPI(){
        String appversion = "";
        String authorization ="";
        String isAndroid = "1";

        if(MivoPreferencesManager.getInstance().getToken()!=null)
          authorization = MivoPreferencesManager.getInstance().getToken();

        if(getVersion() !=null)
            appversion = getVersion();


        this.doRetrieveModel().setVersion(appversion);
        this.doRetrieveModel().setToken(authorization);
        this.doRetrieveModel().setIsAndroid(isAndroid);

        try {
            if (this.doRetrieveModel().getToken() == null || this.doRetrieveModel().getToken().equalsIgnoreCase("")) {
                Crashlytics.log(Log.INFO, TAG, "Token is null.");
            }


            if (this.doRetrieveModel().getVersion() == null || this.doRetrieveModel().getVersion().equalsIgnoreCase("")) {
                Crashlytics.log(Log.INFO, TAG, "AppVersion is null.");
            }

            if (this.doRetrieveModel().getIsAndroid() == null || this.doRetrieveModel().getIsAndroid().equalsIgnoreCase("")) {
                Crashlytics.log(Log.INFO, TAG, "IsAndroid is null.");
            }
        } catch(Exception e){
              Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }




    }

    @Override
    protected void onStart() {
        super.onStart();

        if(MivoApplication.getSkuDialogSubscription()!=null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")){

        }
        // The running flag is read by the success path of the read-SMS timer, which shows a toast
        // only when the screen is not running. onPause, onStop and onDestroy clear it.
        this.doRetrieveModel().setActivityRunning(true);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timers stops their callbacks, which touch views and the presenter, from
        // running after destruction.
        turnOffTimer();
        this.doRetrieveModel().setActivityRunning(false);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.getInstance().close();
        this.doRetrieveModel().setActivityRunning(false);
        // Clearing this flag stops the user polling that mCountDown does on every fourth second.
        this.doRetrieveModel().setStillReadUserExpiredDate(false);
        // Pairs with the guarded register in onResume, so server events reach this screen only
        // while it is resumed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        if (!FacebookSdk.isInitialized()) {
             FacebookSdk.sdkInitialize(getApplicationContext());
        }

        super.onResume();
        this.doRetrieveModel().setActivityRunning(true);


        if (MivoApplication.getSkuDialogSubscription()!=null && !MivoApplication.getSkuDialogSubscription().equalsIgnoreCase("")){

        }


        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // While waiting for the Firebase response of a top-up whose SMS was sent, the manual
        // button reads OK, and onClickBtn4 then closes the screen. Otherwise it shows the label
        // stored under mivoNextSendSms. The state is null-checked here, unlike in onClickBtn4.
        if(this.doRetrieveModel().getmScreenState() !=null && this.doRetrieveModel().getmScreenState().toString().equalsIgnoreCase(ScreenState.WAIT_FIREBASE_RESPONSE.toString()) && isTopUp() && this.doRetrieveModel().isHasSentSMS()){
            btnSendManually.setText(getString(R.string.ok));
        }else{
            btnSendManually.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms,false));
        }

        if(codapay ==null)
          codapay = MivoPreferencesManager.getInstance().getCurrentCodapay();

        // isTopUp dereferences codapay and its selected event, so from here on both must be set.
        if(isTopUp()){
            titleCoda.setText(getResources().getString(R.string.vip_buypoint));
        }else{
            titleCoda.setText(getResources().getString(R.string.vip_account));
        }


        checkParameterInputAPI();

         // "mivo_hit_subcribe" acts as a one-shot flag. When it reads "true", the stored plan,
         // name and phone are copied into the model, the operator data is refreshed, any saved
         // "mivo_sms_codapay" is removed, and a subscribe request and a user refresh are sent. The
         // following save sets it to "false" in every case, so the request runs once for each time
         // the flag is set.
         if(MivoPreferencesManager.getInstance().getAsString("mivo_hit_subcribe",false) !=null && MivoPreferencesManager.getInstance().getAsString("mivo_hit_subcribe",false).equalsIgnoreCase("true") && codapay!=null){

              // Integer.valueOf throws NumberFormatException when the stored plan id is not an
              // integer string.
              this.doRetrieveModel().setPlanid(Integer.valueOf(codapay.getPlanId()));
              this.doRetrieveModel().setPlanName(codapay.getPlanName());
              this.doRetrieveModel().setMsisdn(codapay.getPhoneNumber());

              checkOperator();
              if(MivoPreferencesManager.getInstance().getAsString("mivo_sms_codapay",false)!=null)
                 MivoPreferencesManager.getInstance().removeString("mivo_sms_codapay");

              MivoServerManager.getInstance().subscribeByCodaPay(this.doRetrieveModel().getMsisdn(),this.doRetrieveModel().getPlanid());

              MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_CODAPAY_ACTIVITY,null);
         }

         MivoPreferencesManager.getInstance().saveAsString("mivo_hit_subcribe","false");



        // Each entry starts with a country code followed by a comma. The code is the text before
        // the first comma, so "65,Label" gives "65". An entry with no comma makes indexOf return
        // -1 and substring throw.
        final String[] recourseList = getResources().getStringArray(R.array.countrySupportCodapay);

        CountriesListAdapter customAdapter=new CountriesListAdapter(getApplicationContext(), recourseList,false,true);

        spin.setAdapter(customAdapter);

        if(codapay !=null && codapay.getCodeCountry() !=null && !codapay.getCodeCountry().equalsIgnoreCase("")){
          AnalyticsManager.getInstance().selectedEventMixpanel = codapay.getSelectedEvent();
          AnalyticsManager.getInstance().selectedEventGoogleAnalytic = codapay.getSelectedEventGoogleAnalytic();
          int i = 0;
          // Each entry that does not match resets the selection to 0, so the loop ends on the
          // matching index, or on 0 when no entry matches.
          for (String country : recourseList) {
            if (country.substring(0, country.indexOf(",")).equalsIgnoreCase(codapay.getCodeCountry())) {
                spin.setSelection(i);
                break;
            } else {
                spin.setSelection(0);
            }
            i = i + 1;
          }

        }

        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The listener stores only the code part of the chosen entry; the rest of the
                // entry is ignored.
                selectedCountryCode = recourseList[position].substring(0,recourseList[position].indexOf(","));

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        MivoPreferencesManager.getInstance().getDeviceBrands();

    }

    @Override
    public void onBackPressed() {
         // super.onBackPressed finishes this activity first. closeCodaPayState can still start
         // MivoInAppActivity or MivoMainActivity afterwards.
         super.onBackPressed();




         logActivity("","","Click back button on device");
         logActivityTracking("Click back button on device","",true,"");
         presenter.presentState(ViewState.CLOSE_CODEPAY_STATE);
    }

    /**
     * Handles nine ViewState values. READ_SMS and READ_LAST_SMS, which the timers pass to the
     * presenter, fall to default and do nothing here. Both timer starts are wrapped so that a
     * failure is logged to Crashlytics instead of thrown.
     */
    @Override
    public void showState(ViewState state) {
         switch (state){
              case CLOSE_CODEPAY_STATE:
                   closeCodaPayState();
                   break;
              case OPEN_INBOX:
                   openInbox();
                   break;
              case SHOW_SCREENSTATE:
                  showScreenState(this.doRetrieveModel().getmScreenState());
                  break;
              case START_TIMER:
                  try{
                      // The argument sets the poll period to 3 × 1010 ms. The 45450 ms countdown
                      // length is fixed inside the method.
                      startReadSmsCountDownSeconds(3);
                  }catch (Exception e){
                      Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                  }

                  break;
              case START_TIMER_ANIMATION_TEXT:
                   try {
                        // 15 gives runs of 15 × 1010 = 15150 ms, one run per waiting-text step.
                        startAnimationCountDownSeconds(15);
                   }catch (Exception e){
                        Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                   }
                   break;
              case SUBSCRIBE:
                   subscribe();
                   break;

              case SUBSCRIBE_BY_CODA_PAY_FAILED:
                   subcribeFailed();
                   break;
              case SHOW_DATA_CODA_PAY:
                   showDataCodapay();
                   break;
              case SEND_MAIL:
                   sendMail();
                   break;
              default:
                  break;

         }
    }

    /**
     * Stops all timers and the polling flag, marks both the stored record and the model FAILED and
     * redraws, then logs the error code held in the model. codapay must be non-null, because its
     * status and selected event are used.
     */
    private void subcribeFailed(){
        turnOffTimer();
        this.doRetrieveModel().setStillReadUserExpiredDate(false);
        this.codapay.setStatus(ScreenState.FAILED.toString());
        this.doRetrieveModel().setmScreenState(ScreenState.FAILED);
        presenter.presentState(ViewState.SHOW_SCREENSTATE);

        logActivity(MivoConstant.actionNotSuccess,this.doRetrieveModel().getErrorCode(),"Error from server");
        logActivityTracking("Error from server",this.doRetrieveModel().getErrorCode(),false,"");

        // Every selected event except the two listed, both compared with their trailing space,
        // records an interest action together with the not-success result. Those two record only
        // the result. The same split is used for the success events below.
        if(!codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Change Channel ")
                && !codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Close banner ")) {
            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actioninterest, MivoConstant.actionNotSuccess);
        }else{
            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionNotSuccess,"");
        }

    }

    private void showDataCodapay(){
         try {

             this.doRetrieveModel().setmScreenState(ScreenState.TUTORIAL_TELKOMSEL);


             // Keyword and destination number are set in bold through Html.fromHtml inside
             // telkomsel_tutorial_content; without a keyword the inbox hint is shown. Any
             // exception, including an empty data list, ends the method on the FAILED screen.
             if (this.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getKeyword() != null) {
                  txtCodeSms.setText(Html.fromHtml(String.format(getResources().getString(R.string.telkomsel_tutorial_content), "<b>" + this.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getKeyword() + "</b>  " + getResources().getString(R.string.telkomsel_tutorial_subcontent) + " <b>" + this.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getDestinationNumber() + "</b>")));
             } else {
                  txtCodeSms.setText(R.string.check_inbox_content);
             }

             // The phone is stored without the "+62" substring, in the analytics profile and in
             // "mivo_user_phone". A null msisdn throws NullPointerException, which the outer catch
             // turns into the FAILED screen.
             try {
                  AnalyticsManager.getInstance()
                          .updateUserProfile("$phone", this.doRetrieveModel().getMsisdn().replace("+62", ""));
                  MivoPreferencesManager.getInstance()
                          .saveAsString("mivo_user_phone", this.doRetrieveModel().getMsisdn().replace("+62", ""));
             } catch (JSONException e) {
                  e.printStackTrace();
             }

             logActivity("", "", "Success get purchase SMS code from API");
             logActivityTracking("Success get purchase SMS code from API", "", true, "");

             this.doRetrieveModel().setmScreenState(ScreenState.TUTORIAL_TELKOMSEL);
             presenter.presentState(ViewState.SHOW_SCREENSTATE);

         }catch (Exception e){
             Crashlytics.log(Log.ERROR, TAG, "showDataCodapay: " + e.getMessage());
             // A null data list is shown as FAILED by sendSubscribeByCodaPay.
             if (this.doRetrieveModel().getCodaPayResponseModel().getData() == null) return;
             this.doRetrieveModel().setErrorCode("Error from server, unexpected response data");
             showState(ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
         }

    }
    /**
     * Redraws the shared widget group for one ScreenState. Each case sets the visibility of the
     * same views, so a new case must set all of them, or views left visible by the previous screen
     * stay on screen.
     */
    private void showScreenState(ScreenState screenState) {
        switch(screenState){
            case FAILED:

              if(loadingViewAnim !=null)
                  loadingViewAnim.stop();

              turnOffTimer();


              // The retry button appears only when the record names a plan, since executePayment
              // ends in a subscribe request for that plan.
              if(codapay!=null && codapay.getPlanId() !=null)
                  codaPayBtn1.setVisibility(View.VISIBLE);

              codaPayBtn2.setText(R.string.check_account_vip);
              codaPayBtn2.setVisibility(View.GONE);

              txtWarningMessage.setVisibility(View.VISIBLE);
              txtWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_warning_message_codapay));
              // A non-empty errorCodeCoda, set by sendSubscribeByCodaPay from a parsed server
              // error or a parse failure, gives the retry form: an editable phone field and a
              // try-again button. With no such code, the generic failure text is shown instead,
              // with the manual SMS button and, for subscriptions, the check-status views.
              if(this.doRetrieveModel().getErrorCodeCoda()!=null && !this.doRetrieveModel().getErrorCodeCoda().equalsIgnoreCase("")){
                  // Two specific error codes get the message that includes the number in bold as "
                  // +" plus country code plus phone. For example, country "62" and phone "81234"
                  // give " +6281234". When codapay is null, "-" is shown instead.
                  if(this.doRetrieveModel().getErrorCodeCoda().equalsIgnoreCase("500352") || this.doRetrieveModel().getErrorCodeCoda().equalsIgnoreCase("500353")) {
                      txtWarningMessage.setText(Html.fromHtml(String.format(getResources().getString(R.string.transaction_failed_content_number_has_subcribed), (codapay !=null)? "<b>" + " +"+codapay.getCodeCountry()+ codapay.getPhoneNumber() + "</b>" : "-")));
                  }else{
                      txtWarningMessage.setText(getResources().getString(R.string.transaction_failed_content1));
                  }
                  txtWarningTitle.setText(R.string.transaction_failed_title_number_has_subcribed);

                  if(editPhoneNumberLayout !=null)
                      editPhoneNumberLayout.setVisibility(View.VISIBLE);

                  codaPayBtn1.setText(R.string.try_again);
                  codaPayBtn1.setVisibility(View.VISIBLE);
              }else{
                  txtWarningTitle.setText(R.string.transaction_failed);
                  txtWarningMessage.setText(getResources().getString(R.string.transaction_failed_content));
                  if(isTopUp()){
                      checkStatusTelkomsel.setVisibility(View.GONE);
                      txtAlreadysentsms.setVisibility(View.GONE);
                  }else{
                      checkStatusTelkomsel.setVisibility(View.VISIBLE);
                      txtAlreadysentsms.setVisibility(View.VISIBLE);
                  }
                  btnSendManually.setVisibility(View.VISIBLE);

                  codaPayBtn1.setVisibility(View.GONE);
              }

              leftLayout.setVisibility(View.VISIBLE);
              imageViewAnimation.setVisibility(View.GONE);
              imageView.setBackgroundResource(0);
              imageView.setImageDrawable(getResources().getDrawable(R.drawable.side_failed));

              // The field is prefilled with the model's msisdn, which executePayment stores
              // without a leading 0.
              txtPhoneNumber.setText(doRetrieveModel().getMsisdn());
              txtExpiredDate.setVisibility(View.GONE);
              contactUsLayout.setVisibility(View.VISIBLE);
              txtTimer.setVisibility(View.GONE);

              txtWarningMessage.setVisibility(View.VISIBLE);
              txtWarningMessage2.setVisibility(View.GONE);


              txtCodeSms.setVisibility(View.GONE);
              txtSendTo.setVisibility(View.GONE);

              // Rechecks the number on each edit once it has a non-blank character. Valid input
              // hides the warning and sets the orange button colour; invalid input shows the
              // warning and the pale colour that executePayment also uses. Clearing the field to
              // blank leaves both unchanged.
              txtPhoneNumber.addTextChangedListener(new TextWatcher() {

                  @Override
                  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                  }

                  @Override
                  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                      if(charSequence.toString().trim().length()>0) {
                          if (validationPhoneNumber(txtPhoneNumber.getText())) {
                                txtValidationPhoneNumber.setVisibility(View.GONE);
                                codaPayBtn1.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
                          } else {
                                txtValidationPhoneNumber.setText(R.string.validation_phone_number);
                                txtValidationPhoneNumber.setVisibility(View.VISIBLE);
                                codaPayBtn1.setBackgroundColor(Color.parseColor("#FBD4BD"));
                          }
                      }
                  }

                  @Override
                  public void afterTextChanged(Editable editable) {

                  }
              });

              // The keyboard's done action submits the same retry as btn1. Returning false lets
              // the default done handling run as well.
              txtPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                  @Override
                  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                       if(actionId == EditorInfo.IME_ACTION_DONE){
                            txtPhoneNumber.setCursorVisible(false);
                            logActivity(MivoConstant.actioninterest,"","Click retry button");
                            logActivityTracking("Click retry button","",true,"");
                            executePayment();
                            if(txtPhoneNumber.getText().toString().equalsIgnoreCase(""))
                                txtPhoneNumber.setHint(getString(R.string.phone_number));
                       }
                       return false;
                  }
              });

              View.OnClickListener editTextClickListener = new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                       if(view.getId() == txtPhoneNumber.getId()){
                            txtPhoneNumber.setHint("");
                            txtPhoneNumber.setCursorVisible(true);
                       }
                  }
              };
              txtPhoneNumber.setOnClickListener(editTextClickListener);

              // Touch and click both clear the hint and show the cursor. The touch listener
              // returns false so the click listener still receives the event.
              txtPhoneNumber.setOnTouchListener(new View.OnTouchListener() {
                  @Override
                  public boolean onTouch(View view, MotionEvent motionEvent) {

                      if(view.getId() == txtPhoneNumber.getId()){
                          txtPhoneNumber.setCursorVisible(true);
                          txtPhoneNumber.setHint("");
                      }
                      return false;
                  }
              });
              break;

            case IN_PROGRESS:


                if(loadingViewAnim !=null)
                    loadingViewAnim.stop();

                if(editPhoneNumberLayout!=null){

                    editPhoneNumberLayout.setVisibility(View.GONE);
                }

                codaPayBtn1.setVisibility(View.GONE);
                codaPayBtn2.setVisibility(View.GONE);

                txtWarningTitle.setText(R.string.waiting_moment_1);
                txtWarningMessage.setText(R.string.waiting_moment_1_content);
                txtWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_warning_message_codapay_loading));
                txtWarningMessage2.setText(R.string.waiting_moment_1_subcontent);

                // The side image is hidden and the animation view shows its background frames.
                // getBackground is cast to AnimationDrawable, so ic_loading_animation must be an
                // animation drawable or the cast throws ClassCastException.
                leftLayout.setVisibility(View.GONE);
                imageViewAnimation.setVisibility(View.VISIBLE);
                imageViewAnimation.setImageDrawable(null);
                imageViewAnimation.setBackgroundResource(R.drawable.ic_loading_animation);
                loadingViewAnim = (AnimationDrawable) imageViewAnimation.getBackground();

                loadingViewAnim.start();
                // Posting Starter restarts the animation after the view has handled its pending
                // work. The restart happens in LongOperation.onPreExecute on the UI thread.
                imageViewAnimation.post(new Starter());

                txtExpiredDate.setVisibility(View.GONE);
                contactUsLayout.setVisibility(View.GONE);
                txtTimer.setVisibility(View.VISIBLE);

                txtWarningMessage.setVisibility(View.VISIBLE);
                txtWarningMessage2.setVisibility(View.VISIBLE);

                txtCodeSms.setVisibility(View.GONE);
                txtSendTo.setVisibility(View.GONE);
                checkStatusTelkomsel.setVisibility(View.GONE);
                txtAlreadysentsms.setVisibility(View.GONE);
                btnSendManually.setVisibility(View.GONE);

                break;

            case TUTORIAL_TELKOMSEL:

                // Reached from showDataCodapay and from the second step of the waiting-text timer.
                // The log text marks the moment the SMS code is shown.
                logActivity("", "", "Timeout - show purchase SMS code to user");
                logActivityTracking("Timeout - show purchase SMS code to user", "", true, "");

                codaPayBtn1.setVisibility(View.GONE);
                codaPayBtn2.setVisibility(View.GONE);

                // turnOffTimer also cancels the 45-second countdown, so this screen stays until
                // the user acts or a user refresh reports premium.
                turnOffTimer();

                codaPayBtn1.setVisibility(View.GONE);
                txtWarningTitle.setText(R.string.telkomsel_tutorial);
                txtWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_warning_message_codapay_loading));
                txtWarningMessage.setText(R.string.telkomsel_tutorial_content);

                leftLayout.setVisibility(View.VISIBLE);
                imageViewAnimation.setVisibility(View.GONE);
                if(editPhoneNumberLayout!=null){

                    editPhoneNumberLayout.setVisibility(View.GONE);
                }

                imageView.setBackgroundResource(0);

                imageView.setImageDrawable(getResources().getDrawable(R.drawable.side_sms_telkomsel));

                txtExpiredDate.setVisibility(View.GONE);
                contactUsLayout.setVisibility(View.GONE);
                txtTimer.setVisibility(View.GONE);

                txtWarningMessage.setVisibility(View.GONE);
                txtWarningMessage2.setVisibility(View.GONE);

                // The text itself was filled in by showDataCodapay; this case only makes it
                // visible.
                txtCodeSms.setVisibility(View.VISIBLE);

                txtSendTo.setVisibility(View.GONE);

                // The check-status views are offered only for subscriptions, because getUserUpdate
                // skips loadUser for top-ups.
                if(isTopUp()){
                    checkStatusTelkomsel.setVisibility(View.GONE);
                    txtAlreadysentsms.setVisibility(View.GONE);
                }else{
                    checkStatusTelkomsel.setVisibility(View.VISIBLE);
                    txtAlreadysentsms.setVisibility(View.VISIBLE);
                }

                btnSendManually.setVisibility(View.VISIBLE);
                break;

            case CHECK_INBOX_MANUAL:

                logActivity("", "", "Show check sms screen alert - don't have read permission");
                logActivityTracking("Show check sms screen alert - don't have read permission", "", true, "");

                // btn1 is relabelled to open the SMS app; onClickBtn1 maps this state to
                // OPEN_INBOX.
                codaPayBtn1.setVisibility(View.VISIBLE);
                codaPayBtn2.setVisibility(View.GONE);

                turnOffTimer();

                codaPayBtn1.setText(R.string.open_sms);
                txtWarningTitle.setText(R.string.check_inbox);
                txtWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_warning_message_codapay_loading));
                txtWarningMessage.setText(R.string.check_inbox_content);

                leftLayout.setVisibility(View.VISIBLE);
                imageViewAnimation.setVisibility(View.GONE);
                if(editPhoneNumberLayout!=null){

                    editPhoneNumberLayout.setVisibility(View.GONE);
                }

                imageView.setBackgroundResource(0);

                imageView.setImageDrawable(getResources().getDrawable(R.drawable.side_sms));

                txtExpiredDate.setVisibility(View.GONE);
                contactUsLayout.setVisibility(View.GONE);
                txtTimer.setVisibility(View.GONE);

                txtWarningMessage2.setVisibility(View.GONE);


                txtCodeSms.setVisibility(View.GONE);
                txtSendTo.setVisibility(View.GONE);
                checkStatusTelkomsel.setVisibility(View.GONE);
                txtAlreadysentsms.setVisibility(View.GONE);
                break;

            case WAIT_FIREBASE_RESPONSE:

                logActivity("", "", "Show check sms screen alert - don't have read permission");
                logActivityTracking("Show check sms screen alert - don't have read permission", "", true, "");

                codaPayBtn1.setVisibility(View.GONE);
                codaPayBtn2.setVisibility(View.GONE);

                turnOffTimer();

                txtWarningTitle.setText(R.string.wait_firebase_title);
                txtWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_warning_message_codapay_loading));
                txtWarningMessage.setText(R.string.wait_firebase_content);

                leftLayout.setVisibility(View.VISIBLE);
                imageViewAnimation.setVisibility(View.GONE);
                if(editPhoneNumberLayout!=null){

                    editPhoneNumberLayout.setVisibility(View.GONE);
                }

                imageView.setBackgroundResource(0);

                imageView.setImageDrawable(getResources().getDrawable(R.drawable.side_sms));

                txtExpiredDate.setVisibility(View.GONE);
                contactUsLayout.setVisibility(View.GONE);
                txtTimer.setVisibility(View.GONE);

                txtWarningMessage.setVisibility(View.VISIBLE);
                txtWarningMessage2.setVisibility(View.GONE);


                txtCodeSms.setVisibility(View.GONE);
                txtSendTo.setVisibility(View.GONE);
                checkStatusTelkomsel.setVisibility(View.GONE);
                txtAlreadysentsms.setVisibility(View.GONE);

                // The button reads OK here. onClickBtn4 closes the screen only when the purchase
                // is also a top-up whose SMS was sent; otherwise it opens the SMS app again.
                btnSendManually.setVisibility(View.VISIBLE);
                if(this.doRetrieveModel().getmScreenState().toString().equalsIgnoreCase(ScreenState.WAIT_FIREBASE_RESPONSE.toString())){
                    btnSendManually.setText(getString(R.string.ok));
                }else{
                    btnSendManually.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms,false));
                }
                break;
            case SUCCESS:

                if(loadingViewAnim !=null)
                    loadingViewAnim.stop();

                if(this.editPhoneNumberLayout != null)
                     this.editPhoneNumberLayout.setVisibility(View.GONE);

                // btn1 becomes the close button; onClickBtn1 maps SUCCESS to closing the screen.
                this.codaPayBtn1.setVisibility(View.VISIBLE);
                this.codaPayBtn2.setVisibility(View.GONE);

                this.codaPayBtn1.setText(R.string.close_vip);
                this.txtWarningTitle.setText(R.string.transaction_success);
                this.txtWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_warning_message_codapay));
                this.txtWarningMessage.setText(R.string.transaction_success_content);

                this.leftLayout.setVisibility(View.VISIBLE);
                this.imageViewAnimation.setVisibility(View.GONE);
                this.imageView.setBackgroundResource(0);

                this.imageView.setImageDrawable(getResources().getDrawable(R.drawable.side_success));

                // The expiry text is written by checkStatusUser or loadUser before they request
                // this screen.
                this.txtExpiredDate.setVisibility(View.VISIBLE);
                this.contactUsLayout.setVisibility(View.GONE);
                this.txtTimer.setVisibility(View.GONE);

                this.txtWarningMessage.setVisibility(View.VISIBLE);
                this.txtWarningMessage2.setVisibility(View.GONE);

                this.txtCodeSms.setVisibility(View.GONE);
                this.txtSendTo.setVisibility(View.GONE);
                this.checkStatusTelkomsel.setVisibility(View.GONE);
                this.txtAlreadysentsms.setVisibility(View.GONE);
                this.btnSendManually.setVisibility(View.GONE);

                MivoPreferencesManager.saveBoolean(MivoConstant.MIVO_REFRESH_TOROPLAYLIST,true);
                break;

                default:
                    break;

        }

    }

    @Override
    protected void onStop() {
         super.onStop();

         // Clearing the flag makes a later success of the read-SMS timer show its toast, since the
         // screen is no longer in front.
         this.doRetrieveModel().setActivityRunning(false);

    }
    /**
     * Acts on the model's screen state: SUCCESS closes, FAILED retries with the typed number, and
     * CHECK_INBOX_MANUAL opens the SMS app. Other states, and a null state, do nothing.
     */
    @OnClick(R.id.codapay_btn1)
    public void onClickBtn1(){
         if(this.doRetrieveModel().getmScreenState() !=null){
             switch(this.doRetrieveModel().getmScreenState()){
                  case SUCCESS:
                       presenter.presentState(ViewState.CLOSE_CODEPAY_STATE);


                      logActivity("","","Click close button");
                      logActivityTracking("Click close button","",true,"");

                      break;
                  case FAILED:
                       // executePayment runs before the logs, so they record the msisdn it has
                       // just set.
                       executePayment();
                       logActivity(MivoConstant.actioninterest,"","Click retry button");
                       logActivityTracking("Click retry button","",true,"");
                       break;
                  case CHECK_INBOX_MANUAL:
                       presenter.presentState(ViewState.OPEN_INBOX);
                       break;
                  default:
                       break;



             }

         }
    }

    /**
     * The screen state must be non-null, since toString is called on it. When the response has at
     * least one entry, that entry's keyword becomes the SMS body. Otherwise null is passed and
     * openInboxAndSendSms falls back to its other bodies.
     */
    @OnClick(R.id.btn_send_sms_manually)
    public void onClickBtn4(){
        String smsCode = null;
        if(this.doRetrieveModel().getmScreenState().toString().equalsIgnoreCase(ScreenState.WAIT_FIREBASE_RESPONSE.toString()) && isTopUp() && this.doRetrieveModel().isHasSentSMS()){
            closeCodaPayState();
        }else{
            if(this.doRetrieveModel().getCodaPayResponseModel() !=null && this.doRetrieveModel().getCodaPayResponseModel().getData() != null && this.doRetrieveModel().getCodaPayResponseModel().getData().size() > 0) {

                smsCode = this.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getKeyword();
            }
            openInboxAndSendSms(smsCode,this.doRetrieveModel().destinationAddress);
        }
    }

    /**
     * Starts a manual premium check. The answer arrives through getUserUpdate and loadUser, which
     * show the failure toast only while isManualCheck is true.
     */
    @OnClick(R.id.checkStatusTelkomsel)
    public void onClickBtn3(){
         Toast.makeText(MivoInAppCodapayActivity.this, getString(R.string.loading), Toast.LENGTH_SHORT).show();
         isManualCheck = true;
         MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_CODAPAY_ACTIVITY,null);
    }

    /**
     * Switching on a null screen state throws NullPointerException, so this click needs a state to
     * be set.
     */
    @OnClick(R.id.codapay_btn2)
    public void onClickBtn2(){
         switch(this.doRetrieveModel().getmScreenState()){
              case FAILED:

                   isManualCheck = true;
                   MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_CODAPAY_ACTIVITY,null);

                   break;
              default:
                  break;
         }
    }

    /**
     * Does nothing unless the launching intent carries "ActivityName". When that is
     * "MIVO_IN_APP_ACTIVITY" it returns to MivoInAppActivity; otherwise it opens
     * MivoMainActivity with FLAG_ACTIVITY_CLEAR_TOP and "fromOtherActivity" = "true". Either way
     * it then finishes this screen.
     */
    private void closeCodaPayState(){

          if(getIntent().getStringExtra("ActivityName") !=null) {

                if (getIntent().getStringExtra("ActivityName").equalsIgnoreCase("MIVO_IN_APP_ACTIVITY")) {
                    Intent back = new Intent(getApplicationContext(), MivoInAppActivity.class);
                    back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(back);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                    return;
                }

                   Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
                   mainIntent.putExtra("fromOtherActivity", "true");
                   mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                   startActivity(mainIntent);
                   overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                   finish();

          }
   }

    public void openInbox(){
        openInboxAndSendSms(formatMessage,this.doRetrieveModel().destinationAddress);
    }

    /**
     * Saves codapay first, so the stored record matches the screen if this instance is recreated
     * while the SMS app is in front.
     */
    private void openInboxAndSendSms(String formatMessage,String phoneNumber){
        try {
            MivoPreferencesManager.getInstance().saveCodapay(codapay);
            logActivity("","","Click Send SMS button");
            logActivityTracking("Click Send SMS button","",true,"");
            Intent sms = new Intent(Intent.ACTION_VIEW);
            // The number is URI-encoded for the smsto: scheme and also passed unencoded as the
            // "address" extra.
            sms.setData(Uri.parse("smsto:" + Uri.encode(phoneNumber)));
            sms.putExtra("address",phoneNumber);
            // Chooses the body in order: the argument when it is non-null, then the non-empty
            // field, then the model's operator format. Because openInbox passes the field itself,
            // that call always takes the first branch.
            if(formatMessage !=null)
                 sms.putExtra("sms_body",formatMessage);
            else if(!this.formatMessage.equalsIgnoreCase(""))
                 sms.putExtra("sms_body", this.formatMessage);
            else
                 sms.putExtra("sms_body", this.doRetrieveModel().getFormatMessage());

            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sms, 0);

            // Each resolver whose package name contains "sms" overwrites the target component, so
            // the last match wins. With no match the intent stays implicit and the system picks
            // the app.
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                String  packageName = ri.activityInfo.packageName;


                if (packageName.contains("sms")) {
                    Log.d("TAG", packageName + " :------- " + ri.activityInfo.name);

                    sms.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                }
            }
            startActivity(sms);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    "There was a problem loading the application: SMS",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A valid number is stored in the model without its leading 0, so "08123456789" becomes
     * "8123456789". The country code is then fixed to "62" whatever the spinner shows. Top-ups
     * always send a new payment. For subscriptions, checkStatusUser runs first and, for a user who
     * is already premium, shows SUCCESS instead of paying again.
     */
    public void executePayment(){

        if(validationPhoneNumber(txtPhoneNumber.getText())){
            if(txtPhoneNumber.getText().toString().substring(0,1).equalsIgnoreCase("0"))
                this.doRetrieveModel().setMsisdn(txtPhoneNumber.getText().toString().substring(1,txtPhoneNumber.getText().length()));
            else
                this.doRetrieveModel().setMsisdn(txtPhoneNumber.getText().toString());

            selectedCountryCode = "62";
            if(isTopUp()){
                retryPayment();
            }else {
                if(!checkStatusUser()){
                    retryPayment();
                }
            }

        }else{
            txtValidationPhoneNumber.setText(R.string.validation_phone_number);
            txtValidationPhoneNumber.setVisibility(View.VISIBLE);
            codaPayBtn1.setBackgroundColor(Color.parseColor("#FBD4BD"));
        }
    }

    /**
     * The status is set to IN_PROGRESS before initLayout, so initLayout draws the waiting screen
     * and runs checkOperator again with the new number. The polling flag is turned on and
     * hasSentSMS is cleared for the top-up checks. The record is saved before the request, so
     * preferences hold the new number and status. The plan id must parse as an int.
     */
    private void retryPayment(){
        codapay.setCodeCountry(selectedCountryCode);
        codapay.setPhoneNumber(this.doRetrieveModel().getMsisdn());
        this.codapay.setStatus(ScreenState.IN_PROGRESS.toString());
        this.doRetrieveModel().setStillReadUserExpiredDate(true);
        this.doRetrieveModel().setHasSentSMS(false);
        MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_CODAPAY_ACTIVITY,null);
        initLayout();

        this.doRetrieveModel().setPlanid(Integer.valueOf(codapay.getPlanId()));
        MivoPreferencesManager.getInstance().saveCodapay(codapay);
        MivoServerManager.getInstance().subscribeByCodaPay(this.doRetrieveModel().getMsisdn(),this.doRetrieveModel().getPlanid());
    }

    /**
     * Writes "true" for each plan flag set in the model. Flags that are false leave their stored
     * values untouched, so this method never resets a key to false.
     */
    public void saveData(){

        if(this.doRetrieveModel().ismSubscribedWeeklyToMivo())
            MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_weekly","true");
        if(this.doRetrieveModel().ismSubscribedMonthlyToMivo())
            MivoPreferencesManager.getInstance().saveAsString("mivo_month","true");
        if(this.doRetrieveModel().ismSubscribedYearlyToMivo())
            MivoPreferencesManager.getInstance().saveAsString("mivo_year","true");
        if(this.doRetrieveModel().ismSubscribed3MonthsToMivo())
            MivoPreferencesManager.getInstance().saveAsString("mivo_3months","true");
        if(this.doRetrieveModel().ismSubscribedVideoPremiumToMivo())
            MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_video_premium","true");

    }

    /**
     * A successful refresh for a subscription stores the response in the model and runs loadUser;
     * top-ups skip both. When the event marks a token update and a user is saved, that user's
     * token replaces the model's. A failed refresh is only logged.
     */
    @Subscribe
    public void getUserUpdate(GetUserUpdateEvent event){
        if(event.retrofitError == null) {
             Log.d("test-", "test- getUserUpdate sukses CodapayActivity ");
             if(!isTopUp()) {
                 this.doRetrieveModel().setUserResponseModel(event.mivoUserResponseModel);
                 loadUser();
             }
             if(event.isTokenUpdate && MivoPreferencesManager.getInstance().getCurrentUser() !=null)
                 this.doRetrieveModel().setToken(MivoPreferencesManager.getInstance().getCurrentUser().getToken());
        }else{
          Log.d("test-","test- getUserUpdate gagal CodapayActivity ");

        }
    }

    /**
     * Returns whether the saved user is premium; a missing user gives false. For a premium user it
     * also runs the whole success path: SUCCESS with the expiry date, the stored phone, saving the
     * first user of the model's response, Firebase sign-in, analytics, stopping the timers and
     * SUBSCRIBE. That path reads getUserResponseModel().getData().get(0), so a user response must
     * already be in the model.
     */
    private boolean checkStatusUser(){
        boolean status = false;
        if(MivoPreferencesManager.getInstance().getCurrentUser() == null){
            status = false;
        }else {
            if(MivoPreferencesManager.getInstance().getCurrentUser().isPremium()) {

            // The expiry is in seconds, and appending "000" to its text turns it into
            // milliseconds: 1500 becomes "1500000", the same as 1500 × 1000. Long.parseLong throws
            // if the expiry text is not a plain integer.
            String date = format.format(new Date(Long.parseLong(String.valueOf(MivoPreferencesManager.getInstance().getCurrentUser().getPremiumExpiryDate())+"000")));

            this.txtExpiredDate.setText(date);
            this.doRetrieveModel().setmScreenState(ScreenState.SUCCESS);
            presenter.presentState(ViewState.SHOW_SCREENSTATE);


            try {
                AnalyticsManager.getInstance()
                        .updateUserProfile("$phone", this.doRetrieveModel().getMsisdn().replace("+62", ""));
                MivoPreferencesManager.getInstance()
                        .saveAsString("mivo_user_phone", this.doRetrieveModel().getMsisdn().replace("+62", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            logActivity(MivoConstant.actionSuccess,"","Payment success");
            // The user saved here comes from the model's server response, not from the preferences
            // user checked above.
            MivoPreferencesManager.getInstance().saveCurrentUser(this.doRetrieveModel().getUserResponseModel().getData().get(0));
            signInFirebaseCustomAuthentication(this.doRetrieveModel().getUserResponseModel().getData().get(0));
            logActivityTracking("Payment success","",true,"");
        if(!codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Change Channel ")
                && !codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Close banner ")) {
             AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actioninterest, MivoConstant.actionSuccess);
        }else{
             AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionSuccess,"");
        }
            turnOffTimer();

            MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_weekly","true");
            this.doRetrieveModel().setmSubscribedWeeklyToMivo(true);
            saveData();
            presenter.presentState(ViewState.SUBSCRIBE);

            }
            status = MivoPreferencesManager.getInstance().getCurrentUser().isPremium();
        }

        return status;
    }

    /**
     * Runs the same success path as checkStatusUser, reached from getUserUpdate. It also fills a
     * missing msisdn from the record. For a user who is not premium it acts only on a manual
     * check: it logs, shows the failure toast and clears the flag. An automatic poll that finds no
     * premium changes nothing.
     */
    private void loadUser(){



         if(MivoPreferencesManager.getInstance().getCurrentUser()!=null && MivoPreferencesManager.getInstance().getCurrentUser().isPremium()){

              if(isManualCheck) {

                   logActivity("", getString(R.string.account_vip_success), "Click check status vip account button");
                   logActivityTracking("Click check status vip account button", getString(R.string.account_vip_success), true, "");

                   isManualCheck = false;
              }



              String date = format.format(new Date(Long.parseLong(String.valueOf(MivoPreferencesManager.getInstance().getCurrentUser().getPremiumExpiryDate())+"000")));

              this.txtExpiredDate.setText(date);
              this.doRetrieveModel().setmScreenState(ScreenState.SUCCESS);
              presenter.presentState(ViewState.SHOW_SCREENSTATE);


              try {

                  // Only a missing msisdn is filled from the record, and the phone is stored for
                  // analytics only in that case.
                  if(this.doRetrieveModel().getMsisdn() == null && codapay!=null && codapay.getPhoneNumber()!=null) {
                      this.doRetrieveModel().setMsisdn(codapay.getPhoneNumber());

                      AnalyticsManager.getInstance()
                              .updateUserProfile("$phone", this.doRetrieveModel().getMsisdn().replace("+62", ""));
                      MivoPreferencesManager.getInstance()
                              .saveAsString("mivo_user_phone", this.doRetrieveModel().getMsisdn().replace("+62", ""));
                  }
              } catch (JSONException e) {
                  e.printStackTrace();
              }

              logActivity(MivoConstant.actionSuccess,"","Payment success");
              MivoPreferencesManager.getInstance().saveCurrentUser(this.doRetrieveModel().getUserResponseModel().getData().get(0));
              signInFirebaseCustomAuthentication(this.doRetrieveModel().getUserResponseModel().getData().get(0));
              logActivityTracking("Payment success","",true,"");
              if(!codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Change Channel ")
                        && !codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Close banner ")) {
                  AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actioninterest, MivoConstant.actionSuccess);
              }else{
                  AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(this, MivoConstant.actionSuccess,"");
              }
              turnOffTimer();

              MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_weekly","true");
              this.doRetrieveModel().setmSubscribedWeeklyToMivo(true);
              saveData();
              presenter.presentState(ViewState.SUBSCRIBE);

        } else if(isManualCheck){

            logActivity("",getString(R.string.account_vip_failed),"Click check status vip account button");
            logActivityTracking("Click check status vip account button",getString(R.string.account_vip_failed),true,"");
            Toast.makeText(this, getString(R.string.account_vip_failed), Toast.LENGTH_SHORT).show();
            isManualCheck = false;
        }


    }

    /**
     * When the model marks any of the five plans as bought, all five static ad switches in
     * MivoAPISettingAttribute are cleared. With no plan marked they are left unchanged.
     */
    private void subscribe(){

        if (this.doRetrieveModel().ismSubscribedMonthlyToMivo() || this.doRetrieveModel().ismSubscribedYearlyToMivo() || this.doRetrieveModel().ismSubscribed3MonthsToMivo() || this.doRetrieveModel().ismSubscribedWeeklyToMivo() || this.doRetrieveModel().ismSubscribedVideoPremiumToMivo()) {
            MivoAPISettingAttribute.BANNER = false;
            MivoAPISettingAttribute.POLITE = false;
            MivoAPISettingAttribute.INTERSTITIAL = false;
            MivoAPISettingAttribute.PREROLL = false;
            MivoAPISettingAttribute.NATIVE = false;
        }
    }

    @Subscribe
    public void sendSubscribeByCodaPay(SendSubscribeByCodaPayEvent event){
        // Both error fields are cleared first, so a code from an earlier attempt cannot pick the
        // retry form of the FAILED screen.
        this.doRetrieveModel().setErrorCode("");
        this.doRetrieveModel().setErrorCodeCoda("");
        if(event.retrofitError == null) {

            Log.d("test-", "test- subscribeByCodaPay sukses CODAPAYACTIVITY retrofit not null");
            this.doRetrieveModel().setCodaPayResponseModel(event.mivoPlanResponseModel);
            // The data screen is drawn before the error check, and a filled error on the first
            // entry then replaces it with FAILED. A non-null empty list passes both checks:
            // showDataCodapay stops at get(0) and its own catch shows FAILED.
            showState(ViewState.SHOW_DATA_CODA_PAY);

            if (this.doRetrieveModel().getCodaPayResponseModel().getData() != null && this.doRetrieveModel().getCodaPayResponseModel().getData().size() > 0 && this.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getError() != null && !this.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getError().equalsIgnoreCase("")) {
                this.doRetrieveModel().setErrorCode(this.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getError());
                showState(ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);

            }else if(this.doRetrieveModel().getCodaPayResponseModel().getData() == null ){
                this.doRetrieveModel().setErrorCode("Error from server, response data is null");
                showState(ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
            }
        }else{
             // On a request error, the exception message is the fallback error. A response body is
             // read through retrofit's TypedByteArray and parsed with Gson. When its first entry
             // has an error code, errorCodeCoda gets the code and errorCode gets "code - message",
             // for example "E1 - Bad number". An empty data list changes neither field.
             this.doRetrieveModel().setErrorCode(event.retrofitError.getMessage());
             if(event.retrofitError.getResponse() != null && event.retrofitError.getResponse().getBody() != null ) {
                 String json = new String(((TypedByteArray) event.retrofitError.getResponse().getBody()).getBytes());

                 Gson gson = new Gson();
                 try {
                      MivoErrorResponseModel response = gson.fromJson(json, MivoErrorResponseModel.class);
                      if(response.getData().size()>0 && response.getData().get(0).getErrorCode() != null) {
                           this.doRetrieveModel().setErrorCodeCoda(response.getData().get(0).getErrorCode());
                           this.doRetrieveModel().setErrorCode(response.getData().get(0).getErrorCode()+" - "+response.getData().get(0).getMessage());
                      }


                 }catch(Exception e){
                      // A parse failure stores "error :" plus the exception message in
                      // errorCodeCoda. Being non-empty, it selects the retry form on the FAILED
                      // screen.
                      this.doRetrieveModel().setErrorCodeCoda("error :"+e.getMessage());
                      this.doRetrieveModel().setErrorCodeCoda("error :"+e.getMessage());
                 }
             }
             showState(ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
        }
    }

    /**
     * Saves the record, then opens a mail chooser for each resolver of a text/html send whose
     * package or activity name contains the checked substring. The body holds the feedback
     * prompts, user name and e-mail, device brand, OS name, SDK level and release, carrier and IP
     * from preferences. A null current user throws inside the loop, and the RuntimeException catch
     * only logs it.
     */
    private void sendMail() {

            try {
                 MivoPreferencesManager.getInstance().saveCodapay(codapay);
                 Intent intent = new Intent(Intent.ACTION_SEND);

                 intent.setType("text/html");


                 final PackageManager pm = this.getPackageManager();
                 final List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
                 if (!resInfo.isEmpty()) {
                      for (final ResolveInfo info : resInfo) {
                           if ((info.activityInfo.packageName.toLowerCase().contains("gmail")) // supported package
                                   || (info.activityInfo.name.toLowerCase().contains("gmail"))) // supported activity
                           {

                                // "%-8s" left-aligns the user-name label and pads it to eight
                                // characters, so "Name" becomes "Name    " before the " : "
                                // separator.
                                intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.feedback_question)) + "\n" +

                                        String.format(getString(R.string.feedback_writebelow)) + "\n\n\n\n\n\n\n\n" +
                                        String.format("%-8s", getString(R.string.feedback_username)) + " : " + MivoPreferencesManager.getInstance().getCurrentUser().getName() + "\n" +
                                        String.format(getString(R.string.feedback_email)) + " : " + MivoPreferencesManager.getInstance().getCurrentUser().getEmail() + "\n" +
                                        String.format(getString(R.string.feedback_brands)) + " : " + MivoPreferencesManager.getInstance().getDeviceBrands() + "\n" +
                                        String.format(getString(R.string.feedback_os)) + " : " + getOsName() + "\n" +
                                        String.format(getString(R.string.feedback_android_sdk)) + " : " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")\n" +
                                        String.format(getString(R.string.feedback_carrier)) + " : " + MivoPreferencesManager.getInstance().getAsString("mivo_carrier",false) + "\n" +
                                        String.format(getString(R.string.feedback_ip)) + " : " + MivoPreferencesManager.getInstance().getAsString("mivo_user_ip",false) + "\n"
                                );

                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.premium_contact_mail_title)});
                                // The subject ends with the current app version from getVersion,
                                // which can be null when the package lookup fails.
                                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject) + " " + getVersion());
                                intent.setPackage(info.activityInfo.packageName);
                                startActivity(Intent.createChooser(intent, getResources().getString(R.string.send)));
                           }
                      }
                 }
            }catch (RuntimeException e){
                 Crashlytics.log(Log.INFO,"sendMail in codapay ",e.getMessage());
            }
    }

    /**
     * Returns the name of the first Build.VERSION_CODES field, in getFields order, whose value
     * equals the running SDK level, or "" when none matches. A field that cannot be read is logged
     * and skipped.
     */
    private String getOsName() {
         for (java.lang.reflect.Field field : Build.VERSION_CODES.class.getFields()) {
              try {
                   if (field.getInt(null) == Build.VERSION.SDK_INT) return field.getName();
              } catch (Exception e) {
                   Crashlytics.log(Log.INFO, TAG, e.getMessage());
              }
         }
         return "";
    }

    /**
     * Starts the given component as a launcher activity in a new task; it throws if no such
     * activity exists.
     */
    private void launchComponent(String packageName, String name) {
         Intent launch_intent = new Intent(Intent.ACTION_MAIN);
         launch_intent.addCategory(Intent.CATEGORY_LAUNCHER);
         launch_intent.setComponent(new ComponentName(packageName, name));
         launch_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         startActivity(launch_intent);
    }

    /**
     * Matches an optional sign, digits and at most one decimal point followed by at least one
     * digit. "08123" and "-1.5" match; "8." and "" do not. Calling it with null throws
     * NullPointerException.
     */
    public boolean isNumeric(String str)
    {
        return str.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Loads the destination number, sender and SMS format for one operator constant from
     * preferences into the model, compared ignoring case. Sender and destination are saved again
     * under the shared "mivo_sender_operator_codapay" and "mivo_destination_operator_codapay"
     * keys, and a space is appended to the format. The xl and telkomsel branches both set the
     * model's telkomsel flag, which the waiting-text timer requires before showing
     * TUTORIAL_TELKOMSEL. An unknown operator changes nothing.
     */
    public void checkDestinationAndSenderAddress(String operator) {
         if (operator.equalsIgnoreCase(MivoConstant.three)) {
              this.doRetrieveModel().setDestinationAddress((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSendToCodaThree, false)));
              this.doRetrieveModel().setSenderAddress((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSenderFromCodaThree, false)));
              MivoPreferencesManager.getInstance().saveAsString("mivo_sender_operator_codapay",this.doRetrieveModel().senderAddress);
              MivoPreferencesManager.getInstance().saveAsString("mivo_destination_operator_codapay",this.doRetrieveModel().destinationAddress);
              this.doRetrieveModel().setFormatMessage(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoFormatCodaThree, false));
              this.doRetrieveModel().setFormatMessage(this.doRetrieveModel().getFormatMessage()+" ");

         } else if (operator.equalsIgnoreCase(MivoConstant.indosat)) {
              this.doRetrieveModel().setDestinationAddress((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSendToCodaindosat, false)));
              this.doRetrieveModel().setSenderAddress((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSenderFromCodaindosat, false)));
              MivoPreferencesManager.getInstance().saveAsString("mivo_sender_operator_codapay",this.doRetrieveModel().senderAddress);
              MivoPreferencesManager.getInstance().saveAsString("mivo_destination_operator_codapay",this.doRetrieveModel().destinationAddress);
              this.doRetrieveModel().setFormatMessage(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoFormatCodaIndosat, false));
              this.doRetrieveModel().setFormatMessage(this.doRetrieveModel().getFormatMessage()+" ");
         } else if (operator.equalsIgnoreCase(MivoConstant.xl)) {
              this.doRetrieveModel().setDestinationAddress((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSendToCodaXL, false)));
              this.doRetrieveModel().setSenderAddress((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSenderFromCodaXL, false)));
              MivoPreferencesManager.getInstance().saveAsString("mivo_sender_operator_codapay",this.doRetrieveModel().senderAddress);
              MivoPreferencesManager.getInstance().saveAsString("mivo_destination_operator_codapay",this.doRetrieveModel().destinationAddress);
              this.doRetrieveModel().setTelkomsel(true);
              this.doRetrieveModel().setFormatMessage(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoFormatCodaXL, false));
              this.doRetrieveModel().setFormatMessage(this.doRetrieveModel().getFormatMessage()+" ");
         } else if (operator.equalsIgnoreCase(MivoConstant.telkomsel)) {
              this.doRetrieveModel().setDestinationAddress((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSendToCodaTelkomsel, false)));
              this.doRetrieveModel().setSenderAddress((MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSenderFromCodaTelkomsel, false)));
              this.doRetrieveModel().setTelkomsel(true);
              this.doRetrieveModel().setFormatMessage(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoFormatCodaTelkomsel, false));
              this.doRetrieveModel().setFormatMessage(this.doRetrieveModel().getFormatMessage()+" ");
              MivoPreferencesManager.getInstance().saveAsString("mivo_sender_operator_codapay",this.doRetrieveModel().senderAddress);
              MivoPreferencesManager.getInstance().saveAsString("mivo_destination_operator_codapay",this.doRetrieveModel().destinationAddress);
         }
    }



    public void checkOperator() {
        if(codapay!=null && codapay.getPhoneNumber() !=null) {
            String[] recourseList = getResources().getStringArray(R.array.operatorSupportCodapay);

            // each entry is "<number prefix>,<operator>"
            for (String operator : recourseList) {
                String[] g = operator.split(",");
                // Compares the first three characters of the stored number, so "8123456789" is
                // looked up as "812". The first matching entry wins, and no match changes nothing.
                // The number needs at least three characters, and each entry needs a comma, or
                // g[1] throws.
                if (g[0].equalsIgnoreCase(codapay.getPhoneNumber().substring(0, 3))) {
                    checkDestinationAndSenderAddress(g[1]);
                    break;
                }
            }
        }
    }

    /**
     * Starts two timers. mCountDown is a 45450 ms countdown shown as "00:SS" that polls the user
     * and ends the wait. mCountDownTimer repeats every sec × 1010 ms, asks the presenter to
     * READ_SMS and, after 45 counted seconds, completes the payment if the model reports success.
     * Assigning the fields does not cancel earlier timers; turnOffTimer does that.
     */
    private void startReadSmsCountDownSeconds(int sec){
        int milliseconds = 45450;
        mCountDown = null;
        mCountDown = new CountDownTimer(milliseconds,1000){
            public void onTick(long millisUntilFinished){

                // Pads whole remaining seconds to two digits: 7 becomes "07" and 12 stays "12".
                // The extra 450 ms lets the first tick show "45".
                time = String.valueOf(millisUntilFinished / 1000).length() == 1 ? "0" +  String.valueOf(millisUntilFinished / 1000) : String.valueOf(millisUntilFinished / 1000);

                txtTimer.setText("00:"+time);

                // At "01", unless the SMS code screen is already shown, this logs the 45-second
                // timeout, records a not-success purchase and asks the presenter to READ_LAST_SMS.
                if(!doRetrieveModel().getmScreenState().equals(ScreenState.TUTORIAL_TELKOMSEL)) {

                    if (time.equalsIgnoreCase("01")) {
                        presenter.presentState(ViewState.READ_LAST_SMS);

                        logActivity(MivoConstant.actionNotSuccess, "", "Timer on 45 seconds");
                        logActivityTracking("Timer on 45 seconds", "Timer on 45 seconds", false, "");

                        Log.i("nottif isGetCode", String.valueOf(isGetCodeByReadSms));

                        if(!codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Change Channel ")
                                && !codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Close banner ")) {
                             AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppCodapayActivity.this, MivoConstant.actioninterest, MivoConstant.actionNotSuccess);
                        }else{
                             AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppCodapayActivity.this, MivoConstant.actionNotSuccess,"");
                        }

                        if(!isGetCodeByReadSms){
                            logActivity("","","Failed Read SMS code from user in this device");
                            logActivityTracking("Failed Read SMS code from user in this device","",true,"");
                        }
                    }

                }

                // Polls the user on every second divisible by 4, that is 44, 40, and so on down to
                // 4, while the model's polling flag is set. onPause and the failure paths clear
                // that flag.
                int modulusTimer = Integer.parseInt(time)%4;

                if(doRetrieveModel().isStillReadUserExpiredDate() && modulusTimer == 0)
                    MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_CODAPAY_ACTIVITY,null);

            }
            // turnOffTimer cancels all three timers, including this one. A top-up whose SMS was
            // sent then waits on WAIT_FIREBASE_RESPONSE; every other case ends in FAILED, and the
            // status is also written to the record.
            public void onFinish(){

                turnOffTimer();
                    if (isTopUp() && doRetrieveModel().isHasSentSMS()) {
                        doRetrieveModel().setmScreenState(ScreenState.WAIT_FIREBASE_RESPONSE);
                        codapay.setStatus(ScreenState.WAIT_FIREBASE_RESPONSE.toString());
                    } else {
                        doRetrieveModel().setmScreenState(ScreenState.FAILED);
                        codapay.setStatus(ScreenState.FAILED.toString());
                    }
                presenter.presentState(ViewState.SHOW_SCREENSTATE);
                doRetrieveModel().setStillReadUserExpiredDate(false);
                // The timeout log is skipped when the activity is already finishing.
                if (!isFinishing()) {
                    logActivity(MivoConstant.actionNotSuccess, "", "Timeout");
                    logActivityTracking("Timeout", "Timeout", false, "");

                }
            }
        }.start();


        // Resets the counter and the read flags that the poll cycle checks, so an earlier run's
        // totals do not carry over.
        totalCountDown=0;
        isGetCodeByReadSms = false;
        this.doRetrieveModel().setStillReadSMSCode(true);
        this.doRetrieveModel().setStillReadResponseAfterSendSMSCode(true);
        mCountDownTimer = null;

        // With sec = 3 each run lasts 3030 ms. onTick is empty, so only the finish matters.
        mCountDownTimer = new CountDownTimer(sec*1010, 1000) {

            public void onTick(long l) {

            }

            public void onFinish() {
                // The work is posted to run after the current timer callback returns, on the
                // looper of the thread that runs the callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        if (!isFinishing()) {
                            try {
                               // Adds 3 whatever sec is. With sec = 3, totals 3, 6, up to 42
                               // restart the timer (14 restarts), and 45 takes the final branch.
                               totalCountDown = totalCountDown + 3;


                                if(totalCountDown<45) {

                                    // The timer is restarted only while the model's read-response
                                    // flag stays true; clearing the flag ends the cycle at its
                                    // next finish.
                                    if(doRetrieveModel().isStillReadResponseAfterSendSMSCode()) {
                                        presenter.presentState(ViewState.READ_SMS); //read sms
                                        mCountDownTimer.start();
                                    }
                                }else {


                                    // With neither success flag set, the counter is reset and the
                                    // timer is not restarted, so the run ends without changing the
                                    // screen.
                                    if(!doRetrieveModel().isSuccessByReadSms() && !doRetrieveModel().isSuccessByReadUserExpiredDate()){
                                            totalCountDown = 0;

                                    }else {
                                        // Success path: save the first user of the model's
                                        // response and sign in to Firebase with it, record the
                                        // purchase, show a toast if the screen is not in front,
                                        // store SUCCESS in the record and in
                                        // "mivo_status_payment", stop the timers, then show
                                        // SUCCESS and apply SUBSCRIBE.
                                        logActivity(MivoConstant.actionSuccess, "", "Payment success");
                                        MivoPreferencesManager.getInstance()
                                                .saveCurrentUser(doRetrieveModel().getUserResponseModel().getData().get(0));
                                        signInFirebaseCustomAuthentication(doRetrieveModel()
                                                .getUserResponseModel().getData().get(0));
                                        logActivityTracking("Payment success", "", true, "");
                                        if (!codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Change Channel ")
                                                && !codapay.getSelectedEvent().equalsIgnoreCase("Subscribe from Close banner ")) {
                                            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppCodapayActivity.this, MivoConstant.actioninterest, MivoConstant.actionSuccess);
                                        } else {
                                            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppCodapayActivity.this, MivoConstant.actionSuccess,"");
                                        }
                                        if (!doRetrieveModel().isActivityRunning()) {
                                            Toast.makeText(getApplicationContext(), getString(R.string.transaction_success_popup), Toast.LENGTH_LONG).show();
                                        }

                                        codapay.setStatus(ScreenState.SUCCESS.toString());
                                        MivoPreferencesManager.getInstance()
                                                .saveAsString("mivo_status_payment", ScreenState.SUCCESS.toString());

                                        turnOffTimer();
                                        doRetrieveModel().setmScreenState(ScreenState.SUCCESS);
                                        presenter.presentState(ViewState.SHOW_SCREENSTATE);

                                        MivoPreferencesManager.getInstance().saveAsString("mivo_dialog_weekly", "true");
                                        doRetrieveModel().setmSubscribedWeeklyToMivo(true);
                                        saveData();

                                        presenter.presentState(ViewState.SUBSCRIBE);
                                    }
                                }

                            } catch (Exception e) {
                                // Any exception is logged and ends this cycle without restarting
                                // the timer.
                                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                            }
                        }
                    }
                });
            }

        }.start();

    }

    /**
     * Each run lasts sec × 1010 ms, 15150 for 15, and the model's stepAnimation, set to 1 by
     * initLayout, chooses what a finish does. At step 1 the second waiting text is shown, the step
     * becomes 2 and the timer restarts. At step 2 the screen moves to the SMS code or Firebase
     * wait, stops on SUCCESS, or shows the third text, sets step 3 and restarts. Step 3 is reset
     * to 0 straight away, so the following finish does nothing.
     */
    private void startAnimationCountDownSeconds(int sec){
        int milliseconds = sec*1010;
        mCountDownAnimationTimer = new CountDownTimer(milliseconds, 1000) {

                public void onTick(long l) {

                }

                public void onFinish() {

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    if (!isFinishing()) {


                                        if (doRetrieveModel().getStepAnimation() == 2) {

                                            // The first response entry is read here. If no
                                            // response has arrived, the dereference throws, the
                                            // catch logs it and the chain stops.
                                            if (doRetrieveModel().isTelkomsel() && doRetrieveModel().getCodaPayResponseModel().getData().get(0).getKeyword() != null && !doRetrieveModel().ismSubscribedWeeklyToMivo()) {

                                                presenter.presentState(ViewState.READ_LAST_SMS);
                                                // A top-up whose SMS was sent waits for Firebase
                                                // instead of showing the code. That branch leaves
                                                // the timers and the step unchanged.
                                                if (isTopUp() && doRetrieveModel().isHasSentSMS()) {
                                                    doRetrieveModel().setmScreenState(ScreenState.WAIT_FIREBASE_RESPONSE);
                                                    codapay.setStatus(ScreenState.WAIT_FIREBASE_RESPONSE.toString());
                                                    presenter.presentState(ViewState.SHOW_SCREENSTATE);
                                                    doRetrieveModel().setStillReadUserExpiredDate(false);
                                                } else {
                                                    doRetrieveModel().setmScreenState(ScreenState.TUTORIAL_TELKOMSEL);
                                                    codapay.setStatus(ScreenState.TUTORIAL_TELKOMSEL.toString());
                                                    presenter.presentState(ViewState.SHOW_SCREENSTATE);

                                                    // Stops all timers, ends the step chain and polls
                                                    // the user once, so a payment that has already gone
                                                    // through can still reach SUCCESS through loadUser.
                                                    turnOffTimer();
                                                    doRetrieveModel().setStepAnimation(0);
                                                    doRetrieveModel().setStillReadUserExpiredDate(false);
                                                    MivoServerManager.getInstance().getUserUpdate(MivoConstant.IN_APP_CODAPAY_ACTIVITY,null);
                                                }
                                            } else if (doRetrieveModel().getmScreenState() == ScreenState.SUCCESS) {
                                                doRetrieveModel().setStillReadUserExpiredDate(false);
                                                turnOffTimer();
                                            } else {
                                                logActivity("", "", "Timer on 30 seconds");
                                                logActivityTracking("Timer on 30 seconds", "", true, "");

                                                txtWarningTitle.setText(R.string.waiting_moment_3);
                                                txtWarningMessage.setText(R.string.waiting_moment_3_content);
                                                txtWarningMessage2.setText(R.string.waiting_moment_3_subcontent);

                                                doRetrieveModel().setStepAnimation(doRetrieveModel().getStepAnimation() + 1);
                                                mCountDownAnimationTimer.start();
                                            }

                                        } else if (doRetrieveModel().getStepAnimation() == 1) {

                                            if (doRetrieveModel().getmScreenState() == ScreenState.SUCCESS) {
                                                doRetrieveModel().setStillReadUserExpiredDate(false);
                                                turnOffTimer();
                                                return;
                                            }else {

                                                logActivity("", "", "Timer on 15 seconds");
                                                logActivityTracking("Timer on 15 seconds", "", true, "");

                                                txtWarningTitle.setText(R.string.waiting_moment_2);
                                                txtWarningMessage.setText(R.string.waiting_moment_2_content);
                                                txtWarningMessage2.setText(R.string.waiting_moment_2_subcontent);

                                                doRetrieveModel().setStepAnimation(doRetrieveModel().getStepAnimation() + 1);
                                                mCountDownAnimationTimer.start();
                                            }

                                        }

                                        // Runs after the step 2 branch may have set step 3 and
                                        // restarted the timer, so that restarted run finishes with
                                        // step 0.
                                        if (doRetrieveModel().getStepAnimation() == 3){
                                            doRetrieveModel().setStepAnimation(0);
                                        }
                                    }
                                } catch (Exception e) {
                                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                                }

                                }
                            });

                }

            }.start();
    }


    /**
     * Runnable posted from the IN_PROGRESS case. It launches LongOperation, whose onPreExecute is
     * the only step with an effect.
     */
    class Starter implements Runnable {
        public void run() {
            new LongOperation()
                    .execute(new String[] {""});
        }
    }
    /**
     * doInBackground returns a constant and onPostExecute is empty. onPreExecute runs on the UI
     * thread, shows imageView and starts loadingViewAnim again; the IN_PROGRESS case assigns that
     * field before posting Starter.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onPreExecute() {
            imageView.setVisibility(View.VISIBLE);

            loadingViewAnim.start();
        }

        @Override
        protected void onProgressUpdate(Void... values) {}
    }

    /**
     * Cancels all three timers and nulls them. A second call changes nothing, because each field
     * is checked for null.
     */
    public void turnOffTimer(){

        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if(mCountDownAnimationTimer != null){
            mCountDownAnimationTimer.cancel();
            mCountDownAnimationTimer = null;
        }
    }

    /**
     * Signs in to Firebase with the user's custom token. The listener is tied to this activity and
     * only logs success or failure; nothing else here waits on the result.
     */
    public void signInFirebaseCustomAuthentication(MivoUserModel userModel){

        FirebaseAuth.getInstance().signInWithCustomToken(userModel.getFirebaseJwt())
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            FirebaseAuth.getInstance().getCurrentUser();
                            Log.d(TAG, "signInWithCustomToken sukses login");

                        } else {
                            Log.d(TAG, "signInWithCustomToken:failure", task.getException());
                        }
                    }
                });
    }

    /**
     * True when the selected event equals, ignoring case, one of six top-up event names. The
     * comparison is exact apart from case, including the trailing space in "Topup Voting ".
     * codapay and its selected event must be non-null.
     */
    public boolean isTopUp(){
        return (codapay.getSelectedEvent().equalsIgnoreCase("Topup Voting ") || codapay.getSelectedEvent().equalsIgnoreCase("Buy 200 points") || codapay.getSelectedEvent().equalsIgnoreCase("Buy 1000 points")|| codapay.getSelectedEvent().equalsIgnoreCase("Buy 12000 points") || codapay.getSelectedEvent().equalsIgnoreCase("Buy 1700 points") || codapay.getSelectedEvent().equalsIgnoreCase("Buy 25000 points"));
    }

    /**
     * Sends one promo event with plan name, partner id, current watchable slug (or ""), event,
     * msisdn, sku or error code, item name and last SMS text. Nothing is sent until the model has
     * a plan name and codapay has a selected event. Calls pass the readable step text as the third
     * argument.
     */
    private void logActivity(String event,String skuorerrorcode,String itemname){
        try {
            String slug = "";
            if(MivoPreferencesManager.getInstance().getCurrentWatchable() !=null)
                 slug = MivoPreferencesManager.getInstance().getCurrentWatchable().getSlug();

            int partnerId = MivoPreferencesManager.getInstance().getCurrentVideoPartnerId();

            // Rebuilt on every call, and "" while smsContent is null.
            lastSMS = "";

            if(smsContent !=null)
               lastSMS = smsContent;

            if(this.doRetrieveModel().getPlanName() !=null && codapay!=null && codapay.getSelectedEvent() !=null) {
                 AnalyticsManager.getInstance().onPromoClicked(this.doRetrieveModel().getPlanName(), partnerId + "",slug, event, this.doRetrieveModel().getMsisdn(), skuorerrorcode, itemname, lastSMS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one comment string from the selected event, the model's plan id and msisdn and the
     * given comment. It stores that string with the action and state in the model and sends it
     * through MivoServerManager.tracking. Nothing is sent when codapay or its event is null.
     */
    public void logActivityTracking(String action,String comment, boolean state, String planid_skuid){
        if(codapay!=null && codapay.getSelectedEvent() !=null) {
            this.doRetrieveModel().setCommentTracking(codapay.getSelectedEvent() + " on In App Codapay Activity  " + "-plan id / sku id: " + this.doRetrieveModel().getPlanid() + " -telphoneNumber: " + this.doRetrieveModel().getMsisdn() + " -error: " + comment);
            this.doRetrieveModel().setActionTracking(action);
            this.doRetrieveModel().setStateTracking(state);
            MivoServerManager.getInstance().tracking(this.doRetrieveModel().stateTracking, this.doRetrieveModel().getCommentTracking(), this.doRetrieveModel().getActionTracking());

        }
    }

    /**
     * Accepts 9 to 13 characters that start with "8", "08" or "999" and pass isNumeric.
     * "081234567" (9 characters, starts with "08") passes, while "08123456" (8 characters) and any
     * 14-character input fail. The length test comes first, so charAt(1) and substring(0, 3)
     * always have enough characters.
     */
    public boolean validationPhoneNumber(Editable number){
        if(number == null)
            return false;
        else if(number.length()>=14 || number.length() <=8)
            return false;

        return (Character.toString(number.toString().charAt(0)).equalsIgnoreCase("8") || (Character.toString(number.toString().charAt(0)).equalsIgnoreCase("0") && Character.toString(number.toString().charAt(1)).equalsIgnoreCase("8")) || number.toString().substring(0, 3).equalsIgnoreCase("999") ) && isNumeric(number.toString());
    }

    /**
     * Portrait gives the status image weight 0 and the right panel the full width; landscape
     * splits the width 0.5 and 0.5.
     */
    private void setOrientationLayout(boolean portrait){
        if(portrait){
            imgStatus.setLayoutParams(paramEmpty);
            layoutRight.setLayoutParams(paramFull);
        }else{
            imgStatus.setLayoutParams(paramHalf);
            layoutRight.setLayoutParams(paramHalf);
        }
    }

    /**
     * Creates and enables the listener only once; later calls do nothing. Angles below 100 or
     * above 280 count as portrait, so 30 and 300 are portrait and 180 is landscape. The unknown
     * value -1 also falls below 100. The result is written to the shared static flags on
     * MivoMainActivity before the layout is switched.
     */
    public void setOrientationListener(){
        if (myOrientationEventListener == null) {
            myOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

                @Override
                public void onOrientationChanged(int orientation) {

                        if (orientation < 100 || orientation > 280) {
                            MivoMainActivity.PORTRAIT_MODE = true;
                        } else {
                            MivoMainActivity.PORTRAIT_MODE = false;
                        }

                        Log.w("Orient", orientation + " orientasi ku PORTRAIT_MODE = " + MivoMainActivity.PORTRAIT_MODE);
                        // Auto-rotate counts as on only when the sensor can report orientation and
                        // the system accelerometer-rotation setting is 1; a missing setting reads
                        // as 0.
                        MivoMainActivity.AUTO_ROTATE_IS_ON = canDetectOrientation() == true && Settings
                                .System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;




                    if (MivoMainActivity.PORTRAIT_MODE == true) {
                        setOrientationLayout(true);
                    } else{
                        setOrientationLayout(false);
                    }

                }
            };
            myOrientationEventListener.enable();
        }
    }



    /**
     * Returns the model created in onCreate. Any call made before onCreate throws
     * NullPointerException with "model is null".
     */
    @Override
    public MivoInAppCodaPayModel doRetrieveModel() {

        if(model == null)
            throw new NullPointerException("model is null");
        else
            return  model;
    }
}
