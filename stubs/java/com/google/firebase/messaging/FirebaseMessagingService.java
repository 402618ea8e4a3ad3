// Stand-in for Firebase Cloud Messaging's service (FCM delivery needs its maker's servers): the base
// of the app's messaging service. The host (system or test) starts it as the SDK's receiver does:
// an intent with action com.google.firebase.MESSAGING_EVENT whose extras are the message ("from" is
// the sender, every other string extra a data entry) reaches onMessageReceived; action
// com.google.firebase.messaging.NEW_TOKEN with extra "token" reaches onNewToken. Handled on the
// starting thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) { }

    public void onNewToken(String token) { }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!"from".equals(key) && value instanceof String) data.put(key, (String) value);
            }
            onMessageReceived(new RemoteMessage(extras.getString("from"), data));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
