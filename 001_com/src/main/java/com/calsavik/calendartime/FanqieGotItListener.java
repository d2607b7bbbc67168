/*
 * Click handler for the Fanqie guide's acknowledge button. It closes the guide if one was
 * captured, clears the shared current guide and dismiss action, records TomaoGuide as shown in the
 * guide store and logs the tap; unlike the skip handler, it leaves any pending dismiss callback
 * untouched.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class FanqieGotItListener extends Lambda implements Function1 {
    public final GuideView val$guideView;

    public FanqieGotItListener(GuideView guideView) {
        super(1);
        this.val$guideView = guideView;
    }

    public final void invoke(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        GuideView guideView = this.val$guideView;
        // guideView may be null; the shared state is reset either way.
        if (guideView != null) {
            guideView.dismiss();
        }
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        FunctionalGuideManager.getGuideStore().markGuideShown("TomaoGuide");
        Analytics.onEvent("fanqiezhognLead", "知道了");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
