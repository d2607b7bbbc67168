/*
 * Defers the sidebar setting guide: invoke calls runAction, which calls
 * showSidebarSettingGuideStatic with the manager singleton and the captured activity and view.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.view.View;

import kotlin.Unit;

public final class ShowStepRunnable extends Lambda implements Function0 {
    public final Activity activity;
    public final View view;

    public ShowStepRunnable(Activity activity, View view) {
        super(0);
        this.activity = activity;
        this.view = view;
    }

    /**
     * Returns Unit.INSTANCE so this object works as a Kotlin () -> Unit.
     */
    @Override
    public Object invoke() {
        this.runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        FunctionalGuideManager.showSidebarSettingGuideStatic(FunctionalGuideManager.INSTANCE, this.activity, this.view);
    }
}
