/*
 * Stores, schedules, cancels and runs the app's alarms. scheduleAlarm turns a set of flags into an
 * AlarmManager call whose PendingIntent targets AlarmBroadcastReceiver, using the alarm id as
 * request code. It can also store the settings as JSON in SharedPreferences, so that
 * rescheduleFromPrefs can rebuild them after boot. The stored id set is read and rewritten under
 * LOCK. RebootBroadcastReceiver is enabled when an alarm is stored and disabled when removal or
 * pruning empties the set. When an alarm fires, the receiver enqueues its intent here, and
 * onHandleWork binds TimeService and runs the task for built-in levels one to four.
 */
package com.calsavik.calendartime.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.SafeJobIntentService;
import androidx.core.os.BuildCompat;

import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.Logger;
import com.calsavik.calendartime.AppContextHolder;
import com.calsavik.calendartime.CommonExtKt;
import com.calsavik.calendartime.WidgetDataManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.receiver.AlarmBroadcastReceiver;
import com.calsavik.calendartime.receiver.RebootBroadcastReceiver;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闹钟调度服务。
 */
public class AlarmScheduleService extends SafeJobIntentService {

    public static final String TAG = "AlarmScheduleService";

    public static final String PREFS_NAME = "io.flutter.android_alarm_manager_plugin";
    public static final String PERSISTENT_IDS_KEY = "persistent_alarm_ids";
    /**
     * Every intent is enqueued under this one job id.
     */
    public static final int JOB_ID = 1984;
    /**
     * Guards the read-modify-write of the stored id set, so concurrent persist, unpersist and
     * reschedule calls cannot overwrite each other's changes.
     */
    public static final Object LOCK = new Object();
    public static List<Intent> queue = Collections.synchronizedList(new LinkedList<>());

    public static void enqueue(Context context, Intent intent) {
        // The intent is delivered to onHandleWork later; it is not processed on the caller's
        // thread.
        enqueueWork(context, AlarmScheduleService.class, JOB_ID, intent);
    }

    public static String persistKey(int id) {
        // Builds the per-alarm key for the JSON settings. For example, id 7 gives
        // "android_alarm_manager/persistent_alarm_7", while the id set holds the same number as
        // the string "7".
        return "android_alarm_manager/persistent_alarm_" + Integer.toString(id);
    }

    public static String alarmClockTag() {
        return "setAlarmClock";
    }

    public static Set<String> loadIdSet(SharedPreferences prefs) {
        // Returns a fresh mutable copy, or an empty set when nothing is stored, because the set
        // SharedPreferences returns must not be changed in place.
        Set<String> storedIds = prefs.getStringSet(PERSISTENT_IDS_KEY , null);
        return storedIds == null ? new HashSet<>() : new HashSet<>(storedIds);
    }

    public static SharedPreferences.Editor putIdSet(SharedPreferences.Editor editor, Set<String> ids) {
        // Writes a copy, so the stored value is not the same object that callers go on changing.
        return editor.putStringSet(PERSISTENT_IDS_KEY, new HashSet<>(ids));
    }

    public static void rescheduleFromPrefs(Context context) {
        synchronized (LOCK) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            Set<String> ids = loadIdSet(prefs);
            // With no stored ids there is nothing to restore, and the receiver state is left as it
            // is.
            if (ids.isEmpty()) return;
            boolean changed = false;
            // The editor is created on the first removal, so a pass that drops nothing writes
            // nothing.
            SharedPreferences.Editor editor = null;
            for (Iterator<String> iterator = ids.iterator(); iterator.hasNext();) {
                String idStr = iterator.next();
                int id = Integer.parseInt(idStr);
                String key = persistKey(id);
                String json = prefs.getString(key, null);
                // An id is dropped from the set, along with its key, when its JSON is missing, its
                // condition now fails, or its JSON cannot be read. Removal goes through the
                // iterator because the set is being iterated.
                if (json == null) {
                    iterator.remove();
                    if (editor == null) editor = prefs.edit();
                    editor.remove(key);
                    changed = true;
                    continue;
                }
                if (!canRun(context, id)) {
                    iterator.remove();
                    if (editor == null) editor = prefs.edit();
                    editor.remove(key);
                    changed = true;
                    continue;
                }
                try {
                    JSONObject data = new JSONObject(json);
                    boolean alarmClock = data.getBoolean("alarmClock");
                    boolean allowWhileIdle = data.getBoolean("allowWhileIdle");
                    boolean repeating = data.getBoolean("repeating");
                    boolean exact = data.getBoolean("exact");
                    boolean wakeup = data.getBoolean("wakeup");
                    long startMillis = data.getLong("startMillis");
                    long intervalMillis = data.getLong("intervalMillis");
                    long callbackHandle = data.getLong("callbackHandle");

                    // rescheduleOnReboot is false because the settings are already stored.
                    // Persisting again would rewrite the preferences this loop is reading.
                    scheduleAlarm(context, id, alarmClock, allowWhileIdle, repeating, exact, wakeup, startMillis, intervalMillis, false, callbackHandle);
                } catch (JSONException ignored) {
                    iterator.remove();
                    if (editor == null) editor = prefs.edit();
                    editor.remove(key);
                    changed = true;
                }
            }
            if (changed && editor != null) {
                // The pruned set is written once, after the loop. If pruning emptied it, the boot
                // receiver is disabled because nothing is left to restore.
                putIdSet(editor, ids).apply();
                if (ids.isEmpty()) {
                    RebootBroadcastReceiver.disableReceiver(context);
                }
            }
        }
    }

    public static boolean isBuiltInAlarm(int id) {
        TimeService.Companion companion = TimeService.Companion;
        // Levels one to four are the built-in alarms that need the network. Level five, the widget
        // alarm, is checked separately in canRun.
        return id == companion.getLevelOne()
                || id == companion.getLevelTwo()
                || id == companion.getLevelThree()
                || id == companion.getLevelFour();
    }

    public static void scheduleAlarm(Context context, int id, boolean alarmClock, boolean allowWhileIdle, boolean repeating, boolean exact, boolean wakeup, long startMillis, long intervalMillis, boolean rescheduleOnReboot, long callbackHandle) {
        // Persisting happens before the AlarmManager call, so the stored entry exists even if
        // scheduling below fails.
        if (rescheduleOnReboot) {
            persistAlarm(context, id, alarmClock, allowWhileIdle, repeating, exact, wakeup, startMillis, intervalMillis, callbackHandle);
        }

        // The request code equals the id, so each id owns one PendingIntent slot.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent, and AlarmManager
        // replaces an alarm already set with an equal PendingIntent, so rescheduling an id
        // supersedes it rather than adding a second alarm.
        Intent alarmIntent = new Intent(context, AlarmBroadcastReceiver.class);
        alarmIntent.putExtra("id", id);
        alarmIntent.putExtra("callbackHandle", callbackHandle);
        PendingIntent pendingIntent;
        if (BuildCompat.isAtLeastS()) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            pendingIntent =  PendingIntent.getBroadcast(context, id, alarmIntent, flags);
        }else{
            pendingIntent =  PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        SpManager.INSTANCE.getAlarmModelOpenState();

        if (id == 1) {
            Logger.logTagged("notification_time", () -> buildScheduleLog(rescheduleOnReboot, startMillis, allowWhileIdle, exact, intervalMillis));
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Below Android 12 exact alarms need no permission, so this is true there. From Android 12
        // AlarmManager is asked.
        boolean canScheduleExactAlarms = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms();
        try {
            // Choosing the call: exact, one-shot and allowWhileIdle with permission uses
            // setAlarmClock. The same request without permission falls back to plain set. Every
            // path uses RTC_WAKEUP.
            if (exact) {
                if (repeating) {
                    // Repeating exact alarms go to setRepeating without checking
                    // canScheduleExactAlarms.
                    am.setRepeating(AlarmManager.RTC_WAKEUP, startMillis, intervalMillis, pendingIntent);
                } else {
                    if (canScheduleExactAlarms) {
                        if (allowWhileIdle) {
                            // The same PendingIntent serves as both the show intent and the
                            // operation of the alarm clock.
                            AlarmManagerCompat.setAlarmClock(am, startMillis, pendingIntent, pendingIntent);
                            Logger.logTagged("notification_time", () -> alarmClockTag());
                        } else {
                            AlarmManagerCompat.setExact(am, AlarmManager.RTC_WAKEUP, startMillis, pendingIntent);
                        }

                    } else {
                        am.set(AlarmManager.RTC_WAKEUP, startMillis, pendingIntent);
                    }
                }
            } else {
                if (repeating) {
                    // The system may shift deliveries of inexact repeating alarms around
                    // intervalMillis.
                    am.setInexactRepeating(AlarmManager.RTC_WAKEUP, startMillis, intervalMillis, pendingIntent);
                } else {
                    // Even when exact is false, allowWhileIdle with permission turns a one-shot
                    // into setAlarmClock.
                    if (allowWhileIdle && canScheduleExactAlarms) {
                        AlarmManagerCompat.setAlarmClock(am, startMillis, pendingIntent, pendingIntent);
                    } else {
                        am.set(AlarmManager.RTC_WAKEUP, startMillis, pendingIntent);
                    }
                }
            }
        } catch (Exception e) {
            // Scheduling failures are ignored.
        }
    }

    public static String buildScheduleLog(boolean rescheduleOnReboot, long startMillis, boolean allowWhileIdle, boolean exact, long intervalMillis) {
        // The log text has one "name:value" per line, with start formatted to the millisecond.
        StringBuilder builder = new StringBuilder()
                .append("scheduleAlarm rescheduleOnReboot:")
                .append(rescheduleOnReboot)
                .append("\n")
                .append("start:")
                .append(TimeUtils.INSTANCE.formatTime(startMillis, "yyyy-MM-dd HH:mm:ss.SSS"))
                .append("\n")
                .append("allowWhileIdle:")
                .append(allowWhileIdle)
                .append("\n")
                .append("exact:")
                .append(exact)
                .append("\n")
                .append("interval:")
                .append(intervalMillis);
        return builder.toString();
    }

    public static void persistAlarm(Context context, int id, boolean alarmClock, boolean allowWhileIdle, boolean repeating, boolean exact, boolean wakeup, long startMillis, long intervalMillis, long callbackHandle) {
        // An alarm whose condition fails is removed from storage rather than stored.
        if (!canRun(context, id)) {
            unpersistAlarm(context, id);
            return;
        }
        HashMap<String, Object> alarmSettings = new HashMap<>();
        alarmSettings.put("alarmClock", alarmClock);
        alarmSettings.put("allowWhileIdle", allowWhileIdle);
        alarmSettings.put("repeating", repeating);
        alarmSettings.put("exact", exact);
        alarmSettings.put("wakeup", wakeup);
        alarmSettings.put("startMillis", startMillis);
        alarmSettings.put("intervalMillis", intervalMillis);
        alarmSettings.put("callbackHandle", callbackHandle);
        // These keys are the ones rescheduleFromPrefs reads, and an entry is restored only if all
        // eight are present.
        JSONObject json = new JSONObject(alarmSettings);
        String key = persistKey(id);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (LOCK) {
            Set<String> ids = loadIdSet(prefs);
            // Enabling the boot receiver on every persist keeps it on while any id is stored.
            RebootBroadcastReceiver.enableReceiver(context);
            String idStr = Integer.toString(id);
            ids.add(idStr);
            // The JSON key and the updated id set go into one edit, so both change together.
            putIdSet(prefs.edit().putString(key, json.toString()), ids).apply();
        }
    }

    public static boolean canRun(Context context, int id) {
        // Level five runs only while at least one widget exists, and other non-built-in ids always
        // run. Built-in levels one to four need a network, which is checked on the application
        // context rather than the one passed in.
        if (id == TimeService.Companion.getLevelFive()) {
            return WidgetDataManager.INSTANCE.hasAnyWidget(context);
        }
        if (!isBuiltInAlarm(id)) {
            return true;
        }
        return CommonExtKt.isNetworkAvailable(AppContextHolder.INSTANCE.getContext());
    }

    public static void cancelAlarm(Context context, int requestCode) {
        // Storage is cleared first, so the alarm will not be restored after boot even if the
        // AlarmManager cancel below does nothing.
        unpersistAlarm(context, requestCode);
        // This intent carries no extras. PendingIntent matching ignores extras, so it still finds
        // the one scheduleAlarm made for the same request code.
        Intent alarmIntent = new Intent(context, AlarmBroadcastReceiver.class);
        PendingIntent pendingIntent;
        if (BuildCompat.isAtLeastS()) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, flags);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (pendingIntent == null) return;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }

    public static void cancelBuiltInAlarms(Context context) {
        // Cancels levels one to four only; the level-five widget alarm is left as it is.
        if (context == null) return;
        TimeService.Companion companion = TimeService.Companion;
        cancelAlarm(context, companion.getLevelOne());
        cancelAlarm(context, companion.getLevelTwo());
        cancelAlarm(context, companion.getLevelThree());
        cancelAlarm(context, companion.getLevelFour());
    }

    public static void unpersistAlarm(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (LOCK) {
            Set<String> ids = loadIdSet(prefs);
            String idStr = Integer.toString(id);
            // An id that is not stored returns without writing anything.
            if (!ids.contains(idStr)) return;
            ids.remove(idStr);
            String key = persistKey(id);
            putIdSet(prefs.edit().remove(key), ids).apply();
            // Removing the last id disables the boot receiver.
            if (ids.isEmpty()) {
                RebootBroadcastReceiver.disableReceiver(context);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Missing extras give id 0.
        int id = intent.getExtras() != null ? intent.getExtras().getInt("id", 0) : 0;
        // The condition is checked again at run time because it may have changed since the
        // broadcast. A failing alarm is cancelled and the connector reference released.
        if (!canRun(this, id)) {
            cancelAlarm(this, id);
            TimeServiceConnector.releaseReference(this);
            return;
        }
        // "dotask" is true when AlarmBroadcastReceiver has already started the level-one notify
        // task, so this job skips a duplicate.
        boolean isRunning = intent.getExtras() != null && intent.getExtras().getBoolean("dotask");
        TimeService.Companion companion = TimeService.Companion;
        // Each built-in level binds TimeService and runs one task. Ids outside levels one to four,
        // level five included, do nothing here.
        if (id == companion.getLevelOne()) {
            if (!isRunning) {
                TimeServiceConnector.acquireService(this, this::runNotifyTask);
            }
        } else if (id == companion.getLevelTwo()) {
            TimeServiceConnector.acquireService(this, this::runReschedule);
        } else if (id == companion.getLevelThree()) {
            TimeServiceConnector.acquireService(this, this::runRefresh);
        } else if (id == companion.getLevelFour()) {
            TimeServiceConnector.acquireService(this, this::runDismiss);
        }
    }

    public final void runNotifyTask(TimeService service) {
        // When the sync finishes, finishNotify schedules the next alarm and releases the
        // reference.
        service.startSync(this::finishNotify);
    }

    public final Unit finishNotify() {
        TimeService.Companion.scheduleNextAlarm(false);
        TimeServiceConnector.releaseReference(this);
        return Unit.INSTANCE;
    }

    public final void runReschedule(TimeService service) {
        // Runs the delay check with flag true. Its finish only releases the reference and
        // schedules nothing new.
        service.startDelayCheck(true, this::finishReschedule);
    }

    public final Unit finishReschedule() {
        TimeServiceConnector.releaseReference(this);
        return Unit.INSTANCE;
    }

    public final void runRefresh(TimeService service) {
        // Runs the normal check, after which finishRefresh calls scheduleRandomAsync and releases
        // the reference.
        service.startNormalCheck(this::finishRefresh);
    }

    public final Unit finishRefresh() {
        TimeService.Companion.scheduleRandomAsync();
        TimeServiceConnector.releaseReference(this);
        return Unit.INSTANCE;
    }

    public final void runDismiss(TimeService service) {
        // Runs the delay check with flag false. finishDismiss then schedules the minute check
        // before releasing the reference.
        service.startDelayCheck(false, this::finishDismiss);
    }

    public final Unit finishDismiss() {
        TimeService.Companion.scheduleMinuteCheck();
        TimeServiceConnector.releaseReference(this);
        return Unit.INSTANCE;
    }
}
