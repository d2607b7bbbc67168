/*
 * Same behaviour as ShowWeekGuideAction. It defers FunctionalGuideManager's showWeekViewGuide call
 * for a captured activity, target view and onDismiss callback and returns Unit each time it is
 * invoked.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowWeekGuideActionB extends Lambda implements Function0 {
    public final Activity val$activity;
    public final Function0<Unit> val$onDismiss;
    public final View val$view;

    public ShowWeekGuideActionB(Activity activity, View view, Function0<Unit> onDismiss) {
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
        FunctionalGuideManager.instance.showWeekViewGuide(this.val$activity, this.val$view, this.val$onDismiss);
    }
}
