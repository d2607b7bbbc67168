/*
 * Renders one statistics row that shows the current period label with previous, next and Today
 * controls. createView inflates the layout and caches its child views in the public fields, so it
 * must run before bind, which reads them and throws an uninitialized-property exception otherwise.
 * bind copies the state, period number, year and next-allowed flag from the model's time bean into
 * Kotlin Ref boxes that the three click listeners share, so repeated taps keep stepping from the
 * last value rather than the bound one. The static click handlers step the period, wrap it at year
 * boundaries and pass the new number and year to the adapter's onRangeChanged or onRangeUpdated.
 */
package com.calsavik.calendartime.ui.target.adapter.targetstatisticscell;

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
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsTimeBean;

@StabilityInferred(parameters = 0)
public final class TimeStatisticsCell extends BaseStatisticsCell {
    public static final int $stable = 8;

    /**
     * Root of the inflated row; set once in createView and returned from it.
     */
    public View mRootView;

    /**
     * Container of the period controls; createView sets it to GONE and nothing in this class makes
     * it visible again.
     */
    public LinearLayout timeControl;

    public TextView mTime;

    /**
     * Today text; bind shows it or sets it INVISIBLE from the bean's next-allowed flag, and
     * onTodayClick forces it VISIBLE.
     */
    public TextView mToday;

    public ImageView mLeftTime;

    /**
     * Next arrow; bind swaps its image and alpha depending on whether stepping forward is allowed.
     */
    public ImageView mRightTime;

    /**
     * The null checks run only after the base constructor has returned, so a null argument is
     * reported at that point.
     */
    public TimeStatisticsCell(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent, @NotNull CellAdapter adapter) {
        super(inflater, parent, adapter);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
    }

    /**
     * Steps one period back and reports it through onRangeChanged. calendarNum is decremented
     * before the mode check, so the shared box already holds the new value when the next tap
     * arrives. In state 2 the year box is passed unchanged and nothing is sent once calendarNum
     * falls below 1900; for any state other than 0, 1 or 2 the number is decremented with no
     * adapter call. The analytics event is logged after the adapter call in every state.
     */
    public static final void onPreviousClick(Ref.IntRef calendarNum, Ref.IntRef state, Ref.IntRef calendarYear, TimeStatisticsCell timeStatisticsCell, View view) {
        Intrinsics.checkNotNullParameter(calendarNum, "$calendarNum");
        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(calendarYear, "$calendarWeekMonthYear");
        Intrinsics.checkNotNullParameter(timeStatisticsCell, "this$0");
        calendarNum.element--;
        int i = state.element;
        if (i != 0) {
            if (i != 1) {
                if (i == 2 && calendarNum.element >= 1900) {
                    timeStatisticsCell.getAdapter().onRangeChanged(calendarNum.element, calendarYear.element);
                }
            } else {
                // month mode: wrap from January back to December of the previous year
                if (calendarNum.element == 0) {
                    // Worked case: month 1 of year Y becomes 0 after the decrement, then month 12
                    // of Y-1, so the adapter receives (12, Y-1).
                    calendarNum.element = 12;
                    calendarYear.element--;
                }
                timeStatisticsCell.getAdapter().onRangeChanged(calendarNum.element, calendarYear.element);
            }
        } else {
            // week mode: wrap from the first week back to week 52 of the previous year
            if (calendarNum.element == 0) {
                // Week 1 of year Y becomes week 52 of Y-1; a year is treated here as exactly 52
                // weeks, so stepping back never lands on a week 53.
                calendarNum.element = 52;
                calendarYear.element--;
            }
            timeStatisticsCell.getAdapter().onRangeChanged(calendarNum.element, calendarYear.element);
        }
        // Uses the same event key and fixed label as onNextClick.
        Analytics.INSTANCE.onEvent("Targetstatisticsclick", "\u5207\u6362\u65f6\u95f4");
    }

    /**
     * Steps one period forward, mirroring onPreviousClick but reporting through onRangeUpdated.
     * The analytics event is logged before the nextAble guard, so a tap on the greyed arrow is
     * still counted while changing nothing. nextAble is the value copied at bind time and is not
     * refreshed here, so the forward limit only moves when the cell is bound again.
     */
    public static final void onNextClick(Ref.BooleanRef nextAble, Ref.IntRef calendarNum, Ref.IntRef state, Ref.IntRef calendarYear, TimeStatisticsCell timeStatisticsCell, View view) {
        Intrinsics.checkNotNullParameter(nextAble, "$nextAble");
        Intrinsics.checkNotNullParameter(calendarNum, "$calendarNum");
        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(calendarYear, "$calendarWeekMonthYear");
        Intrinsics.checkNotNullParameter(timeStatisticsCell, "this$0");
        Analytics.INSTANCE.onEvent("Targetstatisticsclick", "\u5207\u6362\u65f6\u95f4");
        if (nextAble.element) {
            calendarNum.element++;
            int i = state.element;
            if (i != 0) {
                if (i != 1) {
                    // In state 2 the number is passed on only when it is at least 1900, and the
                    // year box is left as it is.
                    if (i == 2 && calendarNum.element >= 1900) {
                        timeStatisticsCell.getAdapter().onRangeUpdated(calendarNum.element, calendarYear.element);
                    }
                } else {
                    // Worked case: month 12 of year Y advances to 13 and wraps to month 1 of Y+1,
                    // giving onRangeUpdated(1, Y+1).
                    if (calendarNum.element == 13) {
                        calendarNum.element = 1;
                        calendarYear.element++;
                    }
                    timeStatisticsCell.getAdapter().onRangeUpdated(calendarNum.element, calendarYear.element);
                }
            } else {
                // Week 52 of Y advances to 53 and wraps to week 1 of Y+1, matching the 52-week
                // wrap used when stepping back.
                if (calendarNum.element == 53) {
                    calendarNum.element = 1;
                    calendarYear.element++;
                }
                timeStatisticsCell.getAdapter().onRangeUpdated(calendarNum.element, calendarYear.element);
            }
        }
    }

    /**
     * Delegates to the adapter's onStart, then makes the Today text visible; the Ref boxes
     * captured by the other listeners are not reset here, so they keep their values until bind
     * runs again.
     */
    public static final void onTodayClick(TimeStatisticsCell timeStatisticsCell, View view) {
        Intrinsics.checkNotNullParameter(timeStatisticsCell, "this$0");
        timeStatisticsCell.getAdapter().onStart();
        TextView textView = timeStatisticsCell.mToday;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToday");
            textView = null;
        }
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(@NotNull TargetStatisticsBaseBean model, int i) {
        Intrinsics.checkNotNullParameter(model, "model");
        TargetStatisticsTimeBean timeBean = model.getTimeBean();
        final Ref.IntRef state = new Ref.IntRef();
        final Ref.IntRef calendarNum = new Ref.IntRef();
        final Ref.IntRef calendarYear = new Ref.IntRef();
        final Ref.BooleanRef nextAble = new Ref.BooleanRef();
        TextView textView = null;
        ImageView imageView = this.mLeftTime;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLeftTime");
            imageView = null;
        }
        // The left arrow is tinted on every bind, even when the model has no time bean.
        imageView.setColorFilter(ColorUtils.getColor(getParent().getContext(), R.color.a2_font_main));
        if (timeBean != null) {
            state.element = timeBean.getState();
            TextView textView2 = this.mTime;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTime");
                textView2 = null;
            }
            textView2.setText(timeBean.getTime());
            calendarNum.element = timeBean.getCalendarNum();
            nextAble.element = timeBean.getNextAble();
            calendarYear.element = timeBean.getCalendarYear();
            // When forward is allowed the arrow gets the normal icon at full opacity and Today is
            // shown; otherwise it gets the grey icon. Both branches apply the same tint.
            if (nextAble.element) {
                ImageView imageView2 = this.mRightTime;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightTime");
                    imageView2 = null;
                }
                imageView2.setImageResource(R.mipmap.date_next_1);
                ImageView imageView3 = this.mRightTime;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightTime");
                    imageView3 = null;
                }
                imageView3.setColorFilter(ColorUtils.getColor(getParent().getContext(), R.color.a2_font_main));
                ImageView imageView4 = this.mRightTime;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightTime");
                    imageView4 = null;
                }
                imageView4.setAlpha(1.0f);
                TextView textView3 = this.mToday;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mToday");
                    textView3 = null;
                }
                textView3.setVisibility(View.VISIBLE);
            } else {
                ImageView imageView5 = this.mRightTime;
                if (imageView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightTime");
                    imageView5 = null;
                }
                imageView5.setImageResource(R.mipmap.date_next_hui);
                ImageView imageView6 = this.mRightTime;
                if (imageView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightTime");
                    imageView6 = null;
                }
                // At the latest period, the arrow is dimmed and Today is set to INVISIBLE. It
                // keeps its space, so the layout does not shift.
                imageView6.setAlpha(0.4f);
                ImageView imageView7 = this.mRightTime;
                if (imageView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightTime");
                    imageView7 = null;
                }
                imageView7.setColorFilter(ColorUtils.getColor(getParent().getContext(), R.color.a2_font_main));
                TextView textView4 = this.mToday;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mToday");
                    textView4 = null;
                }
                textView4.setVisibility(View.INVISIBLE);
            }
        }
        ImageView imageView8 = this.mLeftTime;
        if (imageView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLeftTime");
            imageView8 = null;
        }
        // Each listener captures the boxes rather than the bean's values, so the number and year
        // changed by one tap are the starting point for the next.
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TimeStatisticsCell.onPreviousClick(calendarNum, state, calendarYear, TimeStatisticsCell.this, view);
            }
        });
        ImageView imageView9 = this.mRightTime;
        if (imageView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRightTime");
            imageView9 = null;
        }
        imageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TimeStatisticsCell.onNextClick(nextAble, calendarNum, state, calendarYear, TimeStatisticsCell.this, view);
            }
        });
        TextView textView5 = this.mToday;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToday");
        } else {
            textView = textView5;
        }
        // Today is wired even while it is INVISIBLE, but an invisible view receives no taps, so
        // this only fires when forward stepping is allowed or after onTodayClick has shown it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TimeStatisticsCell.onTodayClick(TimeStatisticsCell.this, view);
            }
        });
    }

    @Override
    @NotNull
    public View createView() {
        // Inflated without attaching to the parent, leaving attachment to whoever places the
        // returned view.
        View inflate = getInflater().inflate(R.layout.item_cell_statistics_time, getParent(), false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.mRootView = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            inflate = null;
        }
        View findViewById = inflate.findViewById(R.id.tv_item_target_statistics_time);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mTime = (TextView) findViewById;
        View view = this.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view = null;
        }
        View findViewById2 = view.findViewById(R.id.timeControl);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.timeControl = (LinearLayout) findViewById2;
        View view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view2 = null;
        }
        View findViewById3 = view2.findViewById(R.id.iv_item_target_statistics_left);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.mLeftTime = (ImageView) findViewById3;
        View view3 = this.mRootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view3 = null;
        }
        View findViewById4 = view3.findViewById(R.id.iv_item_target_statistics_right);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.mRightTime = (ImageView) findViewById4;
        View view4 = this.mRootView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            view4 = null;
        }
        View findViewById5 = view4.findViewById(R.id.tv_item_target_statistics_today);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.mToday = (TextView) findViewById5;
        LinearLayout linearLayout = this.timeControl;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeControl");
            linearLayout = null;
        }
        // The period controls are hidden as soon as the row is created, although bind still sets
        // their images and listeners.
        linearLayout.setVisibility(View.GONE);
        View view5 = this.mRootView;
        if (view5 != null) {
            return view5;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        return null;
    }
}
