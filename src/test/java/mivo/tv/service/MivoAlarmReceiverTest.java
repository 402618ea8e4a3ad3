package mivo.tv.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import mivo.tv.util.common.MivoPreferencesManager;
import stubserver.StubServer;
import stubserver.TrendingForTests;
import mivo.tv.ui.login.LoginTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On boot the alarm receiver sets the update notification five minutes ahead and arms the
 * five-minute service alarm once (the login screen's minute alarm finds it armed); when the alarm
 * runs the service after the due time, with the app closed, the top trending video becomes
 * notification 134, whose tap opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoAlarmReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void bootArmsTheUpdateAlarmOnce() {
        long before = System.currentTimeMillis();
        boot();

        long due = Long.parseLong(MivoPreferencesManager.getInstance().getAsString("mivo_update_notification", false));
        assertTrue(due >= before + 300000 && due <= System.currentTimeMillis() + 300000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm armed = alarms.getScheduledAlarms().get(0);
        assertEquals(300000, armed.interval);
        assertEquals(MivoUpdateNotificationService.class.getName(),
                shadowOf(armed.operation).getSavedIntent().getComponent().getClassName());

        // a minute later the login screen's alarm reaches the receiver: the armed alarm stays as it is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        app.sendBroadcast(new Intent(app, MivoAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(armed.triggerAtTime, alarms.getScheduledAlarms().get(0).triggerAtTime);
    }

    @Test
    public void dueAlarmShowsTheTopVideoWhileTheAppIsClosed() throws Exception {
        StubServer.start();
        Notification shown = dueAlarmNotification();
        assertEquals("Quiz night recap", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("mivo.tv.ui.main.MivoMainActivity", tap.getComponent().getClassName());
        assertEquals("true", tap.getStringExtra("fromClickNotifTopVideo"));
        // the next one is due in three days
        long next = Long.parseLong(MivoPreferencesManager.getInstance().getAsString("mivo_update_notification", false));
        assertTrue(next > System.currentTimeMillis() + Duration.ofDays(3).toMillis() - 60000);
    }

    @Test
    public void dueAlarmWithNothingTrendingShowsTheDefaultTopVideo() throws Exception {
        // the server answers an empty trending list
        TrendingForTests.none();
        try {
            assertEquals("Top Video Mivo", dueAlarmNotification().extras.getString(Notification.EXTRA_TITLE));
        } finally {
            StubServer.reset();
        }
    }

    /** The device boots: the system's broadcast reaches the alarm receiver. */
    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After boot, with the update notification already due, the alarm goes off and its service
     * runs; the notification 134 it shows, waiting for it.
     */
    private Notification dueAlarmNotification() throws Exception {
        boot();
        MivoPreferencesManager.getInstance().saveAsString("mivo_update_notification", "" + (System.currentTimeMillis() - 1000));

        // the alarm goes off and starts the service
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        PushHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        LoginTestSupport.await(() -> notifications.getNotification(134) != null);
        return notifications.getNotification(134);
    }
}
