/*
 * Checks two OneSignal paths. Extender intents carrying a json_payload are posted as notifications
 * whose id is stored under mivo_id_onesignal_pushnotif, coloured with the accent F37021 and tagged
 * LastNotifReceived. A second message replaces the first, leaving one notification. Opening a
 * result through OneSignal.handleOpened starts MivoMainActivity with the order id and title
 * extras, and two opens set the TotalNotifOpened tag to "2".
 */
package mivo.tv.onesignal;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.atomic.AtomicReference;

import mivo.tv.service.PushHost;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.ui.login.LoginTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The extender service shows a OneSignal message in the app's accent colour and keeps only the
 * latest one; the handlers the application registers tag a received message and open the home
 * screen with the notify extras for an opened one, counting the opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoOneSignalTest {

    /**
     * Application context used to reach the NotificationManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The title is written twice, at the top level and in custom.a, and the id goes in custom.i.
     * message("n-1", "Sale") gives {"title":"Sale","alert":"Tap to
     * watch","custom":{"i":"n-1","a":{"title":"Sale","timestamp":"1700000300"}}}. Titles are
     * inserted unescaped, so they must contain no quotes or backslashes.
     */
    private static Intent message(String id, String title) {
        return new Intent("com.onesignal.NotificationExtender").putExtra("json_payload",
                "{\"title\":\"" + title + "\",\"alert\":\"Tap to watch\",\"custom\":{\"i\":\"" + id
                        + "\",\"a\":{\"title\":\"" + title + "\",\"timestamp\":\"1700000300\"}}}");
    }

    @Test
    public void extenderShowsTheLatestMessageInAccentColourAndTagsIt() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        PushHost.start(message("n-1", "Sale"));
        // -1 is taken to mean that no notification id has been stored yet.
        LoginTestSupport.await(() -> MivoPreferencesManager.getInstance().getInt("mivo_id_onesignal_pushnotif") != -1);
        int first = MivoPreferencesManager.getInstance().getInt("mivo_id_onesignal_pushnotif");
        // The notification is looked up by the stored id, not by a fixed number as in the other
        // push tests.
        Notification shown = notifications.getNotification(first);
        assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));
        // the accent colour (orange F37021; the platform makes it opaque and may tune it for contrast)
        assertEquals(0xF3, Color.red(shown.color));
        // Green (0x70) is not compared; only the red and blue bytes are checked.
        assertEquals(0x21, Color.blue(shown.color));
        AtomicReference<JSONObject> tags = new AtomicReference<>();
        // tags.get() is read on the next line, so the callback must have run by the time getTags
        // returns.
        OneSignal.getTags(tags::set);
        assertNotNull(tags.get().optString("LastNotifReceived", null));

        PushHost.start(message("n-2", "Flash sale"));
        // Waits until the stored id differs from the first message's id.
        LoginTestSupport.await(() -> MivoPreferencesManager.getInstance().getInt("mivo_id_onesignal_pushnotif") != first);
        // The first notification is gone and exactly one remains, so the newer message replaced
        // the older one rather than stacking on it.
        assertNull(notifications.getNotification(first));
        assertEquals(1, notifications.size());
    }

    @Test
    public void openedMessageOpensHomeWithItsExtrasAndCountsTheOpens() throws Exception {
        // Only additionalData is set: title, order_id and timestamp.
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification.payload.additionalData = new JSONObject()
                .put("title", "Your order").put("order_id", "88").put("timestamp", "1700000400");

        OneSignal.handleOpened(opened);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mivo.tv.ui.main.MivoMainActivity", home.getComponent().getClassName());
        // order_id "88" arrives under notifyOrderId and the title under notifyTitle.
        assertEquals("88", home.getStringExtra(MivoConstant.notifyOrderId));
        assertEquals("Your order", home.getStringExtra(MivoConstant.notifyTitle));

        // The same result opened a second time; with two opens in this test the tag reads the
        // string "2".
        OneSignal.handleOpened(opened);
        AtomicReference<JSONObject> tags = new AtomicReference<>();
        OneSignal.getTags(tags::set);
        assertEquals("2", tags.get().getString("TotalNotifOpened"));
    }
}
