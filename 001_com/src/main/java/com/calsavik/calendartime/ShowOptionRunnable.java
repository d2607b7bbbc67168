/*
 * Defers showing the quadrant guide. invoke calls runAction, which passes the captured activity,
 * view, result callback and view provider to showQuadrantGuide. ShowTargetOptionRunnable makes
 * exactly the same call.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowOptionRunnable extends Lambda implements Function0 {
    public final Activity activity;
    public final View view;
    public final Function1<Boolean, Unit> onResult;
    public final Function0<View> viewProvider;

    public ShowOptionRunnable(Activity activity, View view, Function1<? super Boolean, Unit> onResult,
            Function0<? extends View> viewProvider) {
        super(0);
        this.activity = activity;
        this.view = view;
        // Both function fields are cast from their wildcard types so they can be stored. This
        // class never invokes onResult or viewProvider itself.
        this.onResult = (Function1<Boolean, Unit>) onResult;
        this.viewProvider = (Function0<View>) viewProvider;
    }

    @Override
    public Object invoke() {
        this.runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        FunctionalGuideManager.INSTANCE.showQuadrantGuide(this.activity, this.view, this.onResult, this.viewProvider);
    }
}
