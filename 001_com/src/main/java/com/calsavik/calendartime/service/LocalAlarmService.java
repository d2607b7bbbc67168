/*
 * Schedules, persists, cancels and restores alarms through AlarmManager, and handles their firing
 * as queued background work. scheduleAlarm can save an alarm's settings as JSON in shared
 * preferences, then registers a broadcast PendingIntent keyed by the request code. When the alarm
 * fires, LocalAlarmBroadcastReceiver calls enqueue, and onHandleWork passes the intent to the
 * dispatcher on a background thread. restoreAlarms reads the saved ID set back and reschedules
 * each entry, and LOCK serializes every read-modify-write of that set.
 */
package com.calsavik.calendartime.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;
import androidx.core.os.BuildCompat;

import com.calsavik.calendartime.AlarmIntentDispatcher;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.receiver.LocalAlarmBroadcastReceiver;
import com.calsavik.calendartime.receiver.RebootBroadcastReceiver;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LocalAlarmService extends SafeJobIntentService {
    public static List<Intent> pendingIntents = Collections.synchronizedList(new LinkedList<>());
    public static final String TAG = "LocalAlarmService";
    /**
     * Job ID passed to enqueueWork; JobIntentService needs the same ID on every enqueue for this
     * service class.
     */
    public static final int JOB_ID = 1984;
    public static final String PERSISTENT_ALARM_IDS_KEY = "persistent_alarm_ids";
    public static final String PREFS_NAME = "io.flutter.android_alarm_manager_plugin";
    // Guards the persisted alarm data against concurrent access.
    public static final Object LOCK = new Object();

    /**
     * Stores the settings under alarmKey(requestCode) and records the code in the ID set. Saving
     * the same code again overwrites its JSON and leaves a single set entry; for example, code 7
     * writes key android_alarm_manager/persistent_alarm_7 and adds "7".
     */
    public static void saveAlarm(
            Context context,
            int requestCode,
            boolean alarmClock,
            boolean allowWhileIdle,
            boolean repeating,
            boolean exact,
            boolean wakeup,
            long startMillis,
            long intervalMillis,
            long callbackHandle) {
        HashMap<String, Object> alarmSettings = new HashMap<>();
        alarmSettings.put("alarmClock", alarmClock);
        alarmSettings.put("allowWhileIdle", allowWhileIdle);
        alarmSettings.put("repeating", repeating);
        alarmSettings.put("exact", exact);
        alarmSettings.put("wakeup", wakeup);
        alarmSettings.put("startMillis", startMillis);
        alarmSettings.put("intervalMillis", intervalMillis);
        alarmSettings.put("callbackHandle", callbackHandle);
        JSONObject json = new JSONObject(alarmSettings);
        String key = alarmKey(requestCode);

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (LOCK) {
            Set<String> alarmIds = prefs.getStringSet(PERSISTENT_ALARM_IDS_KEY, null);
            if (alarmIds == null) {
                alarmIds = new HashSet<String>();
            }
            // An empty or absent set means no alarm has been persisted yet, so this first alarm
            // enables the receiver that restores alarms after a reboot.
            if (alarmIds.isEmpty()) {
                RebootBroadcastReceiver.enableReceiver(context);
            }
            alarmIds.add(Integer.toString(requestCode));
            // The JSON and the updated ID set go through one editor, so both change together;
            // apply writes them to disk asynchronously.
            prefs.edit()
                    .putString(key, json.toString())
                    .putStringSet(PERSISTENT_ALARM_IDS_KEY, alarmIds)
                    .apply();
        }
    }

    /**
     * Clears the saved entry first, then rebuilds a PendingIntent with the same receiver class and
     * request code. Intent matching ignores extras, so this matches the one scheduleAlarm
     * registered, and cancel removes that alarm.
     */
    public static void cancelAlarm(Context context, int requestCode) {
        removeAlarm(context, requestCode);

        Intent alarm = new Intent(context, LocalAlarmBroadcastReceiver.class);
        // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added there. FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces
        // its extras.
        int flags = BuildCompat.isAtLeastS()
                ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarm, flags);
        if (pendingIntent == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    public static void removeAlarm(Context context, int requestCode) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (LOCK) {
            Set<String> alarmIds = prefs.getStringSet(PERSISTENT_ALARM_IDS_KEY, null);
            String idStr = Integer.toString(requestCode);
            // An unknown code returns without writing anything, so removing the same code a second
            // time changes nothing.
            if (alarmIds == null || !alarmIds.contains(idStr)) {
                return;
            }
            alarmIds.remove(idStr);
            String key = alarmKey(requestCode);
            prefs.edit()
                    .remove(key)
                    .putStringSet(PERSISTENT_ALARM_IDS_KEY, alarmIds)
                    .apply();
            // Disables the reboot receiver once the last persisted alarm is removed, mirroring the
            // enable step in saveAlarm.
            if (alarmIds.isEmpty()) {
                RebootBroadcastReceiver.disableReceiver(context);
            }
        }
    }

    public static void enqueue(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, LocalAlarmService.class, JOB_ID, intent);
    }

    public static String alarmKey(int requestCode) {
        return "android_alarm_manager/persistent_alarm_" + Integer.toString(requestCode);
    }

    public static void handleIntent(Intent intent) {
        AlarmIntentDispatcher.INSTANCE.dispatch(intent);
    }

    public static void restoreAlarms(Context context) {
        synchronized (LOCK) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            Set<String> alarmIds = prefs.getStringSet(PERSISTENT_ALARM_IDS_KEY, null);
            if (alarmIds == null) {
                // No persistent alarms are scheduled.
                return;
            }
            // IDs were written with Integer.toString, so each one parses back to its request code.
            // An ID with no JSON entry is skipped, and one whose JSON lacks a field reaches the
            // empty catch and is not rescheduled.
            for (String idStr : alarmIds) {
                int id = Integer.parseInt(idStr);

                String key = alarmKey(id);
                String alarmInfo = prefs.getString(key, null);
                if (alarmInfo != null) {
                    try {
                        JSONObject json = new JSONObject(alarmInfo);
                        boolean alarmClock = json.getBoolean("alarmClock");
                        boolean allowWhileIdle = json.getBoolean("allowWhileIdle");
                        boolean repeating = json.getBoolean("repeating");
                        boolean exact = json.getBoolean("exact");
                        boolean wakeup = json.getBoolean("wakeup");
                        long startMillis = json.getLong("startMillis");
                        long intervalMillis = json.getLong("intervalMillis");
                        long callbackHandle = json.getLong("callbackHandle");
                        // shouldRestore is false because the entry is already saved, so
                        // rescheduling does not write it again.
                        scheduleAlarm(
                                context,
                                id,
                                alarmClock,
                                allowWhileIdle,
                                repeating,
                                exact,
                                wakeup,
                                startMillis,
                                intervalMillis,
                                false,
                                callbackHandle);
                    } catch (JSONException e) {
                    }
                }
            }
        }
    }

    /**
     * Registers one alarm whose broadcast carries the request code as id, plus the callbackHandle
     * extra. Registering the same code again replaces the earlier alarm, because the PendingIntent
     * matches. With shouldRestore true, the settings are persisted first so that restoreAlarms can
     * bring the alarm back.
     */
    public static void scheduleAlarm(
            Context context,
            int requestCode,
            boolean alarmClock,
            boolean allowWhileIdle,
            boolean repeating,
            boolean exact,
            boolean wakeup,
            long startMillis,
            long intervalMillis,
            boolean shouldRestore,
            long callbackHandle) {
        if (shouldRestore) {
            saveAlarm(
                    context,
                    requestCode,
                    alarmClock,
                    allowWhileIdle,
                    repeating,
                    exact,
                    wakeup,
                    startMillis,
                    intervalMillis,
                    callbackHandle);
        }

        Intent alarm = new Intent(context, LocalAlarmBroadcastReceiver.class);
        alarm.putExtra("id", requestCode);
        alarm.putExtra("callbackHandle", callbackHandle);
        int flags = BuildCompat.isAtLeastS()
                ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarm, flags);
        // Both RTC types take startMillis as wall-clock epoch milliseconds; the WAKEUP variant
        // also wakes the device when the alarm fires.
        int alarmType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // alarmClock takes precedence over every other flag, then exact, then repeating, then
        // allowWhileIdle. For example, exact true, repeating false and allowWhileIdle true selects
        // setExactAndAllowWhileIdle. intervalMillis is used only on the two repeating paths.
        if (alarmClock) {
            AlarmManagerCompat.setAlarmClock(am, startMillis, pendingIntent, pendingIntent);
        } else if (exact) {
            if (repeating) {
                am.setRepeating(alarmType, startMillis, intervalMillis, pendingIntent);
            } else if (allowWhileIdle) {
                AlarmManagerCompat.setExactAndAllowWhileIdle(am, alarmType, startMillis, pendingIntent);
            } else {
                AlarmManagerCompat.setExact(am, alarmType, startMillis, pendingIntent);
            }
        } else {
            if (repeating) {
                am.setInexactRepeating(alarmType, startMillis, intervalMillis, pendingIntent);
            } else if (allowWhileIdle) {
                AlarmManagerCompat.setAndAllowWhileIdle(am, alarmType, startMillis, pendingIntent);
            } else {
                am.set(alarmType, startMillis, pendingIntent);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleWork(@NonNull final Intent intent) {
        // Dispatch goes through TaskExecutor rather than being called directly in this method,
        // and this method waits for it to finish.
        final CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.INSTANCE.runInBackground(() -> {
            // The finally releases the latch even when dispatch throws, so an exception does not
            // leave the job thread waiting.
            try {
                handleIntent(intent);
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and restoring the flag lets the caller see it; the
            // background dispatch may still be running at that point.
            Thread.currentThread().interrupt();
        }
    }
}
