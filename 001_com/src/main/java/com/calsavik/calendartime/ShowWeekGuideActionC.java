/*
 * Defers the drag-delete guide behind a no-argument Kotlin function. Invoking it passes the
 * captured activity, target view and onDismiss callback to showDragDeleteGuideStatic with the
 * shared manager instance. This is the same call WeekViewSecondStepListener makes.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowWeekGuideActionC extends Lambda implements Function0 {
    public final Activity val$activity;
    public final Function0<Unit> val$onDismiss;
    public final View val$view;

    public ShowWeekGuideActionC(Activity activity, View view, Function0<Unit> function0) {
        super(0);
        this.val$activity = activity;
        this.val$view = view;
        this.val$onDismiss = function0;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        FunctionalGuideManager.showDragDeleteGuideStatic(FunctionalGuideManager.instance, this.val$activity, this.val$view, this.val$onDismiss);
    }
}
