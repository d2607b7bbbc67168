/*
 * Click handler that advances the day-view guide from its first step. It dismisses the captured
 * guide and clears the manager's current guide and dismiss action. It then opens the drag-add
 * guide for the same activity and view and logs a Dayviewguide step event.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import com.calsavik.calendartime.ui.guide.guideview.GuideView;

import kotlin.Unit;

public final class DayViewStepOneClick extends Lambda implements Function1 {
   public final GuideView guideView;

   public final Activity activity;

   public final View view;

   /**
    * Not run here; it is handed on to the drag-add guide.
    */
   public final Function0<Unit> callback;

   public DayViewStepOneClick(GuideView guideView, Activity activity, View view, Function0<Unit> callback) {
      super(1);
      this.guideView = guideView;
      this.activity = activity;
      this.view = view;
      this.callback = callback;
   }

   public final void invoke(@NonNull View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      GuideView guide = this.guideView;
      if (guide != null) {
         guide.dismiss();
      }

      FunctionalGuideManager.setCurrentGuide(null);
      FunctionalGuideManager.setDismissAction(null);
      // The shared state is cleared before this call, so anything the new guide stores
      // synchronously is left in place; no step is marked shown at this point.
      FunctionalGuideManager.showDragAddGuide(FunctionalGuideManager.INSTANCE, this.activity, this.view, this.callback);
      Analytics.INSTANCE.onEvent("Dayviewguide", "第一步");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
