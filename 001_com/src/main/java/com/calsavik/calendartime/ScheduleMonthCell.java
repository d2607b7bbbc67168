/*
 * Schedule-list cell that inflates the empty search-result layout and binds no data. bindCell only
 * null-checks its arguments, so the view shows exactly what the layout defines, whatever model is
 * given. createView stores the inflated view in rootView and returns it.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback;
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ScheduleMonthCell extends ScheduleCell {
   public static final int $stable = 8;
   /**
    * Null until createView runs; no method here reads it afterwards.
    */
   @Nullable
   public View rootView;

   public ScheduleMonthCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull ScheduleAdapterCallback adapter) {
      super(inflater, parent, adapter);
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
   }

   @NotNull
   @Override
   public View createView() {
      // false keeps the view detached from the parent; the parent only supplies layout parameters.
      View view = this.getInflater().inflate(R.layout.item_scheule_search_empty, this.getParent(), false);
      this.rootView = view;
      // Throws if inflate returned null, so the @NotNull return holds.
      Intrinsics.checkNotNull(view);
      return view;
   }

   @Override
   public void bindCell(@NotNull ScheduleRecordBean model, int position, long eventId, int eventPosition, @NotNull ScheduleFilterType choose, @NotNull List<ScheduleRecordBean> data) {
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(choose, "choose");
      Intrinsics.checkNotNullParameter(data, "data");
   }
}
