/*
 * Click handler for the second three-day view guide step. It dismisses the captured guide, clears
 * the manager's current guide and opens the drag-delete rectangle guide with the captured
 * activity, view, Rect and callback. It then clears the dismiss action, runs and resets any
 * pending dismiss action and logs a Threedayviewguide event.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class ThreeDayStepTwoClick extends Lambda implements Function1 {
   public final GuideView guideView;

   public final Activity activity;

   public final View view;

   public final Rect rect;

   /**
    * Forwarded to the delete guide; this handler never runs it itself.
    */
   public final Function0<Unit> callback;

   public ThreeDayStepTwoClick(GuideView guideView, Activity activity, View view, Rect rect, Function0<Unit> callback) {
      super(1);
      this.guideView = guideView;
      this.activity = activity;
      this.view = view;
      this.rect = rect;
      this.callback = callback;
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      GuideView guide = this.guideView;
      if (guide != null) {
         guide.dismiss();
      }

      FunctionalGuideManager.setCurrentGuide(null);
      FunctionalGuideManager.showDragDeleteRectGuide(FunctionalGuideManager.INSTANCE, this.activity, this.view, this.rect, this.callback);
      FunctionalGuideManager.setDismissAction(null);
      // Read after the delete guide is opened, so a pending action stored synchronously during
      // that call also runs immediately.
      Function0 pendingDismiss = FunctionalGuideManager.getPendingDismiss();
      if (pendingDismiss != null) {
         pendingDismiss.invoke();
      }

      FunctionalGuideManager.setPendingDismiss(null);
      Analytics.INSTANCE.onEvent("Threedayviewguide", "第二步");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
