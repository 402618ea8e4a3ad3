/*
 * Shows a full-screen camera barcode scanner and turns each decoded text that contains the pass
 * host marker into a MivoPass holding a MivoParticipantInfo. The camera runs only between onResume
 * and onPause. The scanner hands each decode to handleResult, which parses the text and then
 * restarts the preview. EventBus registration between onStart and onStop lets getScanResult show a
 * success or failure toast for each GetMivoScanEvent. Back navigation always goes to
 * MivoPassActivity rather than to the previous screen.
 */
package mivo.tv.ui.pass.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import mivo.tv.ui.pass.MivoParticipantInfo;
import mivo.tv.ui.pass.MivoPass;
import mivo.tv.ui.pass.MivoPassActivity;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoScanEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MivoScanQrCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private static String TAG = "MivoPassActivity";
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scanner view is built in code and set as the whole content view, so no layout file
        // is inflated for this screen.
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register ourselves as a handler for scan results.
        mScannerView.setResultHandler(this);
        // Pairs with stopCamera in onPause, so the camera is held only while the activity is in
        // the foreground.
        mScannerView.startCamera();
    }

    /**
     * EventBus calls this only while registered, between onStart and onStop; a null errResponse
     * counts as success and anything else as failure.
     */
    @Subscribe
    public void getScanResult(GetMivoScanEvent getMivoScanEvent) {
        if (getMivoScanEvent.errResponse==null) {
            Toast.makeText(this, "sukses scan ", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "gagal mengirim data scan  ", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onStart from failing.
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
    public void handleResult(Result rawResult) {
        Log.v(TAG, rawResult.getText()); // Prints scan results
        Log.v(TAG, rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417 etc.)
        Toast.makeText(this, "result  " + rawResult.getText(), Toast.LENGTH_SHORT).show();
        String result = rawResult.getText();
        try {
            // Text without the marker is only logged and toasted, then falls through to the
            // preview restart.
            if (result.contains("pass.tvapp.example")) {
                // The number 8 is the length of "message=", so the message is everything after it;
                // for "...aid=A1&asg=G2&ts=1500&message=hi" this gives "hi".
                String message = result.substring(result.indexOf("message=") + 8, result.length());
                System.out.println("result " + message);
                MivoPass mivoPass = new MivoPass();
                MivoParticipantInfo mivoParticipantInfo = new MivoParticipantInfo();
                mivoPass.setEventId(null);
                // The number 4 skips "aid=", so the slice runs up to "&asg=" and yields "A1" in
                // the example; if a key is absent, indexOf returns -1 and substring throws, which
                // the catch below handles.
                mivoParticipantInfo.setAid(result.substring(result.indexOf("aid=") + 4, result.indexOf("&asg=")));


                // The keys must appear in the order aid, asg, ts, message, because each slice ends
                // at the next key's index.
                mivoParticipantInfo.setAsg(result.substring(result.indexOf("asg=") + 4, result.indexOf("&ts=")));
                // Yields 1500 in the example; a non-numeric ts throws NumberFormatException, a
                // RuntimeException, so it lands in the same catch.
                mivoParticipantInfo.setTs(Long.parseLong(result.substring(result.indexOf("ts=") + 3, result.indexOf("&message="))));
                /* current user id */
                mivoParticipantInfo.setId(MivoPreferencesManager.getInstance().getCurrentUser().getId().intValue());
                mivoPass.setParticipantInfo(mivoParticipantInfo);
                
            }
        } catch (RuntimeException e) {
            // A malformed payload, a bad ts or a null from the user lookup ends here, is logged
            // and shown as a failure. The preview still resumes below.
            Log.v(TAG, "result " + e.getMessage());
            Toast.makeText(this, "gagal scan ", Toast.LENGTH_SHORT).show();
        }

        mScannerView.resumeCameraPreview(this);              // To restart camera preview
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void startCameraSource() {

    }

    @Override
    public void onBackPressed() {
        // Back never finishes through the default path; it always goes through openMivoPass.
        openMivoPass();
    }

    public void openMivoPass() {
        Intent mainIntent = new Intent(getApplicationContext(), MivoPassActivity.class);
        mainIntent.putExtra("fromOtherActivity", "true");
        // CLEAR_TOP removes any activities above an existing MivoPassActivity in the task; the
        // "fromOtherActivity" extra is passed as the string "true", not a boolean.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        // Finishing stops the scanner from staying behind MivoPassActivity on the back stack.
        finish();
    }


}
