/*
 * Base for IntentServices that re-run themselves on an inexact repeating elapsed-time alarm.
 * Subclasses supply the interval, the work and the intent that targets them. onHandleIntent
 * records the run time under the service name in MivoPreferencesManager before calling the work.
 * scheduleService uses that record, plus whether a PendingIntent exists for REQUEST_CODE, to
 * decide whether to keep, replace or create the alarm.
 */
package mivo.tv.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import mivo.tv.application.MivoApplication;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Base for classes that need to be scheduled to run repeatedly
 */
public abstract class MivoRepeatableService extends IntentService {
    /**
     * Intervals in milliseconds, all derived from one day. For example, INTERVAL_FIFTEEN_MINUTES
     * is 3,600,000 / 4 = 900,000.
     */
    public static final long INTERVAL_DAY = 24 * 3600 * 1000;
    public static final long INTERVAL_WEEK = 7 * INTERVAL_DAY;
    public static final long INTERVAL_HALF_DAY = INTERVAL_DAY / 2;
    public static final long INTERVAL_HOUR = INTERVAL_DAY / 24;
    public static final long INTERVAL_HALF_HOUR = INTERVAL_DAY / 48;
    public static final long INTERVAL_FIFTEEN_MINUTES = INTERVAL_HOUR / 4;
    public static final long INTERVAL_FIVE_MINUTE = INTERVAL_HOUR / 12;
    public static final long INTERVAL_ONE_MINUTE = INTERVAL_HOUR / 60;

    /**
     * Every subclass uses this request code, so PendingIntent lookups differ only by the intent
     * from getServiceIntent. Two services whose intents compare equal would share one alarm.
     */
    protected static final int REQUEST_CODE = 101;

    /**
     * Also the preference key that holds the last execution time, so each subclass needs a
     * distinct name.
     */
    private String serviceName;

    public boolean isReschedule() {
        return reschedule;
    }

    /**
     * When true, scheduleService cancels and recreates an existing alarm, just as a forced
     * reschedule does.
     */
    protected boolean reschedule;

    public MivoRepeatableService(String name) {
        super(name);
        serviceName = name;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The time is recorded before the work runs, so a run that throws still counts as
        // executed. Exceptions are printed and swallowed, and the alarm stays in place.
        try {
            recordExecutionTime();
            executeBackgroundService(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getMessage();
        }
    }

    protected void recordExecutionTime() {
        MivoPreferencesManager.getInstance().saveAsString(serviceName, "" + System.currentTimeMillis());
    }

    /**
     * Returns the stored run time, or 0 when nothing is stored; scheduleService treats 0 as never
     * run. A stored non-numeric string makes parseLong throw.
     */
    protected long getLastExecutionTime() {
        long lastExecutionTime;
        if (MivoPreferencesManager.getInstance().getAsString(serviceName, 0) != null) {
            Log.d("MivoRepeatableService", "Remote Config, getLastExecutionTime serviceName: success");
            lastExecutionTime = Long.parseLong(MivoPreferencesManager.getInstance().getAsString(serviceName, 0));
        } else {
            lastExecutionTime = 0;
            Log.d("MivoRepeatableService", "Remote Config, getLastExecutionTime serviceName: failed");
        }

        return lastExecutionTime;
    }

    protected String getServiceName() {
        return serviceName;
    }

    /**
     * When an alarm exists, a forced or reschedule request cancels and recreates it. A last run
     * older than twice the interval counts as missed, and a new alarm is set over the old one.
     * Otherwise nothing changes. Example: with an interval of 3,600,000 and a last run at
     * 10,000,000, a call at 17,200,001 is past 17,200,000 and reschedules. When no alarm exists,
     * one is created.
     */
    public void scheduleService(Context context, boolean forceReshedule) {
        if (isScheduled()) {
            if (forceReshedule || isReschedule()) {
                cancelSchedule();
            } else if (getLastExecutionTime() > 0 && System.currentTimeMillis() > getLastExecutionTime() + 2 * getRepeatingInterval()) {
                Log.d("MivoRepeatableService", "Remote Config, We somehow missed the scheduled execution, lets schedule now");
            } else {
                Log.d("MivoRepeatableService", "Remote Config, We are good");
                return;
            }
        }

        scheduleServiceImpl(context);
    }

    public void scheduleService() {
        scheduleService(getApplicationContext(), false);
    }

    /**
     * FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this request code and intent and
     * refreshes its extras. Setting an alarm with that same PendingIntent replaces the earlier
     * alarm.
     */
    protected void scheduleServiceImpl(Context context) {
        Intent intent = getServiceIntent(context);
        PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long triggerInterval = getRepeatingInterval();

        scheduleAlarm(alarm, pendingIntent, triggerInterval);
    }

    /**
     * The first run fires one interval from now on the elapsed-realtime clock, which keeps
     * counting during sleep and wakes the device. Inexact repeating lets the system batch runs, so
     * they can drift.
     */
    protected void scheduleAlarm(AlarmManager alarm, PendingIntent pendingIntent, long triggerInterval) {
        alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + triggerInterval, triggerInterval, pendingIntent);
    }

    /**
     * FLAG_NO_CREATE only looks up an existing PendingIntent, so this reports whether one is
     * registered without creating one.
     */
    protected boolean isScheduled() {
        Intent intent = getServiceIntent(getApplicationContext());
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), REQUEST_CODE, intent,
                PendingIntent.FLAG_NO_CREATE);

        return pendingIntent != null;
    }

    protected void cancelSchedule() {
        Intent intent = getServiceIntent(getApplicationContext());
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), REQUEST_CODE, intent,
                PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            AlarmManager alarm = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pendingIntent);
        }
    }

    protected abstract long getRepeatingInterval();

    protected abstract void executeBackgroundService(Intent intent) throws Exception;

    protected abstract Intent getServiceIntent(Context context);

    /**
     * Falls back to MivoApplication.getContext() when the service's own context is null or the
     * lookup throws. That happens when scheduleService is called on an instance the system never
     * attached, such as new MivoUpdateNotificationService() in MivoAlarmReceiver.
     */
    @Override
    public Context getApplicationContext() {
        Context applicationContext;

        try {
            if(super.getApplicationContext() != null){
                applicationContext = super.getApplicationContext();
            }else{
                applicationContext = MivoApplication.getContext();
            }
        } catch (Exception e) {
            applicationContext = MivoApplication.getContext();
        }
        return applicationContext;
    }
}
