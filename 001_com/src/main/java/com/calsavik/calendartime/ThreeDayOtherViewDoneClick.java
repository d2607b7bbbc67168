/*
 * Click handler for the last three-day view guide screen. It dismisses the captured guide, clears
 * the manager's current guide, marks OTHER_VIEW as shown, runs the callback and clears the dismiss
 * action. It then runs and resets any pending dismiss action and logs a Threedayviewguide event
 * with its own label.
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

public final class ThreeDayOtherViewDoneClick extends Lambda implements Function1 {
   public final GuideView guideView;

   public final Function0<Unit> callback;

   public ThreeDayOtherViewDoneClick(GuideView guideView, Function0<Unit> callback) {
      super(1);
      this.guideView = guideView;
      this.callback = callback;
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      GuideView guide = this.guideView;
      if (guide != null) {
         guide.dismiss();
      }

      FunctionalGuideManager.setCurrentGuide(null);
      FunctionalGuideManager.getGuideStore().markGuideShown("OTHER_VIEW");
      this.callback.invoke();
      FunctionalGuideManager.setDismissAction(null);
      // Fetched after the callback, so a pending action that the callback stores is also run.
      Function0 pendingDismiss = FunctionalGuideManager.getPendingDismiss();
      if (pendingDismiss != null) {
         pendingDismiss.invoke();
      }

      FunctionalGuideManager.setPendingDismiss(null);
      Analytics.INSTANCE.onEvent("Threedayviewguide", "完成");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
