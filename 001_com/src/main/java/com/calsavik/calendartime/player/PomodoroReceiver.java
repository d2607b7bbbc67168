/*
 * Receives any broadcast and reschedules the pomodoro controller's alarm with the same 10000L
 * delay that MusicService uses.
 */
package com.calsavik.calendartime.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.PomodoroManager;
import com.calsavik.calendartime.PomodoroTask;
import com.calsavik.calendartime.app.ZjzyApplication;

public class PomodoroReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PomodoroTask pomodoro = PomodoroManager.INSTANCE.getPomodoroController();
        // Without a controller nothing happens. The intent and the passed context are ignored; the
        // application context is used instead.
        if (pomodoro != null) {
            pomodoro.scheduleAlarm(ZjzyApplication.Companion.getContext(),
                    10000L);
        }
    }
}
