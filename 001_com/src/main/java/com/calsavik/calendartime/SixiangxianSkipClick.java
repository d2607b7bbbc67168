/*
 * Handles the skip tap on the Sixiangxian guide by moving straight to the quadrant drag guide. It
 * dismisses whichever guide the manager holds at that moment and resets the manager's current
 * guide and dismiss action. It then shows the drag guide on the view that viewProvider returns,
 * passing onResult through, and logs the event.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class SixiangxianSkipClick extends Lambda implements Function1 {
    public final Activity activity;
    public final Function0<View> viewProvider;
    public final Function1<Boolean, Unit> onResult;

    public SixiangxianSkipClick(Activity activity, Function0<? extends View> viewProvider,
            Function1<? super Boolean, Unit> onResult) {
        super(1);
        this.activity = activity;
        this.viewProvider = (Function0<View>) viewProvider;
        this.onResult = (Function1<Boolean, Unit>) onResult;
    }

    public final void invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The guide comes from the manager rather than from a field, so if there is no current
        // guide the dismiss is simply skipped.
        GuideView currentGuide = FunctionalGuideManager.getCurrentGuide();
        if (currentGuide != null) {
            currentGuide.dismiss();
        }

        FunctionalGuideManager manager = FunctionalGuideManager.INSTANCE;
        FunctionalGuideManager.setCurrentGuide(null);
        FunctionalGuideManager.setDismissAction(null);
        // viewProvider runs at tap time, so the view is looked up when the next guide is shown,
        // not when this handler was built.
        FunctionalGuideManager.showQuadrantDragGuideStatic(manager, this.activity, this.viewProvider.invoke(), this.onResult);
        Analytics.onEvent("sixiangxianLead", "跳过");
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
