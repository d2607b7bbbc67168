/*
 * Click handler for the final day-view guide screen. It dismisses the GuideView it captured,
 * clears the current guide and the dismiss action that FunctionalGuideManager holds, records
 * OTHER_VIEW as shown and runs the caller's callback. It then runs and clears any pending dismiss
 * action and logs a Dayviewguide event.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class DayViewDoneClick extends Lambda implements Function1 {
   public final GuideView guideView;

   public final Function0<Unit> callback;

   public DayViewDoneClick(GuideView guideView, Function0<Unit> callback) {
      super(1);
      this.guideView = guideView;
      this.callback = callback;
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      GuideView guide = this.guideView;
      // The captured guide may be null; the shared state below is still reset either way.
      if (guide != null) {
         guide.dismiss();
      }

      FunctionalGuideManager.setCurrentGuide(null);
      FunctionalGuideManager.getGuideStore().markGuideShown("OTHER_VIEW");
      this.callback.invoke();
      FunctionalGuideManager.setDismissAction(null);
      // Read after the callback has run, so a pending action that the callback stores is also run
      // here.
      Function0 pendingDismiss = FunctionalGuideManager.getPendingDismiss();
      if (pendingDismiss != null) {
         pendingDismiss.invoke();
      }

      FunctionalGuideManager.setPendingDismiss(null);
      Analytics.INSTANCE.onEvent("Dayviewguide", "完成");
   }

   @Override
   public Object invoke(Object o) {
      // Bridge for the generic Function1 call; the argument is cast to View before the typed
      // invoke runs.
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
