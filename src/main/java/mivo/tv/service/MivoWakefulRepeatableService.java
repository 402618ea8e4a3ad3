/*
 * Adds alarm wake handling to MivoRepeatableService: each run is handed to the superclass, and the
 * wakeful intent is completed afterwards even if the run throws. Subclasses supply
 * getServiceIntent, and that same intent builds the receiver intent and finds the scheduled
 * PendingIntent for isScheduled and cancelSchedule.
 */
package mivo.tv.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public abstract class MivoWakefulRepeatableService extends MivoRepeatableService {


	public MivoWakefulRepeatableService(String name)
	{
		super(name);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
	    // Exceptions are logged, not rethrown, so completeWakefulIntent in finally is always
	    // reached.
	    try {
	        super.onHandleIntent(intent);
	    } catch (Exception e) {
	    	Crashlytics.log(Log.ERROR, "MivoWakefulRepeatableService", e.getMessage());
	    } finally {
	    	try {
	    		MivoAlarmReceiver.completeWakefulIntent(intent);
	    	} catch (Exception e) {
	    		Crashlytics.log(Log.ERROR, "MivoWakefulRepeatableService", e.getMessage());
	    	}
	    }
	}
	
	protected Intent getAlarmReceiverIntent(Context context)
	{
		Intent intent = new Intent(context, MivoAlarmReceiver.class);
		Intent serviceIntent = getServiceIntent(context);
		// The data URI holds the service class name, so receiver intents for different services
		// differ under Intent.filterEquals, which ignores extras.
		intent.setData(Uri.fromParts("execService", serviceIntent.getComponent().getClassName(), null));
		intent.putExtra(MivoAlarmReceiver.EXTRA_SERVICE, serviceIntent.getComponent().getClassName());
		return intent;
	}
	
	@Override
	protected boolean isScheduled()
	{
		// This must use the same REQUEST_CODE and intent as the scheduled alarm.
		// FLAG_NO_CREATE returns null instead of creating one.
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), REQUEST_CODE, getServiceIntent(getApplicationContext()), PendingIntent.FLAG_NO_CREATE);
		return (pendingIntent != null);
	}
	
	@Override
	protected void cancelSchedule()
	{
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), REQUEST_CODE, getServiceIntent(getApplicationContext()), PendingIntent.FLAG_NO_CREATE);
		// A null result means no alarm is scheduled, so there is nothing to cancel.
		if (pendingIntent != null)
		{
			AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
			am.cancel(pendingIntent);
		}
	}
}
