/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a single system
 * notification. onMessageReceived wraps the data map in a MivoDataResponseModel, and
 * checkTimestampNotification copies its fields into static strings with defaults and stores the
 * timestamp. Two chained AsyncTasks then download the large icon and then the big picture, before
 * showNotification builds and posts the notification. Every step reads the shared static fields,
 * so each one sees whatever the most recent message stored. The tap intent carries the model's
 * fields as extras to MivoMainActivity.
 */
package mivo.tv.fcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.pushnotif.MivoDataResponseModel;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;

import org.json.JSONObject;

public class MivoFCMMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MivoFCMMessaging";
    /**
     * Filled from the latest message by checkTimestampNotification; they are static so the
     * AsyncTask callbacks and showNotification read the same values.
     */
    private static String alertNotification,
            infoNotification,
            titleNotification,
            subtextNotification,
            urlNotification,
            timestampNotification,
            iconUrlNotification,
            version;
    /**
     * Recreated for each message before showNotification uses it to track the shown notification.
     */
    private static MivoAnswerKit mivoAnswerKit;
    /**
     * Downloaded bitmaps; each stays null when its download or decode fails, and that null is then
     * handed to the notification builder.
     */
    private static Bitmap pictureNotification, pictureIconNotification = null;
    /**
     * Model of the most recent message; showNotification reads it to fill the tap intent's extras.
     */
    public static MivoDataResponseModel dataResponseModel;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "DATA FCM Message data payload: " + remoteMessage.getData());

            scheduleJob();

        }

        // Runs for every message whatever the size check above found, so an empty data map still
        // builds a model and goes through checkTimestampNotification.
        if (remoteMessage.getData() != null) {
            mivoAnswerKit = new MivoAnswerKit();
            JSONObject jsonrootobj ;
            // JSONObject(Map) copies the string key-value pairs so the model can read them as
            // JSON.
            jsonrootobj = new JSONObject(remoteMessage.getData());

            dataResponseModel = new MivoDataResponseModel(jsonrootobj, "false");

            Log.d(TAG, "DATA FCM Message Notification Body: " + remoteMessage.getData());
            checkTimestampNotification(dataResponseModel);
        }
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Closes a download stream only if one was opened, and swallows close errors so they cannot
     * replace the decoded bitmap.
     */
    private static void closeStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Create and show a notification containing the received FCM message.
     *
     */
    private void showNotification() {
        try {
            // The versionName is looked up on every call to tag the analytics events; if the
            // lookup fails, both tracking calls are skipped but the notification is still shown.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;

            mivoAnswerKit.trackPushNotificationShowing(titleNotification, alertNotification, version);

            MivoGoogleAnalytic googleAnalytic = new MivoGoogleAnalytic();
            googleAnalytic.onPushNotification(
                    titleNotification,
                    timestampNotification,
                    "Showing",
                    false);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Intent to go to MainActivity when user taps on a notification
        Intent intent = new Intent(getApplicationContext(), MivoMainActivity.class);
        // Each payload field becomes an extra so that MivoMainActivity receives the message data
        // when the notification is tapped.
        intent.putExtra(MivoConstant.notifyVideoPartnerId, dataResponseModel.getVideoPartnerId());
        intent.putExtra(MivoConstant.notifyCategory, dataResponseModel.getCategory());
        intent.putExtra(MivoConstant.notifyType, dataResponseModel.getType());
        intent.putExtra(MivoConstant.notifyUrl, dataResponseModel.getUrl());
        intent.putExtra(MivoConstant.notifyTitle, dataResponseModel.getTitle());
        intent.putExtra(MivoConstant.notifyTimestamp, dataResponseModel.getTimestamp());
        intent.putExtra(MivoConstant.notifyProductId, dataResponseModel.getProductShopId());
        intent.putExtra(MivoConstant.notifyOrderId, dataResponseModel.getOrderId());
        intent.putExtra(MivoConstant.notifyDuration, dataResponseModel.getDuration());
        intent.putExtra(MivoConstant.notifyGigId, dataResponseModel.getGigId());
        intent.putExtra(MivoConstant.notifyIsCameo, dataResponseModel.isCameo());
        intent.putExtra(MivoConstant.notifyRole, dataResponseModel.getRole());
        intent.putExtra(MivoConstant.notifychatroom, dataResponseModel.getChatroom());
        intent.putExtra(MivoConstant.notifyQuota, dataResponseModel.getQuota());
        intent.putExtra(MivoConstant.notifyVideoJobId, dataResponseModel.getVideoJobId());
        // NEW_TASK is required to start an activity from a service context; CLEAR_TOP brings an
        // existing MivoMainActivity forward by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent
        // whose extras the latest message replaces; ONE_SHOT lets it fire only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());

        // A non-empty big-picture URL selects the expanded image style; otherwise the alert text
        // is shown in the expanded text style.
        if (!urlNotification.equalsIgnoreCase("")) {
            NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
            bigPicStyle.bigPicture(pictureNotification);
            Log.d(TAG, "data fcm: showNotification 1");

            // When no subtext was sent, the alert text becomes the summary line under the picture.
            if(subtextNotification.equals("")) {
                bigPicStyle.setSummaryText(alertNotification);
            }

            bigPicStyle.setBigContentTitle(titleNotification);

            mBuilder.setStyle(bigPicStyle);

        } else {
            Log.d(TAG, "data fcm: showNotification 2");

            NotificationCompat.BigTextStyle bigTextStyleNotification = new NotificationCompat.BigTextStyle();
            bigTextStyleNotification.bigText(alertNotification);

            mBuilder.setStyle(bigTextStyleNotification);

        }

        if (mBuilder != null) {

            Notification notif;
            // Lollipop and newer get the ic_m drawable as the small icon and older versions get
            // the launcher mipmap; in both cases the large icon is attached only when an icon URL
            // was sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (iconUrlNotification.equalsIgnoreCase("")) {
                    Log.d(TAG, "DATA FCM 1");
                    notif = mBuilder
                            .setSmallIcon(R.drawable.ic_m)
                            .setAutoCancel(true)
                            .setContentTitle(titleNotification)
                            .setContentText(alertNotification)
                            .setContentInfo(infoNotification)
                            .setSubText(subtextNotification)
                            .setContentIntent(resultPendingIntent)
                            .setOnlyAlertOnce(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentText(alertNotification)
                            .build();
                }
                else {
                    Log.d(TAG, "DATA FCM 2");
                    notif = mBuilder
                            .setSmallIcon(R.drawable.ic_m)
                            .setAutoCancel(true)
                            .setContentTitle(titleNotification)
                            .setContentText(alertNotification)
                            .setContentInfo(infoNotification)
                            .setSubText(subtextNotification)
                            .setLargeIcon(pictureIconNotification)
                            .setContentIntent(resultPendingIntent)
                            .setOnlyAlertOnce(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentText(alertNotification)
                            .build();
                }
            }
            else {
                if (iconUrlNotification.equalsIgnoreCase("")) {
                    Log.d(TAG, "DATA FCM 3");
                    notif = mBuilder
                            .setSmallIcon(R.mipmap.ic_mivo_new)
                            .setAutoCancel(true)
                            .setContentTitle(titleNotification)
                            .setContentText(alertNotification)
                            .setContentInfo(infoNotification)
                            .setSubText(subtextNotification)
                            .setContentIntent(resultPendingIntent)
                            .setOnlyAlertOnce(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentText(alertNotification)
                            .build();
                }
                else {
                    Log.d(TAG, "DATA FCM 4");
                    notif = mBuilder
                            .setSmallIcon(R.mipmap.ic_mivo_new)
                            .setAutoCancel(true)
                            .setContentTitle(titleNotification)
                            .setContentText(alertNotification)
                            .setContentInfo(infoNotification)
                            .setSubText(subtextNotification)
                            .setLargeIcon(pictureIconNotification)
                            .setContentIntent(resultPendingIntent)
                            .setOnlyAlertOnce(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentText(alertNotification)
                            .build();
                }

            }
            // The plain assignment replaces any defaults the builder set, then vibration and
            // lights are OR'ed in, and FLAG_AUTO_CANCEL removes the notification when it is
            // tapped.
            notif.defaults = Notification.DEFAULT_SOUND;
            notif.defaults |= Notification.DEFAULT_VIBRATE;
            notif.defaults |= Notification.DEFAULT_LIGHTS;
            notif.flags |= Notification.FLAG_AUTO_CANCEL;

            // The priority field exists from Jelly Bean on, so it is set only there, to the
            // highest level.
            if (Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.JELLY_BEAN) {
                notif.priority = Notification.PRIORITY_MAX;
            }

            try{
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The app's earlier notifications are cleared and this one is posted under the
                // fixed id 124, so this code leaves one of its notifications visible at a time.
                notificationManager.cancelAll();
                notificationManager.notify(124, notif);
            }
            catch (Exception e){
            }
        }
    }

    /**
     * Copies the message into the static fields and replaces missing texts with defaults: a null
     * or empty title becomes "Mivo", and null info, subtext and alert become empty strings.
     */
    public void checkTimestampNotification(MivoDataResponseModel dataResponseModel) {
        Log.d(TAG, "DATA FCM checkTimestampNotification 0");
        alertNotification = dataResponseModel.getAps().getAlert();
        titleNotification = dataResponseModel.getTitle();
        urlNotification = dataResponseModel.getUrl();
        infoNotification = dataResponseModel.getInfo();
        subtextNotification = dataResponseModel.getSubtext();
        iconUrlNotification = dataResponseModel.getIconUrl();
        timestampNotification = dataResponseModel.getTimestamp();

        if (titleNotification == null || titleNotification.equalsIgnoreCase("")) {
            titleNotification = "Mivo";
        }

        if (infoNotification == null || infoNotification.equalsIgnoreCase("")) {
            infoNotification = "";
        }

        if (subtextNotification == null || subtextNotification.equalsIgnoreCase("")) {
            subtextNotification = "";
        }

        if (alertNotification == null) {
            alertNotification = "";
        }

        // On first use, stores "0" so the preference exists before it is overwritten below.
        if (MivoPreferencesManager.getInstance().getAsString("mivo_pushnotif_timestamp", false) == null) {
            MivoPreferencesManager.getInstance().saveAsString("mivo_pushnotif_timestamp", "0");
        }

        // A missing timestamp or the literal text "null" becomes "0", so the parse below still
        // succeeds.
        if (timestampNotification == null || timestampNotification.equalsIgnoreCase("null")) {
            timestampNotification = "0";
        }

        try {

            if (timestampNotification != null) {
                Log.d(TAG, "DATA FCM checkTimestampNotification 1");
                // Long.parseLong checks the timestamp: "0012" is stored as "12", while "abc"
                // throws NumberFormatException, which is logged to Crashlytics and skips the
                // downloads, so no notification is shown.
                MivoPreferencesManager.getInstance().saveAsString("mivo_pushnotif_timestamp", "" + Long.parseLong(timestampNotification));

                // Loads the icon first, then the big picture, then shows the notification
                new RetrieveIconPictureNotification().execute(iconUrlNotification);
            }
        }

        catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }




    /**
     * Second stage of the download chain: it fetches the big picture from the URL it is given in
     * the background, then stores it and calls showNotification on the main thread. An error while
     * opening or decoding leaves the bitmap null instead of stopping the chain, so the
     * notification is still posted.
     */
    @SuppressLint("StaticFieldLeak")
    public class RetrievePictureNotification extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            String urlPictureLink = strings[0];
            InputStream inputStream = null;
            try {
                // Reset before the download so a failed fetch does not reuse the previous
                // message's picture.
                pictureNotification = null;
                inputStream = new URL(urlPictureLink).openStream();
                // decodeStream returns null for data it cannot decode, which then counts the same
                // as a failed download.
                pictureNotification = BitmapFactory.decodeStream(inputStream);
            } catch (RuntimeException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            } finally {
                closeStream(inputStream);
            }

            try {

                return pictureNotification;
            } catch (RuntimeException e) {
                e.getMessage();

                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                pictureNotification = result;
                // This is the last step of the chain; it runs on the main thread only after both
                // downloads have finished.
                showNotification();
            } catch (RuntimeException e) {
                e.getMessage();
            }
        }
    }

    /**
     * First stage of the chain: it fetches the large icon and then starts
     * RetrievePictureNotification, so the two downloads run one after the other. An empty icon URL
     * makes new URL throw MalformedURLException, which is caught below, so the chain goes on with
     * a null icon.
     */
    @SuppressLint("StaticFieldLeak")
    public class RetrieveIconPictureNotification extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            String urlPictureLink = strings[0];
            InputStream inputStream = null;
            try {
                // Reset before the download so a failed fetch does not reuse the previous
                // message's icon.
                pictureIconNotification = null;
                inputStream = new URL(urlPictureLink).openStream();
                pictureIconNotification = BitmapFactory.decodeStream(inputStream);
            } catch (RuntimeException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            } finally {
                closeStream(inputStream);
            }

            try {

                return pictureIconNotification;
            } catch (RuntimeException e) {
                e.getMessage();

                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                pictureIconNotification = result;
                // urlNotification is read when this callback runs, so it holds the value stored by
                // the most recent message.
                new RetrievePictureNotification().execute(urlNotification);
            } catch (RuntimeException e) {
                e.getMessage();
            }
        }
    }
}
