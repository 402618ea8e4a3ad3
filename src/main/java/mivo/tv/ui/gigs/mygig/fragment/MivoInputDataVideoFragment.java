/*
 * Collects a video title, asks the server for an upload slot, then sends the chosen video file to
 * an S3 bucket through TransferUtility, showing progress in a notification and an on-screen bar.
 * onCreateView builds the S3 client and the transfer utility. For cameo gigs it fills the title
 * from the hosting MivoMyGigsActivity and starts the request at once. onChoose sends the request,
 * and the server's answer comes back as an UploadVideoEvent on the EventBus, which is received
 * only between onStart and onStop. A successful reply yields the object key, and
 * transferObserverListener follows the transfer until it completes or fails.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.upload.event.UploadVideoEvent;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public  class MivoInputDataVideoFragment extends Fragment {

    @BindView(R.id.titleEditText)
    EditText titleEditText;
    @BindView(R.id.text_length)
    TextView textLength;

    /**
     * S3 client assigned in setAmazonS3Client; setTransferUtility reads it, so it has to be set
     * first.
     */
    AmazonS3 s3;
    TransferUtility transferUtility;
    File fileToDownload = new File("/storage/sdcard0/Pictures/MY");
    /**
     * Local video file handed to transferUtility.upload; getWatchableUpdate sets it from the
     * gallery fragment's path just before calling setFileToUpload.
     */
    File fileToUpload;
    private View view;
    Unbinder unbinder;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    /**
     * Shared by the transfer callbacks: each update changes this builder, rebuilds the
     * notification and posts it again under the transfer id.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    @BindView(R.id.horizontal_progress_bar)
    ProgressBar horizontalProgressBar;
    @BindView(R.id.textPrecentage)
    TextView textPrecentage;
    private static final String TAG = "MivoInputDataVideo";
    /**
     * Transfer id whose progress drives the on-screen bar. It is reset to 0 for each new transfer
     * and then claimed by the first progress callback; the failure toast and hiding the overlay
     * react only to that id.
     */
    private int lastUpload;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.input_data_video_gig_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        CognitoCachingCredentialsProvider cognitoProvider = new CognitoCachingCredentialsProvider(
                MivoApplication.getContext(), // get the context for the application
                "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity Pool ID
                Regions.AP_SOUTHEAST_1 // Region
        );
        // credentialsProvider must run before setTransferUtility because it assigns s3, which the
        // TransferUtility is built on; in the other order the utility would receive a null client.
        credentialsProvider();
        setTransferUtility();
          // Cameo gigs take their title from the activity and the field cannot be edited; onChoose
          // is called right away, so the server request starts while the view is still being
          // created.
          if(((MivoMyGigsActivity)getActivity()).currentMivoGig.isCameo()){
              titleEditText.setEnabled(false);
              titleEditText.setText(((MivoMyGigsActivity)getActivity()).gigTitle);
              onChoose();
          }
          else{
              titleEditText.setEnabled(true);
          }

          titleEditText.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

              }

              @Override
              public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                  // Counter shows the trimmed length against 45, e.g. typing "  hi " reads 2/45.
                  textLength.setText(charSequence.toString().trim().length()+"/45");
              }

              @Override
              public void afterTextChanged(Editable editable) {

              }
          });


        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.btn_save)
    public void onChoose() {
     // The check uses the trimmed length, matching the counter, so a title of only spaces is
     // rejected.
     if(  titleEditText.getText().toString().trim().length() == 0){
         showToast(MivoApplication.getContext().getResources().getString(R.string.title_gig_empty));
     }else {
         // The loading overlay stays up until the event handler or a transfer error hides it.
         loadingProgress.setVisibility(View.VISIBLE);
         if(((MivoMyGigsActivity)getActivity()).currentMivoGig.isCameo()){
          // Arguments: title, an empty string, the local file path, a name made from the current
          // milliseconds plus .mp4, and the gig id. Cameo requests send the activity's gigTitle
          // instead of the field text and hide the counter.
          MivoServerManager.getInstance().uploadVideoGig(((MivoMyGigsActivity)getActivity()).gigTitle, "",
                  ((MivoMyGigsActivity) getActivity()).mivoUploadGalleryFragment.stringUri, System.currentTimeMillis() + ".mp4",((MivoMyGigsActivity)getActivity()).gigId);
              textLength.setVisibility(View.GONE);
         }else{
             MivoServerManager.getInstance().uploadVideoGig(titleEditText.getText().toString(), "",
                     ((MivoMyGigsActivity) getActivity()).mivoUploadGalleryFragment.stringUri, System.currentTimeMillis() + ".mp4",((MivoMyGigsActivity)getActivity()).gigId);
             // After a non-cameo request the counter is reset to 0/45 and shown again.
             textLength.setText("0/45");
             textLength.setVisibility(View.VISIBLE);
         }
     }
    }

    @OnClick(R.id.btnClose)
    public void onBack() {
        ((MivoMyGigsActivity)getActivity()).onBackPressed();
    }

    /**
     * Receives the server's reply to uploadVideoGig. A non-null errString means failure: the
     * message is shown through runOnUiThread, because EventBus delivers on the thread that posted
     * the event, and the flow then returns to fragment 1.
     */
    @Subscribe
    public void getWatchableUpdate(UploadVideoEvent event) {
        Log.d("DDDDD", "DD" + event);
        if (event != null && event.errString!=null) {
            String message = event.errString;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MivoApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
            loadingProgress.setVisibility(View.GONE);
            if(((MivoMyGigsActivity)getActivity()).currentMivoGig.getTitle().toLowerCase().contains("perkenalan")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.firstSuccessUploadGig,"true");
            }

            ((MivoMyGigsActivity)getActivity()).changeFragment(1);
        } else {

            // Success path. A null event also lands here, and its dereference throws; the catch
            // below turns that into a log entry and a hidden overlay.
            Log.e(TAG, "onResponse ---> proses before ");
            try {
                // The object key is taken from the signed upload URL returned by the server
                String folderS3 = "key";
                Pattern MY_PATTERN = Pattern.compile("https://uploads.example/(.*?)AWSAccessKeyId");
                Matcher m = MY_PATTERN.matcher(event.videoResponse.getUrl());
                while (m.find()) {
                    folderS3 = m.group(1).replace("?", "");
                    System.out.println("testtt file " + folderS3);
                }


                // fileToUpload must be assigned before setFileToUpload, which reads the field
                // rather than taking the file as an argument.
                fileToUpload = new File(((MivoMyGigsActivity)getActivity()).mivoUploadGalleryFragment.stringUri);
                setFileToUpload(folderS3);

            } catch (RuntimeException ex) {
                Log.e(TAG, "onResponse ---> proses uploadImage " + ex.getMessage());
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds Cognito caching credentials for the AP_SOUTHEAST_1 region and passes them to
     * setAmazonS3Client, which stores the resulting client in s3.
     */
    public void credentialsProvider() {
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(MivoApplication.getContext(), "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.AP_SOUTHEAST_1);
        setAmazonS3Client(credentialsProvider);
    }

    /**
     * The client's region is set to AP_SOUTHEAST_1, the same region used for the identity pool.
     */
    public void setAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {

        // Create an S3 client
        s3 = new AmazonS3Client(credentialsProvider);

        // Set the region of your S3 bucket
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
    }

    /**
     * Requires s3 to be set already; every upload goes through that client.
     */
    public void setTransferUtility() {
        transferUtility = new TransferUtility(s3, MivoApplication.getContext());
    }

    /**
     * Starts uploading fileToUpload to the bucket under the given key and attaches the listener
     * that reports state and progress.
     */
    public void setFileToUpload(  String uploadFolder) {
        TransferObserver transferObserver = transferUtility.upload(
                "YOUR_S3_BUCKET", uploadFolder,
                fileToUpload
        );

        transferObserverListener(transferObserver);
    }

    public void transferObserverListener(TransferObserver transferObserver) {
        // Reset so that the first progress callback of this transfer claims it for the on-screen
        // bar.
        lastUpload = 0;
        // Captured now so the completion callback can still reach the activity after getActivity
        // starts returning null once the fragment is detached.
        final MivoMyGigsActivity myGigsActivity = (MivoMyGigsActivity) getActivity();

        // Tapping the notification opens MivoMainActivity in a new task, with the gig details
        // below as extras.
        Intent intent = new Intent(getActivity(), MivoMainActivity.class);
        intent.putExtra(MivoConstant.notifyVideoPartnerId, 2);
        intent.putExtra(MivoConstant.notifyCategory,"gig_seller");
        intent.putExtra(MivoConstant.notifyType, "gig");
        intent.putExtra(MivoConstant.notifyUrl, "");
        intent.putExtra(MivoConstant.notifyTitle, "");
        intent.putExtra(MivoConstant.notifyTimestamp, "1555590676");
        intent.putExtra(MivoConstant.notifyRole,"seller");
        intent.putExtra(MivoConstant.notifyGigId,((MivoMyGigsActivity)getActivity()).currentMivoGig.getGigId());
        intent.putExtra(MivoConstant.notifyIsCameo,((MivoMyGigsActivity)getActivity()).currentMivoGig.isCameo());
        intent.putExtra(MivoConstant.notifychatroom,((MivoMyGigsActivity)getActivity()).chatRoom);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this PendingIntent be used once; FLAG_UPDATE_CURRENT puts these
        // extras into a matching pending intent that already exists.
        PendingIntent pIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress));
        // The notification title is the last path segment, e.g. /storage/DCIM/clip.mp4 gives
        // clip.mp4; a path without a slash is used whole.
        String[] parts = ((MivoMyGigsActivity)getActivity()).mivoUploadGalleryFragment.stringUri.split("/");

        String myFile = parts[parts.length - 1];
        System.out.println("myFile " + myFile);
        mNotifyManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(getActivity());
        mBuilder.setContentTitle(myFile)
                .setContentIntent(pIntent)
                .setSmallIcon(R.drawable.ic_m);
        // On API 24 and above the status text goes into a BigTextStyle, while older versions use
        // plain content text; every later update follows the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setStyle(bigTextStyle);
        } else {
            mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress));
        }


        // From API 26 a notification needs a channel, so the builder is tied to the channel id
        // upload and the channel is created; creating it again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;

            //Notification channel should only be created for devices running Android 26
            // (Android Oreo)or higher.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "upload", "NOTIFICATION_CHANNEL_NAME", importance);

            //Boolean value for enabling lights for notifications of this channel
            notificationChannel.enableLights(true);
            //Light color for notifications of this channel
            notificationChannel.setLightColor(Color.RED);

            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(
                    new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            assert mNotifyManager != null;
            mBuilder.setChannelId("upload");
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        assert mNotifyManager != null;
        transferObserver.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                Log.e("tessst ", "onResponse ---> state " + state);
                // Only FAILED is acted on; other states are only logged. The notification is
                // finished with no progress bar and dismisses itself when tapped.
                if (state == TransferState.FAILED) {
                    mBuilder.setProgress(0, 0, false);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.upload_failed));
                        mBuilder.setStyle(bigTextStyle);
                    } else {
                        mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_failed));

                    }
                    mBuilder.setAutoCancel(true);
                    mNotifyManager.notify(id, mBuilder.build());
                    // The toast appears only for the transfer this fragment is tracking;
                    // exceptions from showing it, e.g. after the fragment has detached, are
                    // swallowed.
                    if (lastUpload != 0 && lastUpload == id) {
                        try {
                            showToast(MivoApplication.getContext().getResources().getString(R.string.upload_failed));
                        } catch (RuntimeException exp) {

                        }
                    }

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Percent comes from a double division, e.g. 512 of 2048 bytes gives 25.0. A
                // bytesTotal of 0 does not throw: 0/0 is NaN, and its intValue is 0.
                Double percentage = (new Double(bytesCurrent) / new Double(bytesTotal)) * 100;
                // intValue truncates, so 1023 of 1024 bytes (99.9) still counts as in progress;
                // only the full size reaches the complete branch.
                if (percentage.intValue() == 100) {
                    mBuilder.setProgress(0, 0, false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.upload_complete));
                        mBuilder.setStyle(bigTextStyle);
                    } else {
                        mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_complete));
                    }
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

                // Posted under the transfer id, so each transfer keeps one notification that is
                // updated in place.
                mNotifyManager.notify(id, mBuilder.build());

                // Only the tracked transfer, or the first one to report, updates the bar and the
                // text; the null checks cover callbacks that arrive after onDestroyView has
                // cleared the bindings.
                if (lastUpload == 0 || lastUpload == id) {
                    lastUpload = id;
                Log.e("tessst ", "onResponse ---> change percentage " + percentage.intValue());
                Log.e("tessst ", "onResponse ---> change bytesCurrent " + bytesCurrent);
                Log.e("tessst ", "onResponse ---> change bytesTotal " + bytesTotal);
                if (horizontalProgressBar != null) {

                        horizontalProgressBar.setProgress(percentage.intValue());

                }
                if (textPrecentage != null)
                    textPrecentage.setText(percentage.intValue() + "%");
                // Exact comparison with 100, so the completion steps run on every callback that
                // reports the full size.
                if (percentage == 100d) {

                    try {
                        // Records the gig id as the last successful upload. Then, on the UI
                        // thread, it clears the selected question, adds one to upload_remain and
                        // shows a success toast.
                        MivoPreferencesManager.getInstance().saveAsString("mivo_success_last_upload", myGigsActivity.gigId + "");
                        myGigsActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MivoPreferencesManager.getInstance().removeString(MivoConstant.SELECTED_QUESTION_ID);
                                MivoPreferencesManager.getInstance().saveInt(MivoConstant.upload_remain,MivoPreferencesManager.getInstance().getInt(MivoConstant.upload_remain)+1);
                                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getResources().getString(R.string.success_upload), Toast.LENGTH_SHORT).show();

                            }
                        });
                    } catch (RuntimeException e) {

                    }
                    // getActivity may be null here after detach; the exception that follows is
                    // swallowed, so the screen change is skipped.
                    try {
                        ((MivoMyGigsActivity)getActivity()).changeFragment(1);
                    }catch (RuntimeException exp){

                    }

                }
            }
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("tessst ", "onResponse ---> " + " error" + ex.getMessage());
                // Errors on other transfers are only logged; for the tracked transfer the overlay
                // is hidden if the view is still bound.
                if (lastUpload != 0 && lastUpload == id) {
                    if (loadingProgress != null) loadingProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Centers the message when the toast has a default view with a message TextView; getView can
     * return null on newer Android, and the toast is then shown unchanged.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }

        toast.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the EventBus exception for registering the same subscriber twice.
        // Because onStop unregisters, replies posted while the fragment is stopped never reach it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
