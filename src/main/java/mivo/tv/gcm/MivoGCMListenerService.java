/*
 * Turns a GCM push message into a system notification. onMessageReceived parses the JSON sent
 * under the "default" key into a MivoDataResponseModel and builds the tap intent.
 * checkTimestampNotification copies the fields into static variables, fills in defaults and drops
 * a message whose timestamp equals the last one stored in preferences. A new message starts a
 * chain of AsyncTask callbacks: the icon download finishes, then the big picture download, then
 * showNotification builds and posts the notification. The static fields are the only link between
 * these steps, so checkTimestampNotification must run before either task, and a later message
 * replaces values that a chain still running will read.
 */
package mivo.tv.gcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmListenerService;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.pushnotif.MivoDataResponseModel;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoGoogleAnalytic;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.kit.MivoAnswerKit;

import org.json.JSONException;
import org.json.JSONObject;

public class MivoGCMListenerService extends GcmListenerService {
    private static String TAG = "MivoGCMListenerService";
    /**
     * Holds the last message that parsed. It is public and static, so it outlives a single
     * onMessageReceived call and is what the null check there tests.
     */
    public static MivoDataResponseModel dataResponseModel;
    /**
     * Big picture bitmap, filled by RetrievePictureNotification. It is null when the url is
     * missing or the download or decoding fails, and then showNotification falls back to big-text
     * style.
     */
    private static Bitmap pictureNotification;
    /**
     * Small icon for API 23 and up, built by setIcon from R.drawable.ic_m just before it is used.
     */
    public Icon iconOSabove23;
    /**
     * Large icon bitmap, filled by RetrieveIconPictureNotification. While it is null, no large
     * icon is set.
     */
    private static Bitmap pictureIconNotification = null;
    /**
     * This context and the message fields below are written by checkTimestampNotification and read
     * later by the download tasks and showNotification.
     */
    private static Context contextNotification;
    private static String alertNotification;
    private static String titleNotification;
    private static String urlNotification;
    private static String iconUrlNotification;
    private static String infoNotification;
    private static String subtextNotification;
    /**
     * Timestamp as a decimal string, replaced by "0" when the message has none.
     */
    private static String timestampNotification;
    /**
     * Intent launched when the notification is tapped. showNotification adds NEW_TASK and
     * CLEAR_TOP to it before wrapping it in a PendingIntent.
     */
    private static Intent intentNotification;
    /**
     * Created in onMessageReceived and used by showNotification to report that the notification
     * was shown.
     */
    private static MivoAnswerKit mivoAnswerKit ;
    /**
     * App versionName, read in showNotification for the tracking call.
     */
    private static String version;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Only the value under the key "default", in any letter case, is kept. If several keys
        // match case-insensitively, their values are joined with no separator. With no match the
        // string stays empty and the JSON parse below fails.
        final StringBuilder builder = new StringBuilder();
        for (final String key : data.keySet()) {
            if (key.equalsIgnoreCase("default")) {
                builder.append(data.getString(key));
            }
        }
        final String loadData = builder.toString();

        try {
            // The raw payload goes to the Crashlytics log before parsing, so it is kept even when
            // parsing fails.
            Crashlytics.log(Log.INFO, TAG, loadData);

            // Malformed or empty JSON throws JSONException, which is caught and logged, and
            // dataResponseModel is not replaced by this message.
            JSONObject jsonRootObject = new JSONObject(loadData);

            //get needed data
            dataResponseModel = new MivoDataResponseModel(jsonRootObject, "false");
        } catch (JSONException e) {
            Crashlytics.log(Log.WARN, TAG, e.getMessage());
        }

        mivoAnswerKit = new MivoAnswerKit();
        // Nothing is shown until at least one message has parsed.
        if(dataResponseModel != null){
            Intent newIntent = new Intent(getApplicationContext(), MivoMainActivity.class);
            // The video partner id from the message rides in the extras that MivoMainActivity
            // receives when the notification is tapped.
            newIntent.putExtra(MivoConstant.notifyVideoPartnerId, dataResponseModel.getVideoPartnerId());
            newIntent.putExtra("watchableId", dataResponseModel.getVideoPartnerId());
            newIntent.putExtra("category", dataResponseModel.getVideoPartnerId());

            // CLEAR_TOP brings a running MivoMainActivity forward and closes activities above it
            // instead of stacking a new one.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Passes the application context, which the static fields keep for the later
            // notification steps.
            checkTimestampNotification(newIntent, getApplicationContext(), dataResponseModel);

            Log.i("nottif","dapet notif yang lama");
        }
    }

    /**
     * Copies the message fields into the static fields and substitutes defaults. It starts the
     * download chain only when the message timestamp differs from the one stored under
     * mivo_pushnotif_timestamp. It returns before the notification appears, since everything after
     * that happens in the AsyncTask callbacks.
     */
    public void checkTimestampNotification(Intent intentAction,Context context,MivoDataResponseModel responseModel){
        intentNotification = intentAction;
        contextNotification = context;
        alertNotification = responseModel.getAps().getAlert();
        titleNotification = responseModel.getTitle();
        urlNotification = responseModel.getUrl();
        infoNotification = responseModel.getInfo();
        subtextNotification = responseModel.getSubtext();
        iconUrlNotification = responseModel.getIconUrl();


        //save title when push notification not return title
        if (titleNotification == null || titleNotification.equalsIgnoreCase("")) {
            // A missing or empty title falls back to the app name given here.
            titleNotification = "Mivo";
        }

        // Info and subtext are set to empty strings rather than null before they reach the builder
        // calls.
        if (infoNotification == null || infoNotification.equalsIgnoreCase("")) {
            infoNotification = "";
        }

        if (subtextNotification == null || subtextNotification.equalsIgnoreCase("")) {
            subtextNotification = "";
        }

        // Alert text may be empty but not null, because both notification styles and the content
        // text use it.
        if (alertNotification == null) {
            alertNotification = "";
        }

        //Check Timestamp :
        if(MivoPreferencesManager.getInstance().getAsString("mivo_pushnotif_timestamp", false) == null){
            // Seeds the stored timestamp with "0" on first use, so Long.parseLong on the stored
            // value below does not fail on null.
            MivoPreferencesManager.getInstance().saveAsString("mivo_pushnotif_timestamp", "0");
        }

        timestampNotification = responseModel.getTimestamp();
        // A missing timestamp, or the literal text "null", counts as 0. While the seeded "0" is
        // still stored, such a message matches it and is not shown.
        if(timestampNotification == null || timestampNotification.equalsIgnoreCase("null")){
            timestampNotification = "0";
        }

        // Example: stored "0", message "1500". The values differ, so "1500" is saved and the
        // downloads start. A second message with "1500" equals the stored value and is dropped, so
        // a repeated delivery shows once. Both sides are parsed, so "01500" matches "1500". A
        // non-numeric timestamp throws NumberFormatException, which is caught and logged, and
        // nothing is shown.
        try{

            if(timestampNotification != null &&
                        Long.parseLong(timestampNotification) != Long.parseLong(MivoPreferencesManager.getInstance().getAsString("mivo_pushnotif_timestamp", false))){
                //jika timestamp berbeda dengan yang lama

                //save timestamp notification

                MivoPreferencesManager.getInstance().saveAsString("mivo_pushnotif_timestamp",""+Long.parseLong(timestampNotification));

                //load notification images, then show the notification
                new RetrieveIconPictureNotification().execute(iconUrlNotification);

            }
        }
        catch(Exception e){
            // Any failure in the comparison, saving or task start ends handling of this message
            // without a notification.
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }

    }

    /**
     * Icon exists from API 23 on, and showNotification calls this only inside its SDK_INT >= M
     * branch.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void setIcon(){
        iconOSabove23 = Icon.createWithResource(contextNotification,R.drawable.ic_m);
    }

    /**
     * Runs from RetrievePictureNotification.onPostExecute on the main thread once both downloads
     * have finished, and reads only the static fields. The id 124 is fixed, so each new
     * notification replaces the one still showing from an earlier message.
     */
    public void showNotification(){
        int notificationId = 124;

        try {
            // If the package cannot be found, the stack trace is printed and the tracking call is
            // skipped, but the notification still goes ahead.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            mivoAnswerKit.trackPushNotificationShowing(titleNotification, alertNotification, version);
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //google analytic
        // Obtain the shared Tracker instance.
        try {
            // Analytics failures are logged and do not stop the notification.
            MivoGoogleAnalytic googleAnalytic = new MivoGoogleAnalytic();
            googleAnalytic.initTracker(getApplicationContext());
            // Build and send an Event send to google analytic.
            googleAnalytic.onPushNotification(titleNotification, timestampNotification, "Showing", Boolean.FALSE);
        }catch(Exception e){
            Crashlytics.log(Log.ERROR, TAG, "error googleAnalytic"+e.getMessage());
        }

        //change activity to main activity
        intentNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 124 with FLAG_UPDATE_CURRENT makes a new message replace the extras of an
        // earlier pending intent with the same code. FLAG_ONE_SHOT lets the intent be sent only
        // once.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        contextNotification,
                        notificationId,
                        intentNotification,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
                );

        // The same Notification.Builder type is used on every API level, and the branches below
        // differ only in the small icon and in whether a large icon is set.
        Notification.Builder mBuilder =
                new Notification.Builder(contextNotification);

        // Big-picture style needs both a non-empty url and a decoded bitmap. Otherwise the alert
        // text is shown in big-text style.
        if (!urlNotification.equalsIgnoreCase("") && pictureNotification != null) {
            //check if picture not null
            Crashlytics.log(Log.INFO, TAG, "showNotification BigPictureStyle 1");
            Notification.BigPictureStyle bigPicStyle = new Notification.BigPictureStyle();
            bigPicStyle.bigPicture(pictureNotification);

            // Subtext is never null here after checkTimestampNotification, so only an empty
            // subtext makes the alert the summary line.
            if(subtextNotification == null || subtextNotification.equalsIgnoreCase("")){
                //when not have title show description
                bigPicStyle.setSummaryText(alertNotification);
            }

            bigPicStyle.setBigContentTitle(titleNotification);
            mBuilder.setStyle(bigPicStyle);

            Crashlytics.log(Log.INFO, TAG, "showNotification BigPictureStyle 2");
        } else {
            //when picture notification null
            Crashlytics.log(Log.INFO, TAG, "showNotification BigPictureStyle 3");
            // Used when the url is empty or the picture download produced no bitmap. The full
            // alert text shows when the notification is expanded.
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.bigText(alertNotification);
            mBuilder.setStyle(bigTextStyle);
            Crashlytics.log(Log.INFO, TAG, "showNotification BigPictureStyle 4");
        }

        if (mBuilder !=null) {
            try {
                Notification notification = null;
                // The small icon depends on API level: an Icon object from API 23, the drawable
                // resource id from API 21, and the mipmap image before that. On each level the
                // large icon is added only when the icon url is non-empty and its bitmap decoded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //if OS >= 23
                    setIcon();
                    // Both branches set the same title, texts, intent, sound and auto-cancel, and
                    // this one also sets the downloaded large icon.
                    if (!iconUrlNotification.equalsIgnoreCase("") && pictureIconNotification != null) {
                        //check if icon picture not null
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S>23 B 1");
                        notification = mBuilder.setSmallIcon(iconOSabove23)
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
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S>23 B 2");
                    } else {
                        //if icon picture null
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S>23 A 1");
                        notification = mBuilder
                                .setSmallIcon(iconOSabove23)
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
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S>23 A 2");
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Lollipop through API 22 pass the drawable resource id directly, since Icon
                    // is not available.
                    if (!iconUrlNotification.equalsIgnoreCase("") && pictureIconNotification != null) {
                        //check if icon picture not null
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S>21 B 1");
                        notification = mBuilder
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
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S>21 B 2");
                    } else {
                        //if icon picture null
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S>21 A 1");
                        notification = mBuilder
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
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S>21 A 2");
                    }
                } else {
                    // Below API 21 the mipmap image serves as the small icon.
                    if (!iconUrlNotification.equalsIgnoreCase("") && pictureIconNotification != null) {
                        //check if icon picture not null
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S<21 B 1");
                        notification = mBuilder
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
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S<21 B 2");
                    } else {
                        //if icon picture null
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S<21 A 1");
                        notification = mBuilder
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
                        Crashlytics.log(Log.INFO, TAG, "showNotification 0S<21 A 2");
                    }
                }

                // The sound, vibrate and lights defaults are combined in defaults.
                notification.defaults = Notification.DEFAULT_SOUND;//Sound
                // Defaults are set on the built notification, so system sound, vibration and
                // lights are OR-ed into one bit field after build.
                notification.defaults |= Notification.DEFAULT_VIBRATE;//Vibration
                notification.defaults |= Notification.DEFAULT_LIGHTS;

                // The priority field exists from API 16, and PRIORITY_MAX asks the system for the
                // most prominent display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notification.priority = Notification.PRIORITY_MAX;
                }

                // Runs before notify, so on API 24 and up the notification's views are built in
                // this process first.
                forceCreateNotificationViews(notification);

                // A failure to post is logged and not rethrown.
                try {
                    NotificationManager notificationManager =
                            (NotificationManager) contextNotification.getSystemService(NOTIFICATION_SERVICE);
                    Crashlytics.log(Log.INFO, TAG, "notificationManager");
                    notificationManager.notify(notificationId, notification);
                    Crashlytics.log(Log.INFO, TAG, "notificationManager notify");
                }catch (Exception e){
                    Crashlytics.log(Log.ERROR, TAG, "notificationManager.notify "+e.getMessage());
                }
            }catch (NullPointerException e){
                // A null met while building, such as a missing context, ends the method after
                // logging, with no notification posted.
                Crashlytics.log(Log.ERROR, TAG, "showNotification "+e.getMessage());
            }

        }
    }


    /**
     * Acts only on API 24 and up and when the app also targets 24 or higher. It recovers a builder
     * from the built notification and asks it for the content, big and heads-up views, plus the
     * public view through reflection. On older levels it only logs. It reads the static
     * contextNotification, so checkTimestampNotification must have run first.
     */
    static void forceCreateNotificationViews(Notification notification) {
        Notification.Builder builder = null;
        Crashlytics.log(Log.INFO, TAG, "forceCreateNotificationViews call 1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (contextNotification.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                builder = Notification.Builder.recoverBuilder(contextNotification, notification);
                Crashlytics.log(Log.INFO, TAG, "forceCreateNotificationViews call 2");
                builder.createContentView();
                builder.createBigContentView();
                builder.createHeadsUpContentView();

                Crashlytics.log(Log.INFO, TAG, "forceCreateNotificationViews call 3");
                // makePublicContentView is called through reflection
                try {
                    // getMethod finds only public methods by name. When it is absent,
                    // NoSuchMethodException is logged and the views built above stay in place.
                    Method makePublicContentViewMethod = Notification.Builder.class.getMethod("makePublicContentView");
                    makePublicContentViewMethod.invoke(builder);
                    Crashlytics.log(Log.INFO, TAG, "forceCreateNotificationViews call 4");
                } catch (NoSuchMethodException e) {
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                } catch (IllegalAccessException e) {
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                } catch (InvocationTargetException e) {
                    Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Closes a stream if one was opened. Errors from close are ignored so they cannot change the
     * download result.
     */
    private static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Second download: fetches the big picture from the message url on a background thread, then
     * posts the notification from onPostExecute on the main thread. As an inner class it calls
     * showNotification on the service instance that started the chain.
     */
    public class RetrievePictureNotification extends AsyncTask<String, Void, Bitmap> {

        protected Bitmap doInBackground(String... urls) {
            // Only the first url is used. A null or malformed url throws, the exception is caught,
            // and the picture stays null.
            String imageUrl = urls[0];
            InputStream stream = null;
            try {
                stream = new URL(imageUrl).openStream();
                // decodeStream returns null for data it cannot decode, and showNotification treats
                // that like a failed download.
                pictureNotification = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                e.getMessage();
                pictureNotification = null;
            } finally {
                // Closed whether or not the download succeeded.
                closeStream(stream);
            }
            try {
                return pictureNotification;
            } catch (Exception e) {
                e.getMessage();
                Log.d(TAG, "STEP render image RetrievePicture error " + e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(Bitmap result) {
            // Stores the result again on the main thread, where it is the same bitmap
            // doInBackground already wrote.
            pictureNotification = result;
            showNotification();
        }
    }


    /**
     * First download: fetches the large-icon bitmap from the message icon url, then starts
     * RetrievePictureNotification, so the picture download begins only after this one ends. A
     * failed icon download still continues the chain, with no large icon.
     */
    public class RetrieveIconPictureNotification extends AsyncTask<String, Void, Bitmap> {

        protected Bitmap doInBackground(String... urls) {

            String imageUrl = urls[0];

            InputStream stream = null;
            try {
                // A null or malformed icon url throws here, is caught, and leaves the icon null.
                stream = new URL(imageUrl).openStream();

                pictureIconNotification = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                e.getMessage();
                pictureIconNotification = null;
            } finally {
                closeStream(stream);
            }
            try {
                return pictureIconNotification;
            } catch (Exception e) {
                e.getMessage();
                Log.d(TAG, "STEP render image RetrieveIconPictureNotification error" + e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(Bitmap result) {
            pictureIconNotification = result;
            // Reads urlNotification only when the icon download finishes, so if another message
            // arrived meanwhile, that message's url is used.
            new RetrievePictureNotification().execute(urlNotification);

        }
    }

}
