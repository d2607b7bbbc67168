/*
 * Waits for the first frame drawn by a tracked activity, then warms up the shared image loader.
 * Each activity passed in gets an OnDrawListener on its decor view. On onDraw, that listener posts
 * a task through HashCodeUtil.post, which calls warmUp, sets drawn, removes that listener and
 * empties the activity set.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** 在 Activity 首次绘制后通知图像加载器，并移除绘制监听。 */
@RequiresApi(26)
public final class FirstDrawTracker implements DrawWaiter {
    public final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Volatile so that the write from the posted task is seen by later waitForFirstDraw calls.
     */
    public volatile boolean drawn;

    public static void removeDrawListener(View decorView, ViewTreeObserver.OnDrawListener listener) {
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.removeOnDrawListener(listener);
    }

    @Override
    public void waitForFirstDraw(Activity activity) {
        if (drawn) return;
        // add returns false for an activity that is already tracked, so repeated calls do not
        // stack listeners on one decor view.
        if (!activities.add(activity)) return;

        View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnDrawListener onDrawListener =
                new ViewTreeObserver.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        // Captured here because inside the Runnable below, this would mean the
                        // Runnable, not the listener.
                        ViewTreeObserver.OnDrawListener listener = this;
                        HashCodeUtil.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoaderHolder.get().warmUp();
                                        drawn = true;
                                        removeDrawListener(decorView, listener);
                                        activities.clear();
                                    }
                                });
                    }
                };
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnDrawListener(onDrawListener);
    }
}
