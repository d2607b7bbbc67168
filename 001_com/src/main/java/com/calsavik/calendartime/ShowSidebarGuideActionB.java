/*
 * Defers FunctionalGuideManager's drag-move guide behind a no-argument Kotlin function. Invoking
 * it passes the captured activity, target view and onDismiss callback to showDragMoveGuideStatic
 * with the shared manager instance. This is the same call WeekViewFirstStepListener makes for its
 * next step.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowSidebarGuideActionB extends Lambda implements Function0 {
    public final Activity val$activity;
    public final Function0<Unit> val$onDismiss;
    public final View val$view;

    public ShowSidebarGuideActionB(Activity activity, View view, Function0<Unit> onDismiss) {
        super(0);
        this.val$activity = activity;
        this.val$view = view;
        this.val$onDismiss = onDismiss;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        FunctionalGuideManager.showDragMoveGuideStatic(FunctionalGuideManager.instance, this.val$activity, this.val$view, this.val$onDismiss);
    }
}
