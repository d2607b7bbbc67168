/*
 * Adapts a no-argument Kotlin function to a GuideOptions visibility listener: showing does
 * nothing, and every dismiss runs the stored action, which must be non-null.
 */
package com.calsavik.calendartime;

import kotlin.jvm.functions.Function0;

import com.calsavik.calendartime.ui.guide.guideview.GuideOptions;

import kotlin.Unit;

public final class GuideDismissListener implements GuideOptions.VisibilityListener {
    public final Function0<Unit> val$action;

    public GuideDismissListener(Function0<Unit> function0) {
        this.val$action = function0;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismiss() {
        this.val$action.invoke();
    }
}
