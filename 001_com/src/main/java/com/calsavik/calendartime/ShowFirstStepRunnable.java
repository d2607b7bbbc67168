package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowFirstStepRunnable extends Lambda implements Function0 {
    public final Activity activity;
    public final View view;

    public ShowFirstStepRunnable(Activity activity, View view) {
        super(0);
        this.activity = activity;
        this.view = view;
    }

    /**
     * Returning Unit.INSTANCE lets this object serve as a Kotlin () -> Unit.
     */
    @Override
    public Object invoke() {
        this.runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        FunctionalGuideManager.INSTANCE.showTodoGuide(this.activity, this.view);
    }
}
