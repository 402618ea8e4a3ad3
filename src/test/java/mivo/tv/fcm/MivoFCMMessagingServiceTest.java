/*
 * Feeds FCM intents through PushHost and checks what they leave behind. A data message yields
 * notification 124 with its title and text, stores its timestamp under mivo_pushnotif_timestamp,
 * and carries a tap intent that opens MivoMainActivity with the partner, gig and timestamp extras.
 * A token-refresh event run after PushHost.login ends with the token flagged as registered and
 * stored equal to FirebaseInstanceId's token. The notification's defaults are exactly sound,
 * vibration and lights. Results are polled with LoginTestSupport.await rather than read at once.
 */
package mivo.tv.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import mivo.tv.service.PushHost;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.ui.login.LoginTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An FCM data message becomes notification 124, whose tap opens the home screen with the
 * message's notify extras; a refreshed token is registered with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoFCMMessagingServiceTest {

    /**
     * Robolectric's application context, used here to reach the NotificationManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void dataMessageBecomesANotificationThatOpensHome() throws Exception {
        // a message without picture or icon addresses: a text notification
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "mivo-sender")
                .putExtra("title", "Quiz tonight")
                .putExtra("alert", "Join the evening quiz at eight")
                .putExtra("timestamp", "1700000000")
                .putExtra("video_partner_id", "2")
                .putExtra("gig_id", "5");
        PushHost.start(message);

        // The shadow lets the test look up posted notifications by id.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls until id 124 exists; its contents are checked only afterwards.
        LoginTestSupport.await(() -> notifications.getNotification(124) != null);
        Notification shown = notifications.getNotification(124);
        assertEquals("Quiz tonight", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Join the evening quiz at eight", shown.extras.getString(Notification.EXTRA_TEXT));
        // The message's "timestamp" extra is kept as the same string, "1700000000".
        assertEquals("1700000000", MivoPreferencesManager.getInstance().getAsString("mivo_pushnotif_timestamp", false));

        // getSavedIntent returns the intent wrapped in the PendingIntent, so its extras can be
        // checked without firing the tap.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("mivo.tv.ui.main.MivoMainActivity", tap.getComponent().getClassName());
        // The message's "video_partner_id" and "gig_id" come back under the MivoConstant keys: "2"
        // and "5" here.
        assertEquals("2", tap.getStringExtra(MivoConstant.notifyVideoPartnerId));
        assertEquals("5", tap.getStringExtra(MivoConstant.notifyGigId));
        assertEquals("1700000000", tap.getStringExtra(MivoConstant.notifyTimestamp));
    }

    @Test
    public void refreshedTokenIsRegisteredWithTheServer() throws Exception {
        // Login runs before the refresh event is started; the flag awaited below is read only
        // after that event.
        PushHost.login();

        PushHost.start(new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT));

        // Waits until the flag turns true, then compares the stored token with the instance id's
        // current token.
        LoginTestSupport.await(() -> MivoPreferencesManager.getInstance().getAlreadyRegisteredFCMTokenToMivoServer());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), MivoPreferencesManager.getInstance().getFCMToken());
    }

    @Test
    public void notificationSoundsVibratesAndLights() throws Exception {
        // Without partner or gig extras, the message still has to produce notification 124.
        PushHost.start(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "mivo-sender")
                .putExtra("title", "Quiz tonight")
                .putExtra("alert", "Join the evening quiz at eight")
                .putExtra("timestamp", "1700000000"));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        LoginTestSupport.await(() -> notifications.getNotification(124) != null);
        // 1 | 2 | 4 gives 7, which differs from DEFAULT_ALL, so exact equality means these three
        // flags and no others.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS,
                notifications.getNotification(124).defaults);
    }
}
