/*
 * Wraps an activity and a target view as a no-argument Kotlin function; invoking it posts a task
 * through ThreadUtils that later hands both to FunctionalGuideManager's showTargetGuide, so the
 * guide can be passed around as a value and started on demand.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class DelayedGuideAction extends Lambda implements Function0 {
    public final Activity val$activity;
    public final View val$view;

    public DelayedGuideAction(Activity activity, View view) {
        super(0);
        this.val$activity = activity;
        this.val$view = view;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    /**
     * Runs when the posted task fires; both arguments are null-checked first, so a null throws
     * here with the quoted name in its message.
     */
    public static final void showGuide(Activity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(view, "$target");
        FunctionalGuideManager.instance.showTargetGuide(activity, view);
    }

    public final void invokeAction() {
        // show the guide half a second later
        ThreadUtils.postDelayed(() -> showGuide(this.val$activity, this.val$view), 500);
    }
}
