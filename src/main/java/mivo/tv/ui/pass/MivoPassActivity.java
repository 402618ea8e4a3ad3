/*
 * Shows the signed-in user's profile beside a QR code and keeps that code fresh with two countdown
 * timers. Requests go out through mPresenter.presentState, and showState acts on each ViewState
 * the view receives; the shared MivoPassModel carries the toast text, screen state and refreshQR
 * flag between them. QR results come back as GetMivoQrCodeEvent posts on EventBus, and
 * generateQrcode renders the URL off the UI thread before switching to STATE_SHOW_QR. A 20-second
 * timer counts down each visible code and then asks for a new URL, a 2-minute timer moves to the
 * refresh screen, and onPause/onResume replay an expiry that happened while hidden.
 */
package mivo.tv.ui.pass;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.security.NoSuchAlgorithmException;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.adapter.MivoMainDropMenuAdapter;
import mivo.tv.ui.pass.mvp.MivoPassModel;
import mivo.tv.ui.pass.mvp.MivoPassPresenter;
import mivo.tv.ui.pass.mvp.MivoPassPresenterImpl;
import mivo.tv.ui.pass.mvp.MivoPassView;
import mivo.tv.ui.pass.scan.SimpleScannerActivity;
import mivo.tv.ui.pass.voucher.MivoVoucherActivity;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoQrCodeEvent;
import mivo.tv.util.singleton.MivoPassServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoPassActivity extends AppCompatActivity implements MivoPassView
{
    private static String TAG = "MivoPassActivity";
    // Pass variable and resource variable
    ProgressDialog mProgressDialog;
    /**
     * Set when the 20-second timer finishes while the activity is paused; onResume then clears it
     * and requests a new QR URL with refreshQR forced on.
     */
    private boolean isQrExpiredAfter20sMinimize;
    /**
     * True between onPause and onResume; while true, the 20-second timer's finish only records the
     * expiry instead of requesting a new URL.
     */
    private boolean isMinimize;
    /**
     * Three drop-menu labels (scan, manage event, list event); only index 0 has an action in
     * onItemClickDropMenu.
     */
    private String[] dropMenuTitle;

    // Model pass
    private MivoPassModel mModel;
    private MivoPassPresenter mPresenter;

    //drop menu switch
    private MivoMainDropMenuAdapter mDropMenuAdapter;

    @BindView(R.id.listPopupChannel) ListView listDropMenu;
    @BindView(R.id.layout_vip) LinearLayout layoutVip;
    @BindView(R.id.layoutDropmenu) RelativeLayout layoutDropMenu;
    @BindView(R.id.headerMenuChannel) ImageView dropMenuButton;

    // UIs
    @BindView(R.id.imageview_pass_profile)
    ImageView mImageViewProfile;
    @BindView(R.id.textview_pass_profile)
    TextView mTextViewProfileName;
    @BindView(R.id.textview_level)
    TextView mTextViewProfileLevel;
    @BindView(R.id.textview_pass_date)
    TextView mTextViewDate;
    @BindView(R.id.button_pass_back)
    ImageButton mImageButtonBack;
    @BindView(R.id.layout_pass_refresh_qr)
    FrameLayout mLayoutRefreshQR;
    @BindView(R.id.layout_loading_pass)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.textview_pass_time)
    TextView mTextViewTime;
    @BindView(R.id.show_code_txt)
    TextView showCodeTxt;
    @BindView(R.id.progressbar_pass)
    ProgressBar mProgressBar;
    @BindView(R.id.imageview_pass_qr)
    ImageView mImageViewQR;
    @BindView(R.id.layout_pass_bar)
    View mViewBar;
    private Animation mAnimationBlink;

    /**
     * mCountDownTimer drives the seconds display for the current code; mCountDownTimerMinutes ends
     * about two minutes after START_TIMER and switches to the refresh screen. cancelTimers cancels
     * and nulls both.
     */
    private CountDownTimer mCountDownTimer, mCountDownTimerMinutes;

    /**
     * Last zero-padded seconds value written by the 20-second timer.
     */
    private String time;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mivo_pass_activity);
        init();
        showProfile();
        // Posting defers the first URL request to a later pass of the message loop, after onCreate
        // has returned; the isFinishing check skips it if the activity is already closing, and any
        // exception is only logged to Crashlytics.
        new Handler().post(new Runnable() {
            @Override
            public void run()
            {
                try {
                    if(!isFinishing()) {
                        mPresenter.presentState(ViewState.LOAD_GENERATE_URL);
                    }
                } catch (Exception e) {
                    Crashlytics.log(e.getMessage());
                }
            }
        });
    }

    private void init()
    {
        // Binding has to happen before any use of the @BindView fields, such as layoutVip and
        // listDropMenu just below.
        ButterKnife.bind(this);
        mModel = new MivoPassModel();
        mPresenter = new MivoPassPresenterImpl(this);
        mAnimationBlink = AnimationUtils.loadAnimation(this, R.anim.blink);

        if (MivoPreferencesManager.getInstance().isVIPUser(false))
        {
            layoutVip.setVisibility(View.VISIBLE);
        } else
        {
            layoutVip.setVisibility(View.GONE);
        }

        mProgressDialog = new ProgressDialog(this);

        //initialize title
        dropMenuTitle = new String[3];
        dropMenuTitle[0] = getResources().getString(R.string.main_mivo_scan);
        dropMenuTitle[1] = getResources().getString(R.string.main_mivo_manage_event);
        dropMenuTitle[2] = getResources().getString(R.string.main_mivo_list_event);
        mDropMenuAdapter = new MivoMainDropMenuAdapter(this, dropMenuTitle, true);

        listDropMenu.setAdapter(null);
        listDropMenu.setAdapter(mDropMenuAdapter);

        // Without a stored token, the model's authorization stays at whatever MivoPassModel starts
        // with.
        if (MivoPreferencesManager.getInstance().getToken() != null)
        {
            doRetrieveModel().setAuthorization(MivoPreferencesManager.getInstance().getToken());
        }

    }

    @Override
    public void onBackPressed()
    {
        // Stopping both timers first means their onFinish callbacks cannot reach the presenter
        // after this screen closes. CLEAR_TOP brings an existing MivoMainActivity forward and
        // removes activities above it; the fromOtherActivity extra is the string true, not a
        // boolean.
        cancelTimers();
        Intent mainIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        mainIntent.putExtra("fromOtherActivity", "true");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public MivoPassModel doRetrieveModel()
    {
        return mModel;
    }

    @Override
    public void showState(ViewState viewState)
    {
        // Each branch except ERROR wraps its UI work in try/catch and only logs the failure to
        // Crashlytics, so a failed update leaves the screen as it was rather than crashing.
        // LOAD_GENERATE_URL has no case here and falls to default.
        switch (viewState)
        {
            case IDLE:
                try {
                    showProgressbar(false);
                }catch (Exception e ){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case LOADING:
                try {
                    showProgressbar(true);
                }catch (Exception e ){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case ERROR:
                showErrorState();
                break;
            case TOAST:
                try {
                    showToast();
                }catch (Exception e ){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case SHOW_SCREENSTATE:
                try {
                    // Reads the screen state stored in the model, so callers must call
                    // setScreenState before presenting SHOW_SCREENSTATE.
                    showScreenState(doRetrieveModel().getScreenState());
                }catch (Exception e ){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case SHOW_USER:
                try {
                    showProfile();
                }catch (Exception e ){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case SHOW_QR:
                try {
                    showQR();
                }catch (Exception e ){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            case START_TIMER:
                try {
                    startCountDown2Minutes();
                }catch (Exception e ){
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
                break;
            default:
                break;

        }
    }

    private void showScreenState(ScreenState screenState)
    {
        // STATE_SHOW_QR reveals the code, the blinking bar and the timer row, and starts a new
        // 20-second countdown. STATE_REFRESH_QR keeps the last code image visible but hides the
        // bar and timer and shows the refresh layout, whose refresh text leads to
        // onClickRefreshQR.
        switch (screenState) {
            case STATE_SHOW_QR:
                mLayoutRefreshQR.setVisibility(View.GONE);
                mImageViewQR.setVisibility(View.VISIBLE);
                showCodeTxt.setVisibility(View.VISIBLE);
                mViewBar.setVisibility(View.VISIBLE);
                layoutTime.setVisibility(View.VISIBLE);
                mViewBar.startAnimation(mAnimationBlink);
                startCountDownSeconds(20);
                break;
            case STATE_REFRESH_QR:
                mImageViewQR.setVisibility(View.VISIBLE);
                mViewBar.clearAnimation();
                mViewBar.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                mLayoutRefreshQR.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void showProgressbar(boolean isShow)
    {
        if (isShow)
        {
            mLayoutLoading.setVisibility(View.VISIBLE);
        } else
        {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    private void showErrorState()
    {
        // Errors carry no message on this screen; the view only asks the presenter for IDLE.
        mPresenter.presentState(ViewState.IDLE);
    }

    private void showToast()
    {
        // Shows the model's toast text, so that text must be set before TOAST is presented, then
        // asks for IDLE.
        Toast.makeText(getApplicationContext(), doRetrieveModel().getToastMessage(), Toast.LENGTH_LONG).show();
        mPresenter.presentState(ViewState.IDLE);
    }

    private void showProfile()
    {
        // Name and level are filled only when both the user and the name are non-null; appending
        // an empty string turns the level into text.
        if(MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            if (MivoPreferencesManager.getInstance().getCurrentUser().getName() != null) {
                mTextViewProfileName.setText(MivoPreferencesManager.getInstance().getCurrentUser().getName());
                mTextViewProfileLevel.setText(MivoPreferencesManager.getInstance().getCurrentUser().getPremiumLevel() + "");
            }
        }

        // Declared as Object so it can hold either a URL string or a drawable resource id, both of
        // which Glide's load accepts. The saved avatar preference wins, then the user's avatar
        // URL, then the default picture.
        Object imageUrl;
        if(MivoPreferencesManager.getInstance().getAsString("mivo_avatar_url", false) != null) {
            imageUrl = MivoPreferencesManager.getInstance().getAsString("mivo_avatar_url", false);
        } else if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            imageUrl = MivoPreferencesManager.getInstance().getCurrentUser().getAvatarUrl();
        } else {
            imageUrl = null;
        }

        if (imageUrl == null) {
            imageUrl = R.drawable.profile_picture_default;
        }
        // Loading through the application context means the Glide request is not tied to this
        // activity's lifecycle.
        Glide.with(MivoApplication.getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.profile_picture_default))
                .into(mImageViewProfile);
    }

    private void showQR() throws NoSuchAlgorithmException
    {
        // Returns no code; this screen receives QR results only through getBarcodeUrlResult.
        MivoPassServerManager.getInstance().getQrCode();
    }

    private void startCountDown2Minutes() {
        // Clearing refreshQR makes later QR results keep the running timers. It is set back to
        // true when this timer ends, when a QR request fails, or on resume after an expiry while
        // hidden.
        doRetrieveModel().setRefreshQR(false);
        if (mCountDownTimerMinutes != null) {
            mCountDownTimerMinutes.cancel();
        }
        // 121200 ms is 2 minutes plus 1.2 seconds. Ticks are ignored and only onFinish matters;
        // any earlier two-minute timer is cancelled first, so one runs at a time.
        mCountDownTimerMinutes = new CountDownTimer(121200, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Stops the 20-second countdown so it cannot request a new URL after the screen
                // has switched to the refresh state.
                if(mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                doRetrieveModel().setRefreshQR(true);
                doRetrieveModel().setScreenState(ScreenState.STATE_REFRESH_QR);
                mPresenter.presentState(ViewState.SHOW_SCREENSTATE);
            }
        }.start();
    }

    private void startCountDownSeconds(final int sec) {
        // sec * 1010 adds 10 ms per second. For 20 that is 20200 ms, so a first tick that arrives
        // a little late still reads 20200 / 1000 = 20 and shows 00:20, then 00:19 and down to
        // 00:01 before onFinish.
        mCountDownTimer = new CountDownTimer(sec * 1010, 1000) {

            public void onTick(long millisUntilFinished) {
                // Pads single-digit seconds with a leading zero, so 7 becomes 07; with sec at 20
                // the value never needs more than two digits.
                time = String.valueOf(millisUntilFinished / 1000).length() == 1 ? "0" + String.valueOf(millisUntilFinished / 1000) : String.valueOf(millisUntilFinished / 1000);
                mTextViewDate.setText("00:" + time);
            }

            public void onFinish() {
                // The posted runnable reads isMinimize only when it runs. If paused, it records
                // the expiry for onResume; otherwise it requests a new URL unless the activity is
                // finishing.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isMinimize) {
                                isQrExpiredAfter20sMinimize = true;
                            } else {
                                isQrExpiredAfter20sMinimize = false;
                            }
                            if (!isFinishing() && !isMinimize) {
                                mPresenter.presentState(ViewState.LOAD_GENERATE_URL);
                            }
                        } catch (Exception e) {
                            Crashlytics.log(e.getMessage());
                        }
                    }
                });
            }
        }.start();
    }

    @OnClick({R.id.headerMenuChannel, R.id.layoutDropmenu})
    public void onClickHeaderDropmenu()
    {
        // The header and drop-down layout skip the menu and go straight to the camera permission
        // check and the scanner.
        permissionCamera();
    }

    @OnClick(R.id.mivo_pass_voucher)
    public void onClickVoucher()
    {
        openVoucherActivity();
    }

    Bitmap encodeAsBitmap(String contents) throws WriterException {
        Bitmap bitmap = null;
        BitMatrix result;
        try {
            // Encodes at 500 by 500 pixels. An IllegalArgumentException from the writer yields
            // null, while a WriterException propagates to the caller.
            result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, 500, 500, null);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return bitmap;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++)
        {
            int offset = y * w;
            for (int x = 0; x < w; x++)
            {
                // Set modules become the black colour resource and unset ones white, written row
                // by row at index y * w + x.
                pixels[offset + x] = result.get(x, y) ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white);
            }
        }
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 500, 0, 0, w, h);
        return bitmap;
    }

    @OnClick(R.id.button_pass_back)
    public void onClickButtonBack()
    {
        onBackPressed();
    }

    @OnClick(R.id.textview_pass_refresh)
    public void onClickRefreshQR()
    {
        // Requests a fresh URL directly without touching refreshQR, so whether the two-minute
        // timer restarts depends on its current value.
        mPresenter.presentState(ViewState.LOAD_GENERATE_URL);
    }

    @OnItemClick(R.id.listPopupChannel)
    public void onItemClickDropMenu(int position)
    {
        // Only position 0 (scan) does anything; the manage and list entries fall to default.
        switch (position)
        {
            // open barcode scanner
            case 0:
                permissionCamera();
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void getBarcodeUrlResult(GetMivoQrCodeEvent event)
    {
        // Success needs both no error response and a QR payload. Otherwise the loading layout is
        // hidden, refreshQR is set so the next good result restarts the two-minute timer, and the
        // refresh screen is shown.
        if(event.errResponse == null && event.qrCode != null) {
            new generateQrcode(mImageViewQR).execute(event.qrCode.getUrl());
        } else {
            mLayoutLoading.setVisibility(View.GONE);
            doRetrieveModel().setRefreshQR(true);
            doRetrieveModel().setScreenState(ScreenState.STATE_REFRESH_QR);
            mPresenter.presentState(ViewState.SHOW_SCREENSTATE);
        }
    }

    /**
     * Builds the QR bitmap on a background thread, then on the UI thread shows it and presents the
     * view states that follow.
     */
    public class generateQrcode extends AsyncTask<String, Void, Bitmap> {

        ImageView bmImage;
        public static final int WIDTH = 400;

        public generateQrcode(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Only url[0] is encoded; a WriterException is printed and leaves the result null.
         */
        protected Bitmap doInBackground(String... url) {
            Bitmap bitmap = null;
            try {
                bitmap = encodeAsBitmap(url[0]);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {

            // A null result clears the image view, and the steps below run either way.
            bmImage.setImageBitmap(result);
            mTextViewTime.setText("");
            mPresenter.presentState(ViewState.IDLE);

            // When refreshQR is set, the old 20-second countdown is cancelled and START_TIMER is
            // presented, which showState maps to startCountDown2Minutes. SHOW_SCREENSTATE comes
            // after it and starts the new 20-second countdown.
            if (doRetrieveModel().isRefreshQR()) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mPresenter.presentState(ViewState.START_TIMER);
            }

            doRetrieveModel().setScreenState(ScreenState.STATE_SHOW_QR);
            mPresenter.presentState(ViewState.SHOW_SCREENSTATE);

            System.out.println("aaaaaa generate mulai 3");
        }

         Bitmap encodeAsBitmap(String contents) throws WriterException {
            Bitmap bitmap = null;
            BitMatrix result;
            try {
                result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, 500, 500, null);
            } catch (IllegalArgumentException iae) {
                // Unsupported format
                return bitmap;
            }
            int w = result.getWidth();
            int h = result.getHeight();
            // Both colours are read once before the loop instead of once per pixel.
            int color_black = MivoApplication.getContext().getResources().getColor(R.color.black);
            int color_white = MivoApplication.getContext().getResources().getColor(R.color.white);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = result.get(x, y) ? color_black : color_white;
                }
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 500, 0, 0, w, h);
            return bitmap;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Cleared before the expiry check, so from now on timer callbacks request URLs normally.
        isMinimize = false;
        if(isQrExpiredAfter20sMinimize) {
            isQrExpiredAfter20sMinimize = false;
            new Handler().post(new Runnable() {
                @Override
                public void run()
                {
                    try {
                        if(!isFinishing()) {
                            // Forcing refreshQR and dropping the two-minute timer means the next
                            // QR result starts both timers afresh.
                            doRetrieveModel().setRefreshQR(true);
                            if(mCountDownTimerMinutes != null) {
                                mCountDownTimerMinutes.cancel();
                                mCountDownTimerMinutes = null;
                            }
                            mPresenter.presentState(ViewState.LOAD_GENERATE_URL);
                        }
                    } catch (Exception e) {
                        Crashlytics.log(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Read by the 20-second timer's onFinish, which then postpones its URL request until
        // onResume.
        isMinimize = true;
    }

    private void openBarcodeScanner()
    {
        Intent mainIntent = new Intent(getApplicationContext(), SimpleScannerActivity.class);
        // REORDER_TO_FRONT brings an existing scanner activity from the back stack forward instead
        // of stacking another copy. A saved boolean preference is also reset to false here.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        MivoPreferencesManager.getInstance().saveBoolean("mivo_after_play_vungle", false);

    }

    private void openVoucherActivity()
    {
        Intent mainIntent = new Intent(getApplicationContext(), MivoVoucherActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        MivoPreferencesManager.getInstance().saveBoolean("mivo_after_play_vungle", false);
    }

    private void permissionCamera()
    {
        // Below Android 6.0 (API 23), camera permission is granted at install time, so the scanner
        // opens directly. On newer versions, a missing permission leads to a runtime request with
        // code 16, which onRequestPermissionsResult answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        16);
            } else {
                openBarcodeScanner();
            }
        } else {
            openBarcodeScanner();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            case 16:
                // An empty grantResults array means the request was interrupted and counts as a
                // denial, which shows the camera permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openBarcodeScanner();

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.permission_camera), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(MivoPassActivity.this))
        {
            EventBus.getDefault().register(MivoPassActivity.this);
        }
    }

    @Override
    public void onStop()
    {
        // Because of this unregister, QR results posted while the activity is stopped never reach
        // getBarcodeUrlResult.
        EventBus.getDefault().unregister(MivoPassActivity.this);
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        cancelTimers();
        super.onDestroy();
    }

    /**
     * Nulling each timer after cancelling it lets null checks elsewhere, such as in onResume, skip
     * stopped timers; a second call does nothing.
     */
    private void cancelTimers()
    {
        if (mCountDownTimer != null)
        {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if(mCountDownTimerMinutes != null )
        {
            mCountDownTimerMinutes.cancel();
            mCountDownTimerMinutes = null;
        }
    }
}
