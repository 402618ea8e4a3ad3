/*
 * Accepts broadcasts as an Android BroadcastReceiver; onReceive takes no action, so each delivered
 * intent is dropped.
 */
package mivo.tv.ui.inapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MivoFortumoReceiver extends BroadcastReceiver {
    private  static String TAG = "PaymentStatusReceiver";


    @Override
    public void onReceive(Context context, Intent data) {
    }
}
