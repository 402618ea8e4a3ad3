package mivo.tv.ui.inapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import mivo.tv.R;
import mivo.tv.ui.inapp.mvp.MivoInAppCodaPayView;
import mivo.tv.ui.inapp.mvp.MivoInAppCodapay;
import mivo.tv.ui.inapp.mvp.MivoInAppModel;
import mivo.tv.ui.inapp.mvp.MivoInAppPresenter;
import mivo.tv.ui.inapp.mvp.MivoInAppView;
import mivo.tv.util.common.CountriesListAdapter;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.common.inapp.IabHelper;
import mivo.tv.util.event.GooglePremiumEvent;
import mivo.tv.util.singleton.AnalyticsManager;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Activity/View untuk transaksi In App Billing
 * Akses ke scene transaksi untuk beli VIP
 * menggunakan presenter pattern untuk pembagian
 * tugas yang jelas :)
 */
public class MivoInAppActivity extends Activity implements MivoInAppView {

    private static IabHelper mHelper;
    private EditText txtPhoneNumber;
    private TextView txtValidationPhoneNumber;
    private Button btnNextSubscribe;
    private PopupWindow mPopUpCodapay;
    private Spinner spin;
    private String selectedCountryCode, selectedCountryName;
    private MivoInAppModel model;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private MivoInAppPresenter presenter;

    private MivoInAppCodapay codapay;

    private void openCodePayState() {
        // The flag is set on the model before finish() so the close can be told apart from other
        // ways of leaving.
        doRetrieveModel().closeByChangeActivity = true;
        final Intent mIntent = new Intent(getApplicationContext(), MivoInAppCodapayActivity.class);
        mIntent.putExtra("ActivityName", "MIVO_IN_APP_ACTIVITY");
        codapay.setStatus(MivoInAppCodaPayView.ScreenState.IN_PROGRESS.toString());
        codapay.setPhoneNumber(doRetrieveModel().getPhoneNumber());
        codapay.setCodeCountry(selectedCountryCode);
        codapay.setPlanId(String.valueOf(doRetrieveModel().getPlanid()));
        if (doRetrieveModel().getmPlan() != null && doRetrieveModel().getmPlan().getName() != null) {
            codapay.setPlanName(doRetrieveModel().getmPlan().getName());
        }
        codapay.setSelectedEvent(AnalyticsManager.getInstance().selectedEventMixpanel);
        // The Codapay state goes through preferences because the intent carries only
        // "ActivityName". NEW_TASK | CLEAR_TASK removes this task, so Back cannot return here.
        MivoPreferencesManager.getInstance().saveCodapay(codapay);

        MivoPreferencesManager.getInstance().saveAsString("mivo_hit_subcribe", "true");

        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

    }

    public void openSubcribeByCodaPay(boolean isBuyPoint) {

        checkStatusAutomatically();
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupLayout = layoutInflater.inflate(R.layout.dialog_payment_codapay, (ViewGroup) findViewById(R.id.popup_dialog_element));
        txtPhoneNumber = (EditText) popupLayout.findViewById(R.id.editPhoneText);
        txtValidationPhoneNumber = (TextView) popupLayout.findViewById(R.id.warningValidation);

        TextView titlePopup = (TextView) popupLayout.findViewById(R.id.popup_dialog_title);
        TextView contentPopup = (TextView) popupLayout.findViewById(R.id.popup_dialog_message);
        CheckBox chkboxRemember = (CheckBox) popupLayout.findViewById(R.id.popup_dialog_action_checkbox);
        btnNextSubscribe = (Button) popupLayout.findViewById(R.id.popup_dialog_action_btn1);
        final Button btnCloseSubscribe = (Button) popupLayout.findViewById(R.id.popup_dialog_action_btn2);
        TextView txtPrice = (TextView) popupLayout.findViewById(R.id.popup_dialog_price);
        TextView txtPeriod = (TextView) popupLayout.findViewById(R.id.popup_dialog_period);
        spin = (Spinner) popupLayout.findViewById(R.id.simpleSpinner);
        final String[] recourseList = getResources().getStringArray(R.array.countrySupportCodapay);
        CountriesListAdapter customAdapter = new CountriesListAdapter(getApplicationContext(), recourseList, false, true);
        spin.setAdapter(customAdapter);

        // preselect the user's country in the spinner
        if (MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false) != null
                && !MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false).equalsIgnoreCase("")) {
            int i = 0;
            // Each entry is "code,name". The stored user country is compared with the name after
            // the comma. Every mismatch resets the selection to 0, so an unknown country ends on
            // the first entry.
            for (String code : recourseList) {

                if (code.substring(code.indexOf(",") + 1, code.length()).equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false))) {

                    spin.setSelection(i);
                    break;
                } else {
                    spin.setSelection(0);
                }
                i++;
            }
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        // The popup fills the whole display and is focusable (last argument true), so the phone
        // field can take keyboard input.
        mPopUpCodapay = new PopupWindow(popupLayout, size.x, size.y, true);

        popupLayout.findViewById(R.id.popup_dialog_action_btn1).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.popup_dialog_action_btn2).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.popup_dialog_action_checkbox).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.popup_dialog_message).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.phoneNumber).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.price).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.editPhoneNumber).setVisibility(View.VISIBLE);
        popupLayout.findViewById(R.id.warningValidation).setVisibility(View.GONE);

        btnNextSubscribe.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btn1DialogSubscribe, false));
        btnCloseSubscribe.setText(getString(R.string.cancel));
        if (isBuyPoint) {
            titlePopup.setText(getString(R.string.buy_point));
            contentPopup.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.subtitleDialogVoteVip, false));
        } else {
            titlePopup.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.titleDialogSubscribe, false));
            contentPopup.setText(MivoPreferencesManager.getInstance().getAsString(MivoConstant.subtitleDialogSubscribe, false));
        }

        chkboxRemember.setVisibility(View.INVISIBLE);
        if (doRetrieveModel().getmPlan() != null) {
            // Grouping uses US separators, so a price of 25000 shows as "Rp 25,000". The period
            // gets a "/" prefix, as in "/month".
            txtPrice.setText("Rp " + NumberFormat.getNumberInstance(Locale.US).format(doRetrieveModel().getmPlan().getPrice()));
            txtPeriod.setText("/" + doRetrieveModel().getmPlan().getPeriod());
        }
        chkboxRemember.setChecked(true);
        // A number already on the model wins over the one saved in preferences. If both are null
        // the field stays empty.
        if (doRetrieveModel().getPhoneNumber() != null) {
            txtPhoneNumber.setText(doRetrieveModel().getPhoneNumber());
        } else {
            if (MivoPreferencesManager.getInstance().getAsString("mivo_user_phone", false) != null) {
                txtPhoneNumber.setText(MivoPreferencesManager.getInstance().getAsString("mivo_user_phone", false));
            }
        }
        // set color done when user exist number phone
        if (txtPhoneNumber.getText() != null && txtPhoneNumber.getText().toString() != null &&
                !txtPhoneNumber.getText().toString().equalsIgnoreCase("")) {

            btnNextSubscribe.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
        }

        /////////////////////////////////////////////
        // Action for main
        /////////////////////////////////////////////

        //show popwindow unless the activity is finishing
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    try {
                        mPopUpCodapay.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
                        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                                // selectedCountryCode and selectedCountryName stay unset until the
                                // spinner reports a selection. Each entry needs a comma, or
                                // substring gets a negative end index.
                                selectedCountryCode = recourseList[position].substring(0, recourseList[position].indexOf(","));
                                selectedCountryName = recourseList[position].substring(recourseList[position].indexOf(",") + 1, recourseList[position].length());

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                        btnCloseSubscribe.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The popup is dismissed before analytics runs, so a JSONException
                                // there cannot keep it open. Nothing is logged when the plan or
                                // its name is null.
                                mPopUpCodapay.dismiss();
                                try {
                                    if (doRetrieveModel().getmPlan() != null && doRetrieveModel().getmPlan().getName() != null) {
                                        // Codapay countries log the plan name and id. Others log
                                        // the selected SKU with the Google Pay "not interested"
                                        // action.
                                        if (isCountrySupportCodaPay()) {
                                            String telp = "";
                                            if (txtPhoneNumber.getText() != null && txtPhoneNumber.getText().toString() != null) {
                                                telp = txtPhoneNumber.getText().toString();
                                            }
                                            AnalyticsManager.getInstance().onPromoClicked(doRetrieveModel().getmPlan().getName(), "", "",
                                                    MivoConstant.actionNotInterest, telp, "", "Click close button", "");
                                            logActivityTracking("Click close button", "", true, doRetrieveModel().getmPlan().getId().toString());
                                            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppActivity.this, MivoConstant.actionNotInterest, "");
                                        } else {
                                            AnalyticsManager.getInstance().onPromoClicked(doRetrieveModel().skuSelected, "", "", MivoConstant.actionNotInterestGooglepay,
                                                    doRetrieveModel().getPhoneNumber(), "", "Click close button", "");
                                            logActivityTracking("Click close button", "", true, doRetrieveModel().skuSelected);
                                            AnalyticsManager.getInstance().onRecordPurchaseByGoogleAnalytic(MivoInAppActivity.this, MivoConstant.actionNotInterestGooglepay, "");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        btnNextSubscribe.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                executePayment();

                            }
                        });

                        txtPhoneNumber.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Validation runs only on non-blank text. Clearing the field
                                // leaves the button colour and warning as they were.
                                if (s.toString().trim().length() > 0) {
                                    if (validationPhoneNumber(txtPhoneNumber.getText())) {
                                        btnNextSubscribe.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
                                        txtValidationPhoneNumber.setVisibility(View.GONE);
                                    } else {
                                        txtValidationPhoneNumber.setText(R.string.validation_phone_number);
                                        btnNextSubscribe.setBackgroundColor(Color.parseColor("#FBD4BD"));
                                        txtValidationPhoneNumber.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });
                        txtPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // Done on the keyboard submits like the buy button. The hint comes
                                // back only if the field is still empty afterwards.
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    txtPhoneNumber.setCursorVisible(false);
                                    executePayment();
                                    if (txtPhoneNumber.getText().toString().equalsIgnoreCase("")) {
                                        txtPhoneNumber.setHint(getString(R.string.phone_number));
                                    }
                                }
                                // Returning false leaves the action unconsumed, so the default IME
                                // handling still runs.
                                return false;
                            }
                        });

                        //set action clickLister for all editText exist in card subscribe
                        final View.OnClickListener editTextClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == txtPhoneNumber.getId()) {
                                    txtPhoneNumber.setHint("");
                                    txtPhoneNumber.setCursorVisible(true);
                                }
                            }
                        };

                        //set event edittext
                        txtPhoneNumber.setOnClickListener(editTextClickListener);
                        txtPhoneNumber.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {

                                if (view.getId() == txtPhoneNumber.getId()) {
                                    txtPhoneNumber.setCursorVisible(true);
                                    txtPhoneNumber.setHint("");
                                }
                                // The event is not consumed, so the click listener and normal
                                // cursor placement still get it.
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        Crashlytics.log(e.getMessage());
                    }
                }
            }
        }, 100);
    }

    public void executePayment() {
        checkStatusAutomatically();

        if (validationPhoneNumber(txtPhoneNumber.getText())) {
            // store the number without its leading zero
            if (txtPhoneNumber.getText().toString().substring(0, 1).equalsIgnoreCase("0")) {
                doRetrieveModel().setPhoneNumber(txtPhoneNumber.getText().toString().substring(1, txtPhoneNumber.getText().length()));
            } else {
                doRetrieveModel().setPhoneNumber(txtPhoneNumber.getText().toString());
            }
            doRetrieveModel().setPhoneNumberByInput(doRetrieveModel().getPhoneNumber());
            // A Telkomsel number in Indonesia buying the 25000 point SKU goes through a one-time
            // Google purchase (launchPurchaseFlow). Every other non-Codapay case uses the
            // subscription flow.
            if (isTelkomselAndIndonesia() &&
                    doRetrieveModel().skuSelected != null && doRetrieveModel().skuSelected.
                    equalsIgnoreCase(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false))) {

                doRetrieveModel().setPhoneNumberByInput("");
                // IabHelper runs one async operation at a time. Clearing the flag first keeps a
                // leftover operation from making the launch throw IllegalStateException.
                if (mHelper != null)
                    mHelper.flagEndAsync();
                String payload = "";
                // A fresh random developer payload is made for each launch.
                payload = doRetrieveModel().getRandomString().nextString();
                Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for  " + doRetrieveModel().skuSelected + " subscription.");
                try {
                    mHelper.launchPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(),
                            mPurchaseFinishedListener, payload);
                } catch (IllegalStateException illegalStateException) {
                    // The purchase flow was not started. The flag is cleared again so the next tap
                    // on the buy button can retry.
                    mHelper.flagEndAsync();
                }
                try {
                    AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
                            MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
                    logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (isOpenByCodaPay()) {
                    if (doRetrieveModel().getmPlan() != null) {
                        doRetrieveModel().setPlanid(doRetrieveModel().getmPlan().getId());
                    }
                    doRetrieveModel().setMsisdn(doRetrieveModel().getPhoneNumber());
                    // The Codapay path always uses country code 62, whatever the spinner shows.
                    selectedCountryCode = "62";
                    try {
                        if (doRetrieveModel().getmPlan() != null && doRetrieveModel().getmPlan().getName() != null) {
                            AnalyticsManager.getInstance().interestPayment(doRetrieveModel().getmPlan().getName(), "", "",
                                    MivoConstant.actioninterest, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
                            logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().getmPlan().getId().toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    presenter.presentState(MivoInAppView.ViewState.OPEN_SUBCRIBE_BY_CODAPAY);
                } else {
                    if (mHelper != null)
                        mHelper.flagEndAsync();
                    String payload = "";
                    payload = doRetrieveModel().getRandomString().nextString();
                    Crashlytics.log(Log.INFO, "MivoInAppActivity", "Launching purchase flow for  " + doRetrieveModel().skuSelected + " subscription.");
                    try {
                        mHelper.launchSubscriptionPurchaseFlow(this, doRetrieveModel().skuSelected, doRetrieveModel().getRC_REQUEST(),
                                mPurchaseFinishedListener, payload);
                    } catch (IllegalStateException illegalStateException) {
                        mHelper.flagEndAsync();
                    }
                    try {
                        AnalyticsManager.getInstance().interestPayment(doRetrieveModel().skuSelected, "", "",
                                MivoConstant.actioninterestGooglepay, doRetrieveModel().getPhoneNumber(), "", "Click buy button on popup", "");
                        logActivityTracking("Click buy button on popup", "", true, doRetrieveModel().skuSelected);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The popup closes after every branch that passed validation. An invalid number leaves
            // it open and shows the warning instead.
            mPopUpCodapay.dismiss();
        } else {
            txtValidationPhoneNumber.setText(R.string.validation_phone_number);
            btnNextSubscribe.setBackgroundColor(Color.parseColor("#FBD4BD"));
            txtValidationPhoneNumber.setVisibility(View.VISIBLE);
        }
    }

    private void showError() {
        doRetrieveModel().setToastMessage(getString(R.string.inapp_something_went_wrong));
        presenter.presentState(MivoInAppView.ViewState.TOAST);
    }

    private void showToast() {
        // A null or empty message shows no toast.
        if (doRetrieveModel().getToastMessage() != null && !doRetrieveModel().getToastMessage().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), doRetrieveModel().getToastMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public MivoInAppModel doRetrieveModel() {
        // This throws instead of returning null, so callers can chain getters without null checks.
        // The model must be set before any UI action.
        if (model == null) {
            throw new NullPointerException("model is null");
        }
        return model;
    }

    @Subscribe
    public void sendGooglePremium(GooglePremiumEvent googlePremiumEvent) {
        if (googlePremiumEvent.retrofitError == null) {
            Log.d("MivoInAppActivity", "subscribe berhasil");

        } else {
            Log.d("MivoInAppActivity", "subscribe failure " + googlePremiumEvent.retrofitError.getMessage());
        }
    }

    // accepts 9 to 13 numeric characters starting with "8", "08" or "999"
    public boolean validationPhoneNumber(Editable number) {

        // The && binds tighter than the ||, so this accepts a first character of "8", or "0"
        // followed by "8", or a "999" prefix. The length bounds (9 to 13) run first, so charAt(1)
        // and substring(0, 3) never go past the end.
        if (number != null && number.length() < 14 && number.length() > 8 &&
                (Character.toString(number.toString().charAt(0)).equalsIgnoreCase("8") ||
                        Character.toString(number.toString().charAt(0)).equalsIgnoreCase("0") &&
                                Character.toString(number.toString().charAt(1)).equalsIgnoreCase("8") ||
                        number.toString().substring(0, 3).equalsIgnoreCase("999")) &&
                isNumeric(number.toString())) {
            return true;
        }
        return false;
    }

    public boolean isNumeric(String s) {
        // The pattern is an optional sign, digits, and at most one decimal point, ending in a
        // digit. An empty string does not match.
        return s.matches("[-+]?\\d*\\.?\\d+");
    }

}
