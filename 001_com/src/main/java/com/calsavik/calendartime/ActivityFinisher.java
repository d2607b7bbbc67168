/*
 * Finishes an activity identified by a binder token carried in a Message, by calling
 * finishActivity on the object returned by android.app.ActivityManagerNative.getDefault through
 * reflection. The finish, dismiss and stop handlers treat message.obj itself as the token. The
 * token handler first reads a declared field named token from message.obj. All four handlers pass
 * the token to finishActivityByToken and print any exception instead of rethrowing it.
 */
package com.calsavik.calendartime;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityFinisher implements MessageHandler {
    @Override
    public void handleFinishMessage(Message message) {
        try {
            finishActivityByToken((IBinder) message.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleDismissMessage(Message message) {
        try {
            finishActivityByToken((IBinder) message.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleStopMessage(Message message) {
        try {
            finishActivityByToken((IBinder) message.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleTokenMessage(Message message) {
        try {
            Object obj = message.obj;
            // getDeclaredField looks only at the runtime class itself, so a token field inherited
            // from a superclass raises NoSuchFieldException, which the catch below prints.
            Field tokenField = obj.getClass().getDeclaredField("token");
            tokenField.setAccessible(true);
            IBinder token = (IBinder) tokenField.get(obj);
            finishActivityByToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Finishes the activity through the hidden ActivityManagerNative API via reflection
    public final void finishActivityByToken(IBinder token) throws Exception {
        Class<?> activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative");
        Method getDefaultMethod = activityManagerNativeClass.getDeclaredMethod("getDefault");
        Object activityManagerNative = getDefaultMethod.invoke(null);
        Method finishActivityMethod = activityManagerNative.getClass().getDeclaredMethod("finishActivity", IBinder.class, int.class, Intent.class);
        // Passes result code 0 and no result Intent. The method is found with getDeclaredMethod on
        // the runtime class, so one declared only on a superclass is not found.
        finishActivityMethod.invoke(activityManagerNative, token, 0, null);
    }
}
