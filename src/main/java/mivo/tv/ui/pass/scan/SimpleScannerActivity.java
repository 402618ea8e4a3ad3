/*
 * Runs a camera QR scanner that checks visitors into events and redeems vouchers, and hosts the
 * event-management fragments in a second container. On start it asks MivoPassServerManager for the
 * event list, and getListEvent fills the spinner whose chosen name picks the event id sent with
 * each pass scan. handleResult parses a scanned URL and hands it to the server manager; the
 * answers come back through EventBus to getScanEventResult or getScanVoucherResult, which hide the
 * loading overlay and open a result dialog through initiatePopupResult. Scanning is only accepted
 * while the scanner layout is showing, no request is in flight and no dialog is open. The camera
 * follows onResume/onPause, and the EventBus registration follows onStart/onStop.
 */
package mivo.tv.ui.pass.scan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import mivo.tv.R;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.pass.Event.fragment.MivoDetailEventFragment;
import mivo.tv.ui.pass.Event.fragment.MivoEventMivoPassFragment;
import mivo.tv.ui.pass.Event.fragment.MivoListEventFragment;
import mivo.tv.ui.pass.MivoParticipantInfo;
import mivo.tv.ui.pass.MivoPass;
import mivo.tv.ui.pass.MivoPassActivity;
import mivo.tv.ui.pass.voucher.MivoVoucher;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetEventMivoPassListEvent;
import mivo.tv.util.event.GetMivoScanEvent;
import mivo.tv.util.event.GetMivoScanVoucherEvent;
import mivo.tv.util.singleton.MivoPassServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ZXingScannerView.ResultHandler so that each decoded barcode is delivered to
 * handleResult.
 */
public class SimpleScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private static String TAG = "MivoPassActivity";
    private ZXingScannerView mScannerView;

    /**
     * Backing list of the spinner adapter. ArrayAdapter wraps this same list, so clearing the
     * adapter in refreshListEvent empties it as well.
     */
    List<String> eventNameList = new ArrayList<>();
    /**
     * Server events from the latest successful list response. handleResult matches the spinner
     * name against these to find the event id to send.
     */
    List<MivoEventMivoPass> eventList = new ArrayList<>();

    private FragmentManager fragmentManager;

    /**
     * Result dialog currently in use. Whether it is showing gates both handleResult and
     * initiatePopupResult, so only one result is on screen at a time.
     */
    private Dialog mPopUpResult;

    /**
     * Created on the first accepted scan and released in onDestroy.
     */
    private ToneGenerator mToneGenerator;

    /**
     * Null until the first successful event-list response builds it in loadDataListEvent.
     */
    private ArrayAdapter<String> eventStringList;
    /**
     * Event name chosen in the spinner, or null when the placeholder entry is chosen. Null makes a
     * pass scan send a null event id.
     */
    private String selectedEvent;

    Spinner spinnerState;
    ProgressBar loadingIndicatorState;
    ImageView btnBack, listEventImg, createEventImg;

    TextView listEventTxt, createEventTxt;
    FrameLayout fragmentFrameLayout, scannerLayout;
    RelativeLayout loadingProgress;

    public MivoEventMivoPassFragment mivoEventMivoPassFragment;
    public MivoListEventFragment mivoListEventFragment;
    public MivoDetailEventFragment mivoDetailEventFragment;
    public boolean isFromEventDetail;
    public int lastPosition;
    public int page;
    public List<MivoEventMivoPass> mivoEventList;
    public MivoEventMivoPass currentSelectedEvent;
    /**
     * Spinner index to preselect, found by matching the last scanned event name in getListEvent.
     */
    private int positionEvent;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.scanner_activity);

        // getListEvent later calls equalsIgnoreCase on this stored value. Saving the placeholder
        // text when nothing is stored keeps that call from running on null.
        String lastSelectedName = MivoPreferencesManager.getInstance().getAsString("mivoLastScanEvent", false);

        if (lastSelectedName == null) {
            MivoPreferencesManager.getInstance().saveAsString("mivoLastScanEvent", getResources().getString(R.string.select_event));
        }

        // The scanner view is built in code and added to this frame below, not inflated from the
        // layout.
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);

        spinnerState = (Spinner) findViewById(R.id.spinnerState);
        createEventTxt = (TextView) findViewById(R.id.create_event_txt);
        createEventImg = (ImageView) findViewById(R.id.create_event_img);
        listEventTxt = (TextView) findViewById(R.id.list_event_txt);
        listEventImg = (ImageView) findViewById(R.id.list_event_img);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        loadingIndicatorState = (ProgressBar) findViewById(R.id.loadingIndicatorState);
        fragmentFrameLayout = (FrameLayout) findViewById(R.id.chooseVideoFrameLayout);
        scannerLayout = (FrameLayout) findViewById(R.id.scanner_layout);
        loadingProgress = (RelativeLayout)findViewById(R.id.loadingProgress);

        // Turns the placeholder entry into a null selection so it is never matched against a real
        // event name.
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int selectedItemPosition, long id) {
                System.out.println("spinner Minute Count" + eventStringList.getItem(selectedItemPosition));
                if (eventStringList.getItem(selectedItemPosition).equalsIgnoreCase(getResources().getString(R.string.select_event))) {
                    selectedEvent = null;
                } else {
                    selectedEvent = eventStringList.getItem(selectedItemPosition);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The text and image of each entry open the same fragment, so both must be kept in step
        // when the target changes.
        createEventTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(MivoConstant.mivoEventMivoPassFrag);
            }
        });

        createEventImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(MivoConstant.mivoEventMivoPassFrag);
            }
        });

        listEventTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(MivoConstant.mivoListEventMivoPassFrag);
            }
        });

        listEventImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(MivoConstant.mivoListEventMivoPassFrag);
            }
        });

        // The back arrow leaves the scanner entirely rather than popping fragments.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMivoPass();
            }
        });

        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);

        // changeFragment and onBackPressed both rely on this manager being set before any click
        // can reach them.
        fragmentManager = getSupportFragmentManager();

        if (spinnerState != null) {
            spinnerState.setAdapter(null);
        }

        if (eventStringList != null) {
            eventStringList.notifyDataSetChanged();
        }
        // The spinner stays hidden behind the progress indicator until getListEvent handles the
        // GetEventMivoPassListEvent reply.
        loadingIndicatorState.setVisibility(View.VISIBLE);
        spinnerState.setVisibility(View.GONE);
        MivoPassServerManager.getInstance().getListEvent(1, 200);
    }

    @Override
    public void onResume() {
        super.onResume(); // Always call the superclass method first
        // Register ourselves as a handler for scan results.
        mScannerView.setResultHandler(this);
        // Start camera on resume
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
        // Stop camera on pause
        mScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        // Frees the native audio resource. Nulling the field means any later scan would create a
        // new one.
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, hence the guard. Scan and list
        // results posted while the activity is stopped are not received here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // When the scanner is showing, back leaves the activity. Otherwise the name of the top
        // back-stack entry decides the target: an update or detail entry returns to a fresh list
        // fragment, and any other entry only swaps the scanner back into view without popping the
        // stack. With an empty stack the activity is left. Example: top entry mivoDetailEventFrag
        // leads to changeFragment(mivoListEventMivoPassFrag), which pushes one more list entry.
        try {
            if (scannerLayout.getVisibility() == View.VISIBLE) {
                openMivoPass();
            } else {
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoUpdateMivoPassFrag) || fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoDetailEventFrag)) {
                        changeFragment(MivoConstant.mivoListEventMivoPassFrag);
                    } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoEventMivoPassFrag)) {
                        backToScanner(false);
                    } else if (fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(MivoConstant.mivoListEventMivoPassFrag)) {
                        backToScanner(false);
                    } else {
                        backToScanner(false);
                    }
                } else {
                    openMivoPass();
                }
            }
        } catch (IllegalStateException ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Only switches which container is visible and leaves the fragment back stack as it is. Once
     * the fragment frame is gone, handleResult and initiatePopupResult accept results again.
     */
    public void backToScanner(boolean isRefreshListEvent){
        fragmentFrameLayout.setVisibility(View.GONE);
        scannerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the adapter also empties eventNameList, so the next list response rebuilds the
     * spinner without old names. The response is only applied while the fragment frame is hidden,
     * as getListEvent checks.
     */
    public void refreshListEvent() {
        System.out.println("getListEvent getListEvent getListEvent getListEvent");
        if (spinnerState != null) {
            spinnerState.setAdapter(null);
        }

        if (eventStringList != null) {
            eventStringList.clear();
            eventStringList.notifyDataSetChanged();
        }
        loadingIndicatorState.setVisibility(View.VISIBLE);
        spinnerState.setVisibility(View.GONE);
        MivoPassServerManager.getInstance().getListEvent(1, 200);
    }

    /**
     * Each known tag creates a new fragment, replaces the content of chooseVideoFrameLayout with
     * it, and pushes a back-stack entry named by the tag; onBackPressed reads that name. The
     * create and list tags clear currentSelectedEvent. The update and detail tags keep it and set
     * isFromEventDetail. The container swap at the end runs even if the tag matches nothing or the
     * commit throws.
     */
    public void changeFragment(String fragmentTag) {
        if (fragmentTag.equalsIgnoreCase(MivoConstant.mivoEventMivoPassFrag)) {
            currentSelectedEvent = null;
            try {
                mivoEventMivoPassFragment = new MivoEventMivoPassFragment();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoEventMivoPassFrag).replace(R.id.chooseVideoFrameLayout, mivoEventMivoPassFragment).detach(mivoEventMivoPassFragment).attach(mivoEventMivoPassFragment).commit();
            } catch (IllegalStateException ex) {
                Log.d(TAG, ex.getMessage());
            }

        } else if (fragmentTag.equalsIgnoreCase(MivoConstant.mivoListEventMivoPassFrag)) {
            currentSelectedEvent = null;
            mivoListEventFragment = new MivoListEventFragment();
            try {
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoListEventMivoPassFrag)
                        .replace(R.id.chooseVideoFrameLayout, mivoListEventFragment).detach(mivoListEventFragment).attach(mivoListEventFragment)
                        .commit();
            } catch (IllegalStateException ex) {
                Log.d(TAG, ex.getMessage());

            }
        } else if (fragmentTag.equalsIgnoreCase(MivoConstant.mivoUpdateMivoPassFrag)) {
            isFromEventDetail = true;
            try {
                mivoEventMivoPassFragment = new MivoEventMivoPassFragment();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoUpdateMivoPassFrag).replace(R.id.chooseVideoFrameLayout, mivoEventMivoPassFragment).detach(mivoEventMivoPassFragment).attach(mivoEventMivoPassFragment).commit();
            } catch (IllegalStateException ex) {
                Log.d(TAG, ex.getMessage());
            }
        } else if (fragmentTag.equalsIgnoreCase(MivoConstant.mivoDetailEventFrag)) {
            try {
                isFromEventDetail = true;
                mivoDetailEventFragment = new MivoDetailEventFragment();
                fragmentManager.beginTransaction().addToBackStack(MivoConstant.mivoDetailEventFrag)
                        .replace(R.id.chooseVideoFrameLayout, mivoDetailEventFragment).detach(mivoDetailEventFragment).attach(mivoDetailEventFragment)
                        .commit();
            } catch (IllegalStateException ex) {
                Log.d(TAG, ex.getMessage());

            }
        }
        fragmentFrameLayout.setVisibility(View.VISIBLE);
        scannerLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the overlay shown by handleResult before anything else, so the scanner is unblocked
     * whatever the outcome. Known server error codes map to localized messages in a failure
     * dialog, and unknown codes only get a toast with the raw code.
     */
    @Subscribe
    public void getScanEventResult(GetMivoScanEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event.scanResponseModel != null) {
            // Only the first element of the response data is shown as the checked-in participant.
            initiatePopupResult(true, event.scanResponseModel.getData().get(0), null, null, false, false,
                null);
        } else if (event.errResponse != null) {
            String error;
            if (event.errResponse.equalsIgnoreCase(MivoConstant.EventHasNotStarted)) {
                error = getResources().getString(R.string.error_not_start_event_scan);
                initiatePopupResult(false, null, null, error, false, false,
                    null);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.EventHasEnded)) {
                error = getResources().getString(R.string.error_expired_event_scan);
                initiatePopupResult(false, null, null, error, false, false,
                    null);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.EventOverQuota)) {
                error = getResources().getString(R.string.error_limit_scan);
                initiatePopupResult(false, null, null, error, false, false,
                    null);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.InsufficientMinimumLevel)) {
                error = getResources().getString(R.string.error_user_vip_scan);
                initiatePopupResult(false, null, null, error, false, false,
                    null);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.DuplicateEntry)) {
                error = getResources().getString(R.string.error_double_scan);
                initiatePopupResult(false, null, null, error, false, false,
                    null);
            } else {
                Toast.makeText(this, "Error scan = " + event.errResponse, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as getScanEventResult but for vouchers. isMivoVoucher is true, and the error
     * voucher is passed so the failure dialog can still show the voucher name as its title.
     */
    @Subscribe
    public void getScanVoucherResult(GetMivoScanVoucherEvent event) {
        loadingProgress.setVisibility(View.GONE);
        if (event.scanResponseModel != null) {
            initiatePopupResult(true, null, event.scanResponseModel.getData().get(0), null, true, false,
                    null);
        } else if (event.errResponse != null) {
            String error;
            if (event.errResponse.equalsIgnoreCase(MivoConstant.InvalidSignature)) {
                error = getResources().getString(R.string.error_voucher_invalid_scan);
                initiatePopupResult(false, null, null, error, true, false,
                    event.voucherError);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.InvalidVoucherCode)) {
                error = getResources().getString(R.string.error_voucher_invalid_voucher_code);
                initiatePopupResult(false, null,null, error, true, false,
                    event.voucherError);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.ItemNotFound)) {
                error = getResources().getString(R.string.error_voucher_not_found_scan);
                initiatePopupResult(false, null, null, error, true, false,
                    event.voucherError);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.AuthorizationFailure)) {
                error = getResources().getString(R.string.error_voucher_authorize_scan);
                initiatePopupResult(false, null, null, error, true, false,
                    event.voucherError);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.ConnectionFailure)) {
                error = getResources().getString(R.string.error_voucher_connection_scan);
                initiatePopupResult(false, null, null, error, true, false,
                    event.voucherError);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.VoucherRedeemed)) {
                error = getResources().getString(R.string.error_voucher_redeem_scan);
                initiatePopupResult(false,  null, null, error, true, false,
                    event.voucherError);
            } else if (event.errResponse.equalsIgnoreCase(MivoConstant.VoucherExpired)) {
                error = getResources().getString(R.string.error_voucher_expired_scan);
                initiatePopupResult(false, null, null, error, true, false,
                    event.voucherError);
            } else {
                Toast.makeText(this, "Error scan = " + event.errResponse, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe
    public void getListEvent(GetEventMivoPassListEvent event) {
        // A list response that arrives while a fragment is showing is ignored, so the progress
        // indicator and the hidden spinner stay as they were.
        if (fragmentFrameLayout.getVisibility() != View.VISIBLE) {
            loadingIndicatorState.setVisibility(View.GONE);
            spinnerState.setVisibility(View.VISIBLE);
            if (event.errResponse == null) {
                eventList = event.eventMivoPassList;

                // i counts positions in eventList. Example: the stored name is "B" and the events
                // are A, B, C, so positionEvent becomes 1. With no events, only the placeholder is
                // added, at index 0. With events present, no placeholder is added, so the spinner
                // opens on a real event.
                int i=0;
                if (eventList.size() == 0) {
                    eventNameList.add(getResources().getString(R.string.select_event));
                    positionEvent = 0;
                }
                for (MivoEventMivoPass event_data : eventList){
                    eventNameList.add(event_data.getName());
                    // The stored value is non-null because onCreate saves the placeholder when
                    // nothing was stored. If no event matches, positionEvent keeps its previous
                    // value, which starts at 0.
                    if(MivoPreferencesManager.getInstance().getAsString("mivoLastScanEvent", false).equalsIgnoreCase(event_data.getName())){
                        positionEvent = i;
                    }
                    i++;
                }

                loadDataListEvent();
                Log.v(TAG, "sukses getListEvent ");
            } else {
                // On an error the spinner is shown but keeps the adapter it already had, or none
                // at all.
                Log.v(TAG, "gagal getListEvent ");
            }
        }
    }

    /**
     * Builds a new adapter around eventNameList each time. Calling setSelection reaches the
     * listener set in onCreate, which updates selectedEvent to the preselected name.
     */
    private void loadDataListEvent() {

        eventStringList = new ArrayAdapter<String>(this,
                R.layout.spinner_dark_item, eventNameList);

        eventStringList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerState.setAdapter(eventStringList);
        spinnerState.setSelection(positionEvent);
        eventStringList.notifyDataSetChanged();

    }

    @Override
    public void handleResult(Result rawResult) {
        // A scan is ignored while a request is in flight (overlay visible), while a fragment is
        // showing, or while a result dialog is open. This stops a code held in front of the camera
        // from being submitted again and again.
        if (loadingProgress.getVisibility() != View.VISIBLE && fragmentFrameLayout.getVisibility() != View.VISIBLE && (mPopUpResult == null || mPopUpResult.isShowing() == false)) {
            String result = rawResult.getText();
            if (mToneGenerator == null) {
                // Beeps on the notification stream at full volume (100).
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
            }
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
            Vibrator v = (Vibrator) SimpleScannerActivity.this.getSystemService(android.content.Context.VIBRATOR_SERVICE);

            // VibrationEffect exists only from Android O. Older versions use the long-based call;
            // both vibrate for 500 ms.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(500);
            }

            // The overlay stays up until a result subscriber, the invalid-code branch or the catch
            // block hides it.
            loadingProgress.setVisibility(View.VISIBLE);
            try {
                // Event pass URL: query keys are matched case-insensitively into a participant
                // record. "ts" and "id" are parsed as longs, so a non-numeric value throws
                // NumberFormatException, which the catch below handles by hiding the overlay
                // without showing a dialog.
                if (result.contains("www.passhost.example/pass/event")) {
                    Uri myUri = Uri.parse(result);

                    Map<String, String> map = MivoInterfaceManager.getInstance().getQueryKeyValueMap(myUri);

                    MivoPass mivoPass = new MivoPass();
                    MivoParticipantInfo participantInfo = new MivoParticipantInfo();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (entry.getKey().equalsIgnoreCase("aid")) {
                            participantInfo.setAid(entry.getValue());
                        }

                        if (entry.getKey().equalsIgnoreCase("asg")) {
                            participantInfo.setAsg(entry.getValue());
                        }

                        if (entry.getKey().equalsIgnoreCase("ts")) {
                            participantInfo.setTs(Long.parseLong(entry.getValue()));
                        }

                        if (entry.getKey().equalsIgnoreCase("id")) {
                            participantInfo.setId(Long.parseLong(entry.getValue()));
                        }
                    }

                    // Looks up the event id by name. If several events share the name, the last
                    // match wins, and the preference is saved on every match. If none match, the
                    // event id is left as MivoPass sets it.
                    if (selectedEvent != null) {
                        for (MivoEventMivoPass event : eventList) {
                            if (event.getName().equalsIgnoreCase(selectedEvent)) {
                                mivoPass.setEventId(event.getId());
                                MivoPreferencesManager.getInstance().saveAsString("mivoLastScanEvent", selectedEvent);
                            }
                        }
                    } else {
                        mivoPass.setEventId(null);
                    }

                    mivoPass.setParticipantInfo(participantInfo);
                    MivoPassServerManager.getInstance().scanBarcode(mivoPass);
                }else if(result.contains("www.passhost.example/pass/voucher")){
                    Uri myUri = Uri.parse(result);
                    String voucher_code = "";
                    Map<String, String> map = MivoInterfaceManager.getInstance().getQueryKeyValueMap(myUri);

                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        System.out.println(entry.getKey() + " mivopass =" + entry.getValue());
                        if (entry.getKey().equalsIgnoreCase("code")) {
                            voucher_code = entry.getValue();
                        }
                    }

                    MivoPassServerManager.getInstance().scanBarcodeVoucher(voucher_code);
                } else {
                    // Text matching neither URL pattern gets an immediate invalid-QR failure
                    // dialog, with no server call.
                    loadingProgress.setVisibility(View.GONE);
                    initiatePopupResult(false, null, null,
                            getResources().getString(R.string.error_invalid_qr_scan), false, true,
                            null);
                }
            } catch (RuntimeException ex) {
                loadingProgress.setVisibility(View.GONE);
                Log.v(TAG, "result " + ex.getMessage());
            }
        }

        // Wait 2 seconds to resume the preview.
        Handler handler = new Handler();
        // ZXingScannerView pauses its preview after delivering a result. This resume is scheduled
        // even when the scan was ignored by the check above, so the preview always restarts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
            }
        }, 2000);
    }

    public void initiatePopupResult(boolean isSuccess, final MivoScanResult mivoScanResult, final MivoVoucher mivoVoucher,
                                    final String error_text, boolean isMivoVoucher, boolean isGeneral,
                                    final MivoVoucher mivoVoucherError) {
        // A result that arrives while a fragment is showing or another dialog is open is dropped,
        // although its loading overlay has already been hidden. Otherwise a new dialog is built
        // each time.
        if (fragmentFrameLayout.getVisibility() != View.VISIBLE && (mPopUpResult == null || mPopUpResult.isShowing() == false)) {
            mPopUpResult = new Dialog(this, R.style.PopupDialogTheme);
            mPopUpResult.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mPopUpResult.setContentView(R.layout.dialog_result_barcode);

            RelativeLayout popup_element = (RelativeLayout) mPopUpResult.findViewById(R.id.popup_element);

            TextView title_txt = (TextView) mPopUpResult.findViewById(R.id.title_txt);
            TextView message_txt = (TextView) mPopUpResult.findViewById(R.id.message_txt);
            TextView username_txt = (TextView) mPopUpResult.findViewById(R.id.username_txt);
            TextView level_txt = (TextView) mPopUpResult.findViewById(R.id.level_txt);
            ImageView image_status = (ImageView) mPopUpResult.findViewById(R.id.image_status);
            TextView btnContinue = (TextView) mPopUpResult.findViewById(R.id.btn_continue);
            ImageButton btnClose = (ImageButton) mPopUpResult.findViewById(R.id.btnClose);

            // Voucher dialogs take their title from the voucher: the redeemed voucher on success,
            // the error voucher on failure, or an invisible title that still keeps its layout
            // space when that voucher has no name.
            if(isMivoVoucher){
                title_txt.setVisibility(View.VISIBLE);
                if (isSuccess){
                    // The success path reads the voucher and its user, so a voucher success needs
                    // a non-null mivoVoucher.
                    title_txt.setText(mivoVoucher.getName());
                    btnContinue.setText(getResources().getString(R.string.button_success_scan));
                    username_txt.setText(mivoVoucher.getUser().getName());
                    level_txt.setText("VIP Level: " + mivoVoucher.getUser().getPremiumLevel());
                    message_txt.setText(getResources().getString(R.string.success_scan));
                    image_status.setImageDrawable(getResources().getDrawable(R.drawable.check_circle));
                    level_txt.setVisibility(View.VISIBLE);
                    username_txt.setVisibility(View.VISIBLE);
                }else{
                    if(mivoVoucherError != null && mivoVoucherError.getName() != null){
                        title_txt.setText(mivoVoucherError.getName());
                    }else{
                        title_txt.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Event dialogs are titled with the spinner selection, or the placeholder text
                // when none is chosen.
                if (selectedEvent == null) {
                    title_txt.setText(getResources().getString(R.string.select_event));
                } else {
                    title_txt.setText(selectedEvent);
                }

                if (isSuccess) {
                    btnContinue.setText(getResources().getString(R.string.button_success_scan));
                    username_txt.setText(mivoScanResult.getUser().getName());
                    level_txt.setText("VIP Level: " + mivoScanResult.getUser().getPremiumLevel());
                    message_txt.setText(getResources().getString(R.string.success_scan));
                    image_status.setImageDrawable(getResources().getDrawable(R.drawable.check_circle));
                    level_txt.setVisibility(View.VISIBLE);
                    username_txt.setVisibility(View.VISIBLE);
                }
            }

            // The failure layout applies to both kinds of scan. It puts the error text in the
            // username field and hides the level line.
            if (!isSuccess) {
                username_txt.setText(error_text);
                message_txt.setText(getResources().getString(R.string.failed_scan));
                btnContinue.setText(getResources().getString(R.string.button_failed_scan));
                image_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_cancel));
                level_txt.setVisibility(View.GONE);
                username_txt.setVisibility(View.VISIBLE);
            }

            btnContinue.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
            popup_element.setBackgroundColor(getResources().getColor(R.color.dark_jungle_green));

            mPopUpResult.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            // All three controls only dismiss the dialog. Once it is dismissed, isShowing turns
            // false and handleResult accepts the next scan.
            mPopUpResult.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopUpResult.dismiss();
                }
            });

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopUpResult.dismiss();
                }
            });

            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopUpResult.dismiss();
                }
            });

            mPopUpResult.show();
        }
    }

    public void openMivoPass() {
        // CLEAR_TOP returns to an existing MivoPassActivity and removes anything above it. finish
        // then takes the scanner off the stack, so back does not return here.
        Intent mainIntent = new Intent(getApplicationContext(), MivoPassActivity.class);
        mainIntent.putExtra("fromOtherActivity", "true");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }
}
