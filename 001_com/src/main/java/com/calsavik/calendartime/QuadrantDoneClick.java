/*
 * Click handler that closes the quadrant guide. It dismisses whatever guide FunctionalGuideManager
 * currently holds rather than a captured one, then clears the current guide and the dismiss
 * action. It marks QUADRANT as shown, reports false to the result callback and logs an analytics
 * event.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class QuadrantDoneClick extends Lambda implements Function1 {
   public final Function1<Boolean, Unit> resultCallback;

   public QuadrantDoneClick(Function1<? super Boolean, Unit> resultCallback) {
      super(1);
      this.resultCallback = (Function1<Boolean, Unit>) resultCallback;
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      GuideView guide = FunctionalGuideManager.getCurrentGuide();
      if (guide != null) {
         guide.dismiss();
      }

      FunctionalGuideManager.setCurrentGuide(null);
      FunctionalGuideManager.setDismissAction(null);
      FunctionalGuideManager.getGuideStore().markGuideShown("QUADRANT");
      // This handler always reports false, and it does not touch the pending dismiss action.
      this.resultCallback.invoke(false);
      Analytics.INSTANCE.onEvent("sixiangxianLead", "完成");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
