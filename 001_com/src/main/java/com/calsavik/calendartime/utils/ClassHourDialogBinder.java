/*
 * Builds a two-wheel picker for a start and an end class section. While either wheel is scrolled,
 * it keeps the end wheel from sitting before the start wheel. On confirm it reports the chosen
 * pair. bindView fills both wheels with the same list of section names from
 * CourseManager.buildSectionNames(sectionCount), places them at startIndex and endIndex, and wires
 * syncWheelFromLeft and syncWheelFromRight as selection listeners. Confirm runs
 * onClassHourConfirm, which refuses an end before the start with a toast and otherwise hands both
 * labels to the ClassHourListener and dismisses; cancel only dismisses.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.ArrayWheelAdapter;
import com.calsavik.calendartime.CommonExtKt;
import com.calsavik.calendartime.CourseManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ToastUtils;
import com.calsavik.calendartime.WheelAdapter;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class ClassHourDialogBinder implements CustomDialogUtils.DialogViewListener {
    /**
     * Number of section names each wheel shows; startIndex and endIndex are initial positions in
     * that same list.
     */
    public final int sectionCount;
    public final int startIndex;
    public final int endIndex;
    public final Activity activity;
    public final CustomDialogUtils.ClassHourListener classHourListener;

        /**
         * The three ints arrive in the order section count, start position, end position.
         */
        public ClassHourDialogBinder(int i, int i2, int i3, Activity activity, CustomDialogUtils.ClassHourListener classHourListener) {
            this.sectionCount = i;
            this.startIndex = i2;
            this.endIndex = i3;
            this.activity = activity;
            this.classHourListener = classHourListener;
        }

        @Override // com.calsavik.calendartime.utils.CustomDialogUtils.DialogViewListener
        public void bindView(@NonNull View contentView, @NonNull final Dialog dialog) {
            Intrinsics.checkNotNullParameter(contentView, "contentView");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            WheelView wheelA = (WheelView) contentView.findViewById(R.id.wheelA);
            final WheelView wheelB = (WheelView) contentView.findViewById(R.id.wheelB);
            TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
            TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
            CourseManager courseManager = CourseManager.INSTANCE;
            // Each wheel gets its own adapter built from the same count, so both columns list
            // identical names and one index means the same section on either side.
            ArrayWheelAdapter startAdapter = new ArrayWheelAdapter<>(courseManager.buildSectionNames(this.sectionCount));
            if (wheelA != null) {
                final int i = this.startIndex;
                wheelA.setCyclic(false);
                wheelA.setAdapter(startAdapter);
                Context context = wheelA.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                wheelA.setDividerColor(CommonExtKt.getColorInt(context, R.color.b6_bg_schedule_view_divider));
                wheelA.setDividerType(WheelView.DividerType.RECT);
                // Right and left gravity together with offsets of -80 and 80 make the two columns
                // lean toward each other.
                wheelA.setGravity(Gravity.RIGHT);
                wheelA.setRightOffSet(-80);
                wheelA.setCurrentItem(i);
                wheelA.setLineSpacingMultiplier(2.0f);
                wheelA.refresh();
                // Moving the left wheel past the right one drags the right wheel to the same
                // index; see syncWheelFromLeft.
                wheelA.setOnItemSelectedListener(index -> ClassHourDialogBinder.syncWheelFromLeft(wheelA, wheelB, index));
            }
            ArrayWheelAdapter endAdapter = new ArrayWheelAdapter<>(courseManager.buildSectionNames(this.sectionCount));
            if (wheelB != null) {
                final int i2 = this.endIndex;
                wheelB.setCyclic(false);
                wheelB.setAdapter(endAdapter);
                wheelB.setCurrentItem(i2);
                Context context2 = wheelB.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                wheelB.setDividerColor(CommonExtKt.getColorInt(context2, R.color.b6_bg_schedule_view_divider));
                wheelB.setDividerType(WheelView.DividerType.RECT);
                wheelB.setGravity(Gravity.LEFT);
                wheelB.setLeftOffSet(80);
                wheelB.setLineSpacingMultiplier(2.0f);
                // The mirror rule: moving the right wheel above the left one pulls the left wheel
                // back to the same index.
                wheelB.setOnItemSelectedListener(index -> ClassHourDialogBinder.syncWheelFromRight(wheelB, wheelA, index));
                wheelB.refresh();
            }
            final Activity activity = this.activity;
            final CustomDialogUtils.ClassHourListener listener = this.classHourListener;
            // Confirm reads both wheels only when tapped, so it sees their positions after any
            // syncing done by the selection listeners.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ClassHourDialogBinder.onClassHourConfirm(wheelB, wheelA, activity, listener, dialog, view);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ClassHourDialogBinder.onClassHourCancel(dialog, view);
                }
            });
        }

        /**
         * Called with the left wheel first. If the left wheel's current item is greater than the
         * right's, the right wheel is set to index. For example, left at 4 and right at 2 moves
         * the right wheel to 4, while left at 1 and right at 3 changes nothing.
         */
        public static final void syncWheelFromLeft(WheelView $this_apply, WheelView wheelB, int index) {
            Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
            if ($this_apply.getCurrentItem() > wheelB.getCurrentItem()) {
                wheelB.setCurrentItem(index);
                wheelB.refresh();
            }
        }

        /**
         * Called with the right wheel first. If its current item is less than the left's, the left
         * wheel is set to index. For example, right at 1 and left at 3 moves the left wheel to 1,
         * while equal positions are left alone.
         */
        public static final void syncWheelFromRight(WheelView $this_apply, WheelView wheelA, int index) {
            Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
            if ($this_apply.getCurrentItem() < wheelA.getCurrentItem()) {
                wheelA.setCurrentItem(index);
                wheelA.refresh();
            }
        }

        /**
         * Validates and reports the selection. An end index equal to the start is accepted, so a
         * single-section span such as 3 to 3 passes.
         */
        public static final void onClassHourConfirm(WheelView wheelB, WheelView wheelA, Activity $activity, CustomDialogUtils.ClassHourListener $classHourListener, Dialog $dialog, View it) {
            Intrinsics.checkNotNullParameter($activity, "$activity");
            Intrinsics.checkNotNullParameter($classHourListener, "$classHourListener");
            Intrinsics.checkNotNullParameter($dialog, "$dialog");
            // End before start: a toast anchored to the activity's decor view explains the
            // problem, and the method returns without dismissing so the wheels can be corrected.
            if (wheelB.getCurrentItem() < wheelA.getCurrentItem()) {
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String string2 = $activity.getString(R.string.text_term_endtime_not_less_begintime);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                View decorView = $activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                ToastUtils.INSTANCE.showAnchoredToast(string2, decorView, 1);
                return;
            }
            // Labels are read back from each wheel's adapter at its current position. A missing
            // adapter or null item becomes "", so the listener never receives null.
            WheelAdapter adapter = wheelA.getAdapter();
            Object item = adapter != null ? adapter.getItem(wheelA.getCurrentItem()) : null;
            if (item == null) {
                item = "";
            }
            WheelAdapter adapter2 = wheelB.getAdapter();
            Object item2 = adapter2 != null ? adapter2.getItem(wheelB.getCurrentItem()) : null;
            if (item2 == null) {
                item2 = "";
            }
            // Start label first, end label second; the dialog closes only after the listener has
            // run.
            $classHourListener.onClassHourSelected(item.toString(), item2.toString());
            $dialog.dismiss();
        }

        /**
         * Dismisses without calling the listener, so no selection is reported.
         */
        public static final void onClassHourCancel(Dialog $dialog, View it) {
            Intrinsics.checkNotNullParameter($dialog, "$dialog");
            $dialog.dismiss();
        }
    }
