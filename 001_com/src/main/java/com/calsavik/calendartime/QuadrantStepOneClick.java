/*
 * Click handler for the first quadrant guide step, kept as one shared instance because it captures
 * no state. It dismisses and clears the manager's current guide, marks QUADRANT as shown and
 * clears the dismiss action. It then runs and resets any pending dismiss action and logs an
 * analytics event.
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

public final class QuadrantStepOneClick extends Lambda implements Function1 {
   public static final QuadrantStepOneClick INSTANCE = new QuadrantStepOneClick();

   public QuadrantStepOneClick() {
      super(1);
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Taken from the manager at click time, so it dismisses whichever guide is current at that
      // moment.
      GuideView guide = FunctionalGuideManager.getCurrentGuide();
      if (guide != null) {
         guide.dismiss();
      }

      FunctionalGuideManager.setCurrentGuide(null);
      FunctionalGuideManager.getGuideStore().markGuideShown("QUADRANT");
      FunctionalGuideManager.setDismissAction(null);
      Function0 pendingDismiss = FunctionalGuideManager.getPendingDismiss();
      if (pendingDismiss != null) {
         pendingDismiss.invoke();
      }

      FunctionalGuideManager.setPendingDismiss(null);
      Analytics.INSTANCE.onEvent("sixiangxianLead", "第一步");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
