/*
 * Receives alarm broadcasts whose intents were built by AlarmScheduleService and moves their
 * handling off the main thread. onReceive switches to the application context, copies the intent,
 * calls goAsync and runs handleAlarm on a background thread, finishing the PendingResult
 * afterwards. handleAlarm cancels ids whose business condition fails. For level one (notification
 * sync) and level five (widget refresh) it binds TimeService directly, and it then passes any
 * non-null intent to AlarmScheduleService. Each direct TimeService task reschedules its next alarm
 * and releases the connector reference from its completion callback.
 */
package com.calsavik.calendartime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsavik.calendartime.AlarmFlowLogger;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.service.AlarmScheduleService;
import com.calsavik.calendartime.service.TimeService;
import com.calsavik.calendartime.service.TimeServiceConnector;

import kotlin.Unit;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    public static void notifyWhenConnected(Context context, TimeService timeService) {
        Log.d("notifi", "AlarmBroadcastReceiver 内部检测推送");
        AlarmFlowLogger.info("AlarmBroadcastReceiver TimeService connected, execute notify task");
        // The next alarm is scheduled, and the reference released, only when startSync calls back,
        // not when this call returns.
        timeService.startSync(() -> onNotifyTaskFinished(context));
    }

    public static Unit onNotifyTaskFinished(Context context) {
        AlarmFlowLogger.info("AlarmBroadcastReceiver notify task finished, reschedule next alarm");
        TimeService.Companion.scheduleNextAlarm(false);
        TimeServiceConnector.releaseReference(context);
        return Unit.INSTANCE;
    }

    public static void updateWidgetWhenConnected(Context context, TimeService timeService) {
        // Works like notifyWhenConnected but for the widget alarm. resetBinderWith runs first, and
        // its callback schedules the next reminder and releases the reference.
        timeService.resetBinderWith(() -> onWidgetTaskFinished(context));
    }

    public static Unit onWidgetTaskFinished(Context context) {
        AlarmFlowLogger.info("AlarmBroadcastReceiver widget task finished, reschedule widget alarm");
        TimeService.Companion.scheduleReminder();
        TimeServiceConnector.releaseReference(context);
        return Unit.INSTANCE;
    }

    public final void handleAlarm(Context context, Intent intent) {
        if(context == null)return;
        // A missing intent or a missing extras bundle gives id 0, which is then checked by canRun
        // like any other id.
        int id = (intent == null || intent.getExtras() == null) ? 0 : intent.getExtras().getInt("id", 0);
        Log.d("notifi", "AlarmBroadcastReceive id：" + id);
        AlarmFlowLogger.info("AlarmBroadcastReceiver onReceive id=" + id + ", action=" + (intent == null ? "null" : intent.getAction()));
        try {
            
            // cancelAlarm also removes the persisted copy of an alarm whose condition fails.
            // Returning here skips the enqueue below, so no job runs for that alarm.
            if (!AlarmScheduleService.canRun(context, id)) {
                AlarmFlowLogger.info("AlarmBroadcastReceiver skip alarm without business condition, id=" + id);
                AlarmScheduleService.cancelAlarm(context, id);
                return;
            }

            if (id == TimeService.Companion.getLevelOne()) {
                AlarmFlowLogger.info("AlarmBroadcastReceiver bind TimeService for local notify");
                TimeServiceConnector.acquireService(context, timeService -> notifyWhenConnected(context, timeService));
                // Setting "dotask" stops AlarmScheduleService.onHandleWork from starting a second
                // notify task for level one. The flag has to be set before the enqueue at the end
                // of this method.
                if (intent != null) {
                    intent.putExtra("dotask", true);
                }
            }

            if (id == TimeService.Companion.getLevelFive()) {
                AlarmFlowLogger.info("AlarmBroadcastReceiver bind TimeService for widget update");
                TimeServiceConnector.acquireService(context, timeService -> updateWidgetWhenConnected(context, timeService));
            }
        } catch (Exception e) {
            AlarmFlowLogger.error("AlarmBroadcastReceiver handle failed", e);
        }

        if (intent != null) {
            AlarmFlowLogger.info("AlarmBroadcastReceiver enqueue alarm processing, dotask=" + intent.getBooleanExtra("dotask", false));
            AlarmScheduleService.enqueue(context, intent);
        }
    }

    public final void handleAlarmAsync(@Nullable Context ctx, @Nullable Intent intent, @NonNull PendingResult pendingResult) {
        try {
            handleAlarm(ctx, intent);
        } finally {
            // finish() sits in finally, so the broadcast is released whether handleAlarm returns
            // normally, returns early or throws.
            pendingResult.finish();
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (ctx != null && ctx.getApplicationContext() != null) {
            ctx = ctx.getApplicationContext();
        }

        // The copy gives the background thread an Intent of its own. It is used, and gets "dotask"
        // added, after onReceive has returned.
        Intent intentCopy = intent == null ? null : new Intent(intent);
        PendingResult pendingResult = goAsync();

        try {
            Context finalCtx = ctx;
            Intent intentFinal = intentCopy;
            ThreadUtils.INSTANCE.runInBackground(() -> handleAlarmAsync(finalCtx, intentFinal, pendingResult));
        } catch (Throwable e) {
            AlarmFlowLogger.error("AlarmBroadcastReceiver async dispatch failed", e);
            pendingResult.finish();
        }
    }
}
