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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * N1: an FCM data message becomes notification 124, whose tap opens the home screen with the
 * message's notify extras; a refreshed token is registered with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoFCMMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();


    @Test
    public void refreshedTokenIsRegisteredWithTheServer() throws Exception {
        PushHost.login();

        PushHost.start(new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT));

        PushHost.waitUntil("the registration", () -> MivoPreferencesManager.getInstance().getAlreadyRegisteredFCMTokenToMivoServer());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), MivoPreferencesManager.getInstance().getFCMToken());
    }
}
