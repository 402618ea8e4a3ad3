/*
 * Runs GCM intents through PushHost. A token refresh clears the "already registered" flag, starts
 * MivoGCMRegistrationIntentService, and running that intent stores the token InstanceID gives for
 * the app's project number. A GCM message whose JSON sits under the "default" extra yields
 * notification 124 with the title, the aps.alert text and a tap intent to MivoMainActivity
 * carrying the partner id. Delivering the same message again, with the same timestamp, posts
 * nothing.
 */
package mivo.tv.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import mivo.tv.R;
import mivo.tv.service.PushHost;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.ui.login.LoginTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A GCM token refresh starts the registration service, which gets and keeps the GCM token and
 * asks for push registration; a GCM message (JSON under "default") becomes notification 124, and
 * the same message again (same timestamp) is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoGCMListenerServiceTest {

    /**
     * Application context for InstanceID and the NotificationManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenRefreshRegistersTheGcmToken() throws Exception {
        // The flag starts out true, so the assertFalse below shows the refresh cleared it.
        MivoPreferencesManager.getInstance().saveAlreadyRegisteredGCMTokenToMivoServer(true);

        PushHost.start(new Intent(InstanceIDListenerService.ACTION_INSTANCE_ID));
        // Checked right after start with no await, so the flag must already be cleared when start
        // returns.
        assertFalse(MivoPreferencesManager.getInstance().getAlreadyRegisteredGCMTokenToMivoServer());

        // Robolectric records started services without running them, so the registration intent is
        // taken from the application shadow and run explicitly through PushHost.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MivoGCMRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        PushHost.start(registration);

        // Same project number and "GCM" scope (no extras bundle) as the service, so both get the
        // same token.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.project_number), "GCM", null);
        LoginTestSupport.await(() -> token.equals(MivoPreferencesManager.getInstance().getGCMToken()));
    }

    @Test
    public void messageBecomesANotificationOnceAndOpensHome() throws Exception {
        // The title is at the top level and the body under aps.alert; url and icon_url are empty
        // strings.
        String json = "{\"title\":\"New video\",\"aps\":{\"alert\":\"Fried rice in ten minutes\"},"
                + "\"timestamp\":\"1700000100\",\"video_partner_id\":\"3\",\"url\":\"\",\"icon_url\":\"\"}";
        // The whole payload travels as one string extra named "default".
        Intent message = new Intent(GcmListenerService.ACTION_RECEIVE).putExtra("from", "mivo-sender").putExtra("default", json);
        PushHost.start(message);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        LoginTestSupport.await(() -> notifications.getNotification(124) != null);
        Notification shown = notifications.getNotification(124);
        assertEquals("New video", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fried rice in ten minutes", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("mivo.tv.ui.main.MivoMainActivity", tap.getComponent().getClassName());
        assertEquals("3", tap.getStringExtra(MivoConstant.notifyVideoPartnerId));

        // delivered twice: the second copy has the saved timestamp and shows nothing
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The same Intent object is delivered again, so its timestamp, 1700000100, equals the one
        // the first delivery saved.
        PushHost.start(message);
        // There is nothing to await when nothing should appear, so settle lets pending work finish
        // before the check.
        PushHost.settle();
        // cancelAll removed the first notification, so null means the second delivery posted
        // nothing.
        assertNull(notifications.getNotification(124));
    }
}
