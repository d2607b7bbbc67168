/*
 * Click handler for the first three-day view guide step. It dismisses the captured guide and
 * clears the manager's current guide. It then opens the drag-move rectangle guide for the captured
 * activity, view and Rect with the captured callback, clears the dismiss action and logs a
 * Threedayviewguide step event.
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

public final class ThreeDayStepOneClick extends Lambda implements Function1 {
   public final GuideView guideView;

   public final Activity activity;

   public final View view;

   public final Rect rect;

   /**
    * Not run here; it is forwarded to the rectangle guide.
    */
   public final Function0<Unit> callback;

   public ThreeDayStepOneClick(GuideView guideView, Activity activity, View view, Rect rect, Function0<Unit> callback) {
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
      FunctionalGuideManager.showDragMoveRectGuide(FunctionalGuideManager.INSTANCE, this.activity, this.view, this.rect, this.callback);
      // Cleared after the next guide is opened, unlike in DayViewStepOneClick, so a dismiss action
      // stored synchronously during that call does not survive; no step is marked shown.
      FunctionalGuideManager.setDismissAction(null);
      Analytics.INSTANCE.onEvent("Threedayviewguide", "第一步");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
