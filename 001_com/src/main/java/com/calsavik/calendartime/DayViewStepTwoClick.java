/*
 * Click handler for the second day-view guide step. It dismisses the captured guide and clears the
 * manager's current guide and dismiss action. It then opens the second drag-move guide with the
 * captured activity, view and callback, and also runs that callback itself before logging a
 * Dayviewguide event.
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

public final class DayViewStepTwoClick extends Lambda implements Function1 {
   public final GuideView guideView;

   public final Activity activity;

   public final View view;

   public final Function0<Unit> callback;

   public DayViewStepTwoClick(GuideView guideView, Activity activity, View view, Function0<Unit> callback) {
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
      FunctionalGuideManager.showDragMove2Guide(FunctionalGuideManager.INSTANCE, this.activity, this.view, this.callback);
      // Runs right after the next guide is opened, in addition to being passed to it; no guide is
      // marked shown and the pending dismiss action is left untouched.
      this.callback.invoke();
      Analytics.INSTANCE.onEvent("Dayviewguide", "第二步");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((View) o);
      return Unit.INSTANCE;
   }
}
