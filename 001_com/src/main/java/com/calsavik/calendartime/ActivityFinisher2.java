package com.calsavik.calendartime;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Finishes the activity named in each lifecycle message. It reaches hidden framework fields and
 * methods through reflection.
 */
public class ActivityFinisher2 implements MessageHandler {

    @Override
    public void onResumeActivity(Message msg) {
        try {
            Object r = msg.obj;
            // Resume messages carry the token in a "token" field; stop, pause and destroy messages
            // read it from "arg1".
            Field f = r.getClass().getDeclaredField("token");
            f.setAccessible(true); // 设置为可访问
            finishActivityByToken((IBinder) f.get(r));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopActivity(Message msg) {
        finishActivityFromArg(msg);
    }

    @Override
    public void onPauseActivity(Message msg) {
        finishActivityFromArg(msg);
    }

    @Override
    public void onDestroyActivity(Message msg) {
        finishActivityFromArg(msg);
    }

    private void finishActivityFromArg(Message msg) {
        try {
            Object r = msg.obj; // 获取包含Token的数据对象
            Field f = r.getClass().getDeclaredField("arg1");//获取数据对象的arg1的成员变量
            f.setAccessible(true); // 设置为可访问
            finishActivityByToken((IBinder) f.get(r));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 用反射调用ActivityManager的finishActivity，按Token结束Activity
     *
     * @param token 注意不是类名
     */
    private void finishActivityByToken(IBinder token) throws Exception {
        Object am = ActivityManager.class.getDeclaredMethod("getService").invoke(null);
        Method method = am.getClass().getDeclaredMethod("finishActivity", IBinder.class, int.class, Intent.class, int.class);
        method.setAccessible(true);
        // Finishes with result code 0, no result data and flags 0.
        method.invoke(am, token, 0, null, 0);
    }
}
