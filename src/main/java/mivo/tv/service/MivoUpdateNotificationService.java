/*
 * Runs as a repeating wakeful service every five minutes and posts a top-video notification when
 * MivoApplication.appIsRunning() is false and a stored due time has passed.
 * executeBackgroundService asks the API for one item, saves its thumbnail URL and name to
 * preferences, then calls callNotification. callNotification reads all notification text back from
 * preferences into fields. If there is a thumbnail URL and a connection, two AsyncTasks download
 * the image in turn before showNotification builds the notification; otherwise showNotification
 * runs at once. Whenever the app is found running, the due time is pushed three days past the
 * current time instead.
 */
package mivo.tv.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoWatchableResponseModel;
import mivo.tv.util.common.MivoConnectivity;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MivoUpdateNotificationService extends MivoWakefulRepeatableService {

    /**
     * Big picture and large icon; both are filled by the download tasks and read by
     * showNotification, and both stay null when no download ran or it failed.
     */
    private Bitmap pictureNotification;
    private Bitmap pictureIconNotification;
    private String imageUrl;
    private String alert;
    private String title;
    private String info;
    private String subtext;
    /**
     * Built in callNotification and completed in showNotification, so showNotification must only
     * run after callNotification.
     */
    private Intent notificationIntent;
    private MivoAnswerKit mivoAnswerKit;

    public MivoUpdateNotificationService()
    {
        super("MivoUpdateNotification");
    }

    @Override
    protected long getRepeatingInterval() {
        // Repeat interval in milliseconds handed to the base class: 300000 ms is five minutes.
        return 300000L;
    }

    @Override
    protected Intent getServiceIntent(Context context) {
        // The same intent is matched by isScheduled and cancelSchedule in the wakeful base class,
        // so it must stay the same across calls.
        return new Intent(context, MivoUpdateNotificationService.class);
    }

    @Override
    protected void executeBackgroundService(Intent intent) throws Exception {
        Log.d("MivoUpdateNotification", "Remote Config, executeBackgroundService showing start");

        // Created on every run; callNotification uses it, so that method depends on this run
        // having started first.
        mivoAnswerKit = new MivoAnswerKit();

        if(!MivoApplication.appIsRunning()) {

            long timestamp;

            // The stored value is a due time in epoch milliseconds, written by this class three
            // days ahead each time it posts or postpones.
            timestamp = Long.parseLong(MivoPreferencesManager.getInstance().getAsString("mivo_update_notification", false));

            // Example: with a stored due time of 1000 and a clock reading 1500 the request goes
            // out; if the time is not yet due, nothing else happens on this run.
            if(System.currentTimeMillis() >= timestamp) {

                String token = "YOUR_API_TOKEN";
                if(MivoPreferencesManager.getInstance().getToken() != null)
                    token = MivoPreferencesManager.getInstance().getToken();

                // The callback runs after the request completes, so the notification is posted
                // from there and not from this method.
                MivoAPICallManager.getInstance().getPagination(token, "0", 0, 1, "", "normal", new Callback<MivoWatchableResponseModel>() {
                    @Override
                    public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                        if (mivoWatchableResponseModel != null && mivoWatchableResponseModel.getData() != null && !mivoWatchableResponseModel.getData().isEmpty()) {

                            // A null response or an empty list is skipped; otherwise the first item
                            // is taken as the top video.
                            MivoPreferencesManager.getInstance().saveAsString("mivo_url_image_notification", mivoWatchableResponseModel.getData().get(0).getThumbnailUrl());
                            MivoPreferencesManager.getInstance().saveAsString("mivo_title_notification", mivoWatchableResponseModel.getData().get(0).getName());
                        }

                        // The app state is checked again because the app may have opened while the
                        // request was pending.
                        if(!MivoApplication.appIsRunning())
                            callNotification();
                        else {
                            MivoPreferencesManager.getInstance().saveAsString("mivo_timestamp_last_open_app", String.valueOf(System.currentTimeMillis()));
                            Long lastOpenAppTimestamp = Long.valueOf(MivoPreferencesManager.getInstance().getAsString("mivo_timestamp_last_open_app", false));
                            // 3*24*60*60*1000 is 259,200,000 ms, three days; the value read back
                            // is the one just written, so the due time becomes now plus three
                            // days.
                            MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", String.valueOf(lastOpenAppTimestamp + (3*24*60*60*1000)));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request saves nothing, so the notification uses the image URL
                        // and title left from an earlier run, or the defaults.
                        if(!MivoApplication.appIsRunning())
                            callNotification();
                        else {
                            MivoPreferencesManager.getInstance().saveAsString("mivo_timestamp_last_open_app", String.valueOf(System.currentTimeMillis()));
                            Long lastOpenAppTimestamp = Long.valueOf(MivoPreferencesManager.getInstance().getAsString("mivo_timestamp_last_open_app", false));
                            MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", String.valueOf(lastOpenAppTimestamp + (3 * 24 * 60 * 60 * 1000)));
                        }
                    }
                });
            }
        }
        else {
            // The app is open now, so the next notification is pushed three days past this moment.
            MivoPreferencesManager.getInstance().saveAsString("mivo_timestamp_last_open_app", String.valueOf(System.currentTimeMillis()));
            Long lastOpenAppTimestamp = Long.valueOf(MivoPreferencesManager.getInstance().getAsString("mivo_timestamp_last_open_app", false));
            MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", String.valueOf(lastOpenAppTimestamp + (3*24*60*60*1000)));

        }

        // Written whichever branch ran, even while the API callback may still be pending.
        MivoPreferencesManager.getInstance().saveAsString("mivo_notification_running", "true");

        Log.d("MivoUpdateNotification", "Remote Config, executeBackgroundService showing finish");

    }

    /**
     * The due time is moved three days ahead before anything is shown, so a failed display still
     * waits three days before the next try.
     */
    public void callNotification() {

        MivoPreferencesManager.getInstance().saveAsString("mivo_timestamp_last_notification", String.valueOf(System.currentTimeMillis()));
        MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", String.valueOf(System.currentTimeMillis() + (3 * 24 * 60 * 60 * 1000)));

        notificationIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
        notificationIntent.putExtra("fromClickNotifTopVideo", "true");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Alert, info and subtext are only read here; this class never writes them.
        imageUrl = MivoPreferencesManager.getInstance().getAsString("mivo_url_image_notification", false);
        alert = MivoPreferencesManager.getInstance().getAsString("mivo_alert_notification", false);
        title = MivoPreferencesManager.getInstance().getAsString("mivo_title_notification", false);
        info = MivoPreferencesManager.getInstance().getAsString("mivo_info_notification", false);
        subtext = MivoPreferencesManager.getInstance().getAsString("mivo_subtext_notification", false);

        // A null or empty alert or title falls back to a fixed text, while an empty info or
        // subtext becomes null so the builder leaves that line out.
        if(alert == null || (alert != null && alert.equalsIgnoreCase("")))
            alert = "Heboh! Video ini paling top hari ini";

        if(title == null || (title != null && title.equalsIgnoreCase("")))
            title = "Top Video Mivo";

        if(info != null && info.equalsIgnoreCase(""))
            info = null;

        if(subtext != null && subtext.equalsIgnoreCase(""))
            subtext = null;

        // Connectivity only decides whether to download the image; when offline, a text-only
        // notification is shown.
        if(MivoConnectivity.isConnected(getApplicationContext())) {

            if(imageUrl != null && !imageUrl.equalsIgnoreCase("")) {

                if(!MivoApplication.appIsRunning()) {
                    mivoAnswerKit.trackAutoNotification("Showing", title, "3.26.23");
                    // Starts the download chain that ends in showNotification; the field values
                    // read above are used once it finishes.
                    new RetrieveIconNotification().execute(imageUrl);
                }
                else {
                    MivoPreferencesManager.getInstance().saveAsString("mivo_timestamp_last_open_app", String.valueOf(System.currentTimeMillis()));
                    Long lastOpenAppTimestamp = Long.valueOf(MivoPreferencesManager.getInstance().getAsString("mivo_timestamp_last_open_app", false));
                    MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", String.valueOf(lastOpenAppTimestamp + (3*24*60*60*1000)));
                }
            }
            else {
                if(!MivoApplication.appIsRunning()) {
                    mivoAnswerKit.trackAutoNotification("Showing", title, "3.26.23");
                    showNotification();
                }
                else {
                    MivoPreferencesManager.getInstance().saveAsString("mivo_timestamp_last_open_app", String.valueOf(System.currentTimeMillis()));
                    Long lastOpenAppTimestamp = Long.valueOf(MivoPreferencesManager.getInstance().getAsString("mivo_timestamp_last_open_app", false));
                    MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", String.valueOf(lastOpenAppTimestamp + (3*24*60*60*1000)));
                }
            }
        }
        else {
            if(!MivoApplication.appIsRunning()) {
                mivoAnswerKit.trackAutoNotification("Showing", title, "3.26.23");
                showNotification();
            }
            else {
                MivoPreferencesManager.getInstance().saveAsString("mivo_timestamp_last_open_app", String.valueOf(System.currentTimeMillis()));
                Long lastOpenAppTimestamp = Long.valueOf(MivoPreferencesManager.getInstance().getAsString("mivo_timestamp_last_open_app", false));
                MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", String.valueOf(lastOpenAppTimestamp + (3*24*60*60*1000)));
            }
        }
    }

    /**
     * Downloads the image for the large icon; when it is done it starts
     * RetrievePictureNotification with the same URL, so the image is fetched twice, once for each
     * field.
     */
    public class RetrieveIconNotification extends AsyncTask<String, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(String... params) {

            String urlString = params[0]; // URL to call
            InputStream in;
            try {
                in = new URL(urlString).openStream();

                try {
                    pictureIconNotification = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                return pictureIconNotification;
            } catch (Exception e) {
                e.getMessage();
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            pictureIconNotification = bitmap;
            // Runs on the main thread once the download is done, so the second download starts
            // only after the first.
            new RetrievePictureNotification().execute(imageUrl);

        }
    }

    /**
     * Downloads the big picture and then calls showNotification, so the notification waits for
     * both downloads.
     */
    public class RetrievePictureNotification extends AsyncTask<String, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(String... params) {

            String urlString = params[0]; // URL to call
            InputStream in;
            try {
                in = new URL(urlString).openStream();

                try {
                    pictureNotification = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
            try {
                return pictureNotification;
            } catch (Exception e) {
                e.getMessage();
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            pictureNotification = bitmap;
            showNotification();

        }
    }

    /**
     * Builds and posts the notification from the fields set by callNotification and the download
     * tasks.
     */
    public void showNotification() {

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("notification_service", "true");

        // FLAG_UPDATE_CURRENT puts the new extras into any pending intent that has the same
        // request code, and FLAG_ONE_SHOT lets a tap fire it once.
        PendingIntent contentIntent = PendingIntent.getActivity(
                getApplicationContext(), 134, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(
                getApplicationContext());

        Notification notification;

        // With a picture the expanded view shows it, with a summary line only when there is no
        // subtext; without one the full alert is shown as expanded text.
        if(pictureNotification != null) {

            NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
            bigPicStyle.bigPicture(pictureNotification);

            if (subtext == null)
                bigPicStyle.setSummaryText(alert);

            bigPicStyle.setBigContentTitle(title);

            mBuilder.setStyle(bigPicStyle);
        }
        else if(pictureNotification == null) {

            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(alert);
            mBuilder.setStyle(bigStyle);
        }

        // The small icon resource depends on API level, and a large icon is set only when the icon
        // download produced a bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(pictureIconNotification == null) {
                notification = mBuilder.setSmallIcon(R.drawable.ic_m).setAutoCancel(true).setContentTitle(title)
                        .setContentText(alert).setContentInfo(info).setSubText(subtext)
                        .setContentIntent(contentIntent).setOnlyAlertOnce(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(alert).build();
            }
            else {
                notification = mBuilder.setSmallIcon(R.drawable.ic_m).setAutoCancel(true).setContentTitle(title)
                        .setContentText(alert).setContentInfo(info).setSubText(subtext)
                        .setLargeIcon(pictureIconNotification).setContentIntent(contentIntent).setOnlyAlertOnce(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(alert).build();
            }

        } else {
            if(pictureIconNotification == null) {
                notification = mBuilder.setSmallIcon(R.mipmap.ic_mivo_new).setAutoCancel(true).setContentTitle(title)
                        .setContentText(alert).setContentInfo(info).setSubText(subtext)
                        .setContentIntent(contentIntent).setOnlyAlertOnce(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(alert).build();
            }
            else {
                notification = mBuilder.setSmallIcon(R.mipmap.ic_mivo_new).setAutoCancel(true).setContentTitle(title)
                        .setContentText(alert).setContentInfo(info).setSubText(subtext)
                        .setLargeIcon(pictureIconNotification).setContentIntent(contentIntent).setOnlyAlertOnce(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(alert).build();
            }
        }

        // This assignment replaces any defaults the builder set, turning on sound, vibration and
        // lights together.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notification.priority  = Notification.PRIORITY_MAX;

        // Failures from the notification manager are ignored; the same id is used on every post,
        // so a new notification replaces the earlier one rather than adding another.
        try {

            NotificationManager notificationManager = (NotificationManager)
                    getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(134, notification);

        } catch (Exception e) {

        }

    }
}
