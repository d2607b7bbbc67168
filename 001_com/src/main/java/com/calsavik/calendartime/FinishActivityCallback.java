/*
 * Handles four message events by finishing the activity whose binder token sits inside
 * message.obj. Events one to three read the token from a field named arg1, event four from a field
 * named token, each by reflection with access forced on. The token is then passed to
 * finishActivity on the default instance of android.app.ActivityManagerNative, also reached by
 * reflection. Failures are caught and only printed.
 */
package com.calsavik.calendartime;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;

public class FinishActivityCallback implements MessageHandler {
    @Override // com.calsavik.calendartime.MessageHandler
    public void onEventOne(Message message) {
        finishFromArg1(message);
    }

    @Override // com.calsavik.calendartime.MessageHandler
    public void onEventTwo(Message message) {
        finishFromArg1(message);
    }

    @Override // com.calsavik.calendartime.MessageHandler
    public void onEventThree(Message message) {
        finishFromArg1(message);
    }

    @Override // com.calsavik.calendartime.MessageHandler
    public void onEventFour(Message message) {
        try {
            Object obj = message.obj;
            // A null obj, a missing field or a value that is not an IBinder all raise exceptions
            // that the catch below absorbs.
            Field declaredField = obj.getClass().getDeclaredField("token");
            declaredField.setAccessible(true);
            finishActivity((IBinder) declaredField.get(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches Throwable, unlike onEventFour, so Errors raised during reflection are absorbed as
     * well.
     */
    public final void finishFromArg1(Message message) {
        try {
            Object obj = message.obj;
            Field declaredField = obj.getClass().getDeclaredField("arg1");
            declaredField.setAccessible(true);
            finishActivity((IBinder) declaredField.get(obj));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void finishActivity(IBinder iBinder) throws Exception {
        Class<?> cls = Class.forName("android.app.ActivityManagerNative");
        // Arguments in the order of the looked-up signature: the token, an int 0, a null Intent
        // and another int 0.
        Object[] objArr = {iBinder, 0, null, 0};
        // getDefault is static, so it is invoked with a null receiver.
        Object invoke = cls.getDeclaredMethod("getDefault", new Class[0]).invoke(null, new Object[0]);
        invoke.getClass().getDeclaredMethod("finishActivity", IBinder.class, Integer.TYPE, Intent.class, Integer.TYPE).invoke(invoke, objArr);
    }
}
