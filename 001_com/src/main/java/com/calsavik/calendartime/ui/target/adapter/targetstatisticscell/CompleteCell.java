/*
 * Shows a target's completion summary: a ring view that fills up to the completion rate, plus text
 * fields for the complete-punch count, the longest streak and the target count. createView
 * inflates the layout and caches the ring and text views. It must run before bind, whose field
 * accesses throw while those views are still null. bind writes the texts, then hands
 * animateProgress to a background thread, which raises the shared progress field one step at a
 * time toward maxProgress. When the bean is flagged as max, bind only refreshes the streak text.
 */
package com.calsavik.calendartime.ui.target.adapter.targetstatisticscell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.CellAdapter;
import com.calsavik.calendartime.ColorUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean;
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsCompleteBean;
import com.calsavik.calendartime.widget.CompletedView;

@StabilityInferred(parameters = 0)
public final class CompleteCell extends BaseStatisticsCell {
    public static final int $stable = 8;

    public View rootView;
    public CompletedView completeView;

    public TextView completePunchView;
    public TextView maxPunchView; // 最高连续打卡
    public TextView targetNumView; // 目标数

    /**
     * progress is the value last drawn on the ring and is written from the background animation
     * loop. maxProgress is the value that loop stops at.
     */
    public int progress; // 当前进度
    public int maxProgress;

    @NonNull
    public ViewGroup cellParent;

    public CompleteCell(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull CellAdapter adapter) {
        super(inflater, parent, adapter);
        // Holds the same parent as the base class. bind resolves all its colors through this
        // group's context.
        cellParent = parent;

        // Default target before any bind. The non-max branch of bind replaces it with the bean's
        // completion rate.
        maxProgress = 75;
    }

    // Steps the ring up to maxProgress, spread over about 300 ms in total.
    public static final void animateProgress(CompleteCell cell) {
        Intrinsics.checkNotNullParameter(cell, "this$0");
        // A zero target skips the loop and sets the ring to 0 directly. This also keeps the
        // per-step sleep below from dividing by zero.
        if (cell.maxProgress == 0) {
            CompletedView completedView = cell.completeView;
            if (completedView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCompleteView");
                completedView = null;
            }
            completedView.setProgress(cell.maxProgress);
        } else {
            // Each pass raises progress by one and redraws, so a target of 75 takes 75 steps,
            // starting from the 0 that bind set.
            while (cell.progress < cell.maxProgress) {
                ++cell.progress;
                CompletedView completedView = cell.completeView;
                if (completedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCompleteView");
                    completedView = null;
                }
                completedView.setProgress(cell.progress);
                try {
                    // Integer division sets the pause per step. With a target of 75 the pause is
                    // 300 / 75 = 4 ms, so 75 steps take about 300 ms. With 7 the pause is 42 ms
                    // and the total is 294 ms. With a target above 300 the pause is 0.
                    Thread.sleep(300 / cell.maxProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void bind(@NonNull TargetStatisticsBaseBean model, int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        TargetStatisticsCompleteBean completeBean = model.getCompleteBean();
        if (completeBean != null) {
            // When the bean is flagged as max, only the streak text is written. The ring, its
            // colors and the other texts keep whatever they showed before.
            if (completeBean.isMax() == true) {
                TextView textView = maxPunchView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMaxPunch");
                    textView = null;
                }
                textView.setText(String.valueOf(completeBean.getMaximumConsecutiveDays()));
            } else {
                CompletedView completedView = completeView;
                if (completedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCompleteView");
                    completedView = null;
                }
                // The ring's four colors come from color resources and are reapplied on each bind.
                // The circle color is set separately just after.
                completedView.setAllColors(
                        ColorUtils.getColor(cellParent.getContext(), R.color.a2_font_main)
                        , ColorUtils.getColor(cellParent.getContext(), R.color.a1_theme_main)
                        , ColorUtils.getColor(cellParent.getContext(), R.color.b12_bg_button_unEnable)
                        , ColorUtils.getColor(cellParent.getContext(), R.color.a4_font_secondary)
                );
                CompletedView completedView2 = completeView;
                if (completedView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCompleteView");
                    completedView2 = null;
                }
                completedView2.setCircleColor(ColorUtils.getColor(cellParent.getContext(), R.color.b9_bg_module));

                // Progress restarts at 0 on every bind, so the animation begins from an empty
                // ring. The target becomes the bean's completion rate.
                progress = 0;
                maxProgress = completeBean.getCompleteRate();
                TextView textView2 = completePunchView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCompletePunch");
                    textView2 = null;
                }
                textView2.setText(String.valueOf(completeBean.getCompletePunch()));
                TextView textView3 = maxPunchView;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMaxPunch");
                    textView3 = null;
                }
                textView3.setText(String.valueOf(completeBean.getMaximumConsecutiveDays()));
                TextView textView4 = targetNumView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTargetNum");
                    textView4 = null;
                }
                textView4.setText(String.valueOf(completeBean.getTargetNum()));
                // The step loop sleeps between steps, so it runs off the calling thread through
                // ThreadUtils instead of blocking bind.
                ThreadUtils.runInBackground(() -> {
                    animateProgress(this);
                });
            }
        }
    }

    @NonNull
    @Override
    public View createView() {
        // Inflated without attaching to the parent. The caller receives the root view and attaches
        // it.
        rootView = getInflater().inflate(R.layout.item_cell_statistics_complete, getParent(), false);

        View findViewById = rootView.findViewById(R.id.cv_item_cell_statistics);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        completeView = (CompletedView) findViewById;

        View findViewById2 = rootView.findViewById(R.id.tv_item_cell_complete_punch);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        completePunchView = (TextView) findViewById2;

        View findViewById3 = rootView.findViewById(R.id.tv_item_cell_max_punch);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        maxPunchView = (TextView) findViewById3;

        View findViewById4 = rootView.findViewById(R.id.tv_item_cell_target_num);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        targetNumView = (TextView) findViewById4;

        return rootView;
    }

    @NonNull
    public final ViewGroup getCellParent() {
        return cellParent;
    }

    public final void setCellParent(@NonNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        cellParent = viewGroup;
    }

}
