/*
 * Binds a statistics header cell that shows a period label and lets the user step backward or
 * forward through periods. bind reads the time bean and copies its state, period number, year and
 * next-allowed flag into Ref holders. It styles the right arrow by that flag and wires three click
 * listeners that share those holders. The previous and next handlers change the shared holders in
 * place, roll over at period boundaries and pass the new number and year to the adapter; the today
 * handler calls the adapter's onStart. createView must run before bind, because bind reaches every
 * view through accessors that throw while a field is unset.
 */
package com.calsavik.calendartime.ui.schedule.statistics_cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.CellAdapter;
import com.calsavik.calendartime.ColorUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleStatisticsBaseBean;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsTimeBean;

@StabilityInferred(parameters = 0)
public final class StatisticsTimeCell extends StatisticsCell {
   public static final int $stable = 8;
   /**
    * These view fields are assigned in createView from the inflated layout; the private accessors
    * below throw while any of them is still null.
    */
   public View rootView;
   public TextView timeLabel;
   public LinearLayout timeControl;
   public ImageView leftArrow;
   public ImageView rightArrow;
   public TextView todayView;
   public TextView timeText;

   public StatisticsTimeCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull CellAdapter adapter) {
      super(inflater, parent, adapter);
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
   }

   @Override
   public void bind(@NotNull ScheduleStatisticsBaseBean model, int position) {
      Intrinsics.checkNotNullParameter(model, "model");
      TargetStatisticsTimeBean item = model.getTimeBean();
      // The holders are created fresh on each bind and captured by the listeners, so clicks change
      // these copies cumulatively until the next bind resets them from the bean; with a null bean
      // they stay at 0 and false.
      Ref.IntRef state = new Ref.IntRef();
      Ref.IntRef calendarNum = new Ref.IntRef();
      Ref.IntRef calendarWeekMonthYear = new Ref.IntRef();
      Ref.BooleanRef nextAble = new Ref.BooleanRef();
      // The left arrow always gets the main tint here; only the right arrow's image and opacity
      // depend on nextAble.
      this.getLeftArrow().setColorFilter(ColorUtils.getColor(this.getParent().getContext(), R.color.a2_font_main));
      if (item != null) {
         state.element = item.getState();
         this.getTimeLabel().setText(item.getTime());
         this.getTimeText().setText(item.getTime());
         calendarNum.element = item.getCalendarNum();
         nextAble.element = item.getNextAble();
         // The year is the value that rolls over when the period number wraps in states 0 and 1.
         calendarWeekMonthYear.element = item.getCalendarYear();
         // The hidden today view is INVISIBLE, so it still keeps its space.
         if (nextAble.element) {
            this.getRightArrow().setImageResource(R.mipmap.date_next_1);
            this.getRightArrow().setColorFilter(ColorUtils.getColor(this.getParent().getContext(), R.color.a2_font_main));
            this.getRightArrow().setAlpha(1.0F);
            this.getTodayView().setVisibility(View.VISIBLE);
         } else {
            this.getRightArrow().setImageResource(R.mipmap.date_next_hui);
            this.getRightArrow().setAlpha(0.4F);
            this.getRightArrow().setColorFilter(ColorUtils.getColor(this.getParent().getContext(), R.color.a2_font_main));
            this.getTodayView().setVisibility(View.INVISIBLE);
         }
      }

      // Listeners are reassigned on every bind, replacing the ones that held the previous bind's
      // holders.
      this.getLeftArrow().setOnClickListener((v) -> {
         onPreviousClick(calendarNum, state, calendarWeekMonthYear, this, v);
      });
      this.getRightArrow().setOnClickListener((v) -> {
         onNextClick(nextAble, calendarNum, state, calendarWeekMonthYear, this, v);
      });
      this.getTodayView().setOnClickListener((v) -> {
         onTodayClick(this, v);
      });
   }

   // Each accessor throws when the view has not been created yet.
   private final TextView getTimeLabel() {
      TextView view = this.timeLabel;
      if (view != null) {
         return view;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mTime");
         return null;
      }
   }

   private final TextView getTimeText() {
      TextView view = this.timeText;
      if (view != null) {
         return view;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mTimeText");
         return null;
      }
   }

   private final ImageView getLeftArrow() {
      ImageView view = this.leftArrow;
      if (view != null) {
         return view;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mLeftTime");
         return null;
      }
   }

   private final ImageView getRightArrow() {
      ImageView view = this.rightArrow;
      if (view != null) {
         return view;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mRightTime");
         return null;
      }
   }

   private final TextView getTodayView() {
      TextView view = this.todayView;
      if (view != null) {
         return view;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mToday");
         return null;
      }
   }

   @Override
   @NotNull
   public View createView() {
      // attachToRoot is false, so the returned root is not added to parent here.
      View inflated = this.getInflater().inflate(R.layout.item_cell_statistics_time, this.getParent(), false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.rootView = inflated;
      View root = this.rootView;
      View result = null;
      // rootView is rechecked before each lookup even though it was just assigned above.
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
         root = null;
      }

      View found = root.findViewById(R.id.tv_item_target_statistics_time);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.timeLabel = (TextView)found;
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
         root = null;
      }

      found = root.findViewById(R.id.timeControl);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.timeControl = (LinearLayout)found;
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
         root = null;
      }

      found = root.findViewById(R.id.iv_item_target_statistics_left);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.leftArrow = (ImageView)found;
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
         root = null;
      }

      found = root.findViewById(R.id.iv_item_target_statistics_right);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.rightArrow = (ImageView)found;
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
         root = null;
      }

      found = root.findViewById(R.id.tv_item_target_statistics_today);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.todayView = (TextView)found;
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
         root = null;
      }

      found = root.findViewById(R.id.timeText);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.timeText = (TextView)found;
      LinearLayout control = this.timeControl;
      if (control == null) {
         Intrinsics.throwUninitializedPropertyAccessException("timeControl");
         control = null;
      }

      // The time control is hidden right after inflation, and nothing in this cell shows it
      // again.
      control.setVisibility(View.GONE);
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRootView");
      } else {
         result = root;
      }

      // Returns the inflated root once all six child views are stored.
      return result;
   }

   /**
    * Steps back one period: state 0 wraps at 52 and state 1 at 12, lowering the year on a wrap.
    * For example, state 0 with number 1 and year 2024 drops to 0, becomes 52 and year 2023, and
    * then calls onRangeUpdated(52, 2023).
    */
   public static final void onPreviousClick(Ref.IntRef $calendarNum, Ref.IntRef $state, Ref.IntRef $calendarWeekMonthYear, StatisticsTimeCell this$0, View it) {
      Intrinsics.checkNotNullParameter($calendarNum, "$calendarNum");
      Intrinsics.checkNotNullParameter($state, "$state");
      Intrinsics.checkNotNullParameter($calendarWeekMonthYear, "$calendarWeekMonthYear");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // The decrement comes before the switch, so for any state outside 0 to 2 the holder still
      // changes but the adapter gets no call.
      --$calendarNum.element;
      switch ($state.element) {
         case 0:
            if ($calendarNum.element == 0) {
               $calendarNum.element = 52;
               --$calendarWeekMonthYear.element;
            }

            this$0.getAdapter().onRangeUpdated($calendarNum.element, $calendarWeekMonthYear.element);
            break;
         case 1:
            if ($calendarNum.element == 0) {
               $calendarNum.element = 12;
               --$calendarWeekMonthYear.element;
            }

            this$0.getAdapter().onRangeUpdated($calendarNum.element, $calendarWeekMonthYear.element);
            break;
         // In state 2 the number itself is compared against 1900, and the adapter is called only
         // when the lowered value is 1900 or more.
         case 2:
            if ($calendarNum.element >= 1900) {
               this$0.getAdapter().onRangeUpdated($calendarNum.element, $calendarWeekMonthYear.element);
            }
      }

      // The analytics event is sent after the switch, on every click.
      Analytics.INSTANCE.onEvent("Targetstatisticsclick", "切换时间");
   }

   /**
    * Works like onPreviousClick going forward, but is gated by nextAble and reports through
    * onRangeChanged. For example, state 1 with number 12 and year 2023 becomes 13, wraps to 1 with
    * year 2024, and then calls onRangeChanged(1, 2024).
    */
   public static final void onNextClick(Ref.BooleanRef $nextAble, Ref.IntRef $calendarNum, Ref.IntRef $state, Ref.IntRef $calendarWeekMonthYear, StatisticsTimeCell this$0, View it) {
      Intrinsics.checkNotNullParameter($nextAble, "$nextAble");
      Intrinsics.checkNotNullParameter($calendarNum, "$calendarNum");
      Intrinsics.checkNotNullParameter($state, "$state");
      Intrinsics.checkNotNullParameter($calendarWeekMonthYear, "$calendarWeekMonthYear");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // The event is logged before the nextAble check, so it fires even when the arrow is greyed
      // and nothing moves.
      Analytics.INSTANCE.onEvent("Targetstatisticsclick", "切换时间");
      // nextAble is never recomputed here; it keeps the bean's value until the next bind.
      if ($nextAble.element) {
         ++$calendarNum.element;
         switch ($state.element) {
            case 0:
               if ($calendarNum.element == 53) {
                  $calendarNum.element = 1;
                  ++$calendarWeekMonthYear.element;
               }

               this$0.getAdapter().onRangeChanged($calendarNum.element, $calendarWeekMonthYear.element);
               break;
            case 1:
               if ($calendarNum.element == 13) {
                  $calendarNum.element = 1;
                  ++$calendarWeekMonthYear.element;
               }

               this$0.getAdapter().onRangeChanged($calendarNum.element, $calendarWeekMonthYear.element);
               break;
            case 2:
               if ($calendarNum.element >= 1900) {
                  this$0.getAdapter().onRangeChanged($calendarNum.element, $calendarWeekMonthYear.element);
               }
         }
      }

   }

   /**
    * Calls the adapter's onStart and shows the today view; the next bind sets that view's
    * visibility from nextAble again.
    */
   public static final void onTodayClick(StatisticsTimeCell this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getAdapter().onStart();
      this$0.getTodayView().setVisibility(View.VISIBLE);
   }
}
