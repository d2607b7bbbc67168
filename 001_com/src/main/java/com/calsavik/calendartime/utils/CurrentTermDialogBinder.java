/*
 * Binds a two-wheel picker dialog: the left wheel chooses a school stage, the right wheel chooses
 * a grade, and the result is reported as a TermType to a SelectTermListener. bindView sets up both
 * wheels and wires three buttons. Changing the stage wheel swaps the grade wheel's list between
 * the six-, four- and three-year grade names. Confirm turns the two wheel positions and the
 * current term text into a numeric code and looks up the TermType with that code. The custom-term
 * link reports the TermType that shares CUSTOM's code, and cancel only dismisses the dialog.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.ArrayWheelAdapter;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.CourseManager;
import com.calsavik.calendartime.NumberFormatter;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TermType;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$selectCurrentTerm$1\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,2580:1\n1282#2,2:2581\n1282#2,2:2583\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$selectCurrentTerm$1\n*L\n2494#1:2581,2\n2505#1:2583,2\n*E\n")
public final class CurrentTermDialogBinder implements CustomDialogUtils.DialogViewListener {
    public final Activity $activity;
    public final CustomDialogUtils.SelectTermListener $mSelectTermListener;

    public CurrentTermDialogBinder(Activity activity, CustomDialogUtils.SelectTermListener selectTermListener) {
        this.$activity = activity;
        this.$mSelectTermListener = selectTermListener;
    }

    @Override // com.calsavik.calendartime.utils.CustomDialogUtils.DialogViewListener
    public void bindView(@NotNull View contentView, @NotNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        WheelView wheelA = (WheelView) contentView.findViewById(R.id.wheelA);
        final WheelView wheelB = (WheelView) contentView.findViewById(R.id.wheelB);
        TextView customTermView = (TextView) contentView.findViewById(R.id.mTvCustomTerm);
        TextView cancelView = (TextView) contentView.findViewById(R.id.dialog_bottom_cancel);
        TextView confirmView = (TextView) contentView.findViewById(R.id.dialog_bottom_confirm);
        // The stage wheel's labels come from CourseManager, but only the wheel's position feeds
        // the code computed on confirm.
        ArrayWheelAdapter stageAdapter = new ArrayWheelAdapter(CourseManager.INSTANCE.getSchoolStageNames());
        if (wheelA != null) {
            Activity activity = this.$activity;
            wheelA.setCyclic(false);
            wheelA.setAdapter(stageAdapter);
            wheelA.setDividerColor(ColorUtils.getColor(activity, R.color.b17_bg_card_α4));
            wheelA.setDividerType(WheelView.DividerType.RECT);
            wheelA.setGravity(Gravity.RIGHT);
            wheelA.setRightOffSet(-80);
            // Stage index 3 starts selected, which matches the four-year grade list loaded into
            // wheelB below; onStageSelected pairs index 3 with the same four-year list.
            wheelA.setCurrentItem(3);
            wheelA.setLineSpacingMultiplier(2.0f);
            wheelA.refresh();
            // wheelB is captured here before it is configured below; if wheelB is null,
            // onStageSelected does nothing.
            wheelA.setOnItemSelectedListener(i -> CurrentTermDialogBinder.onStageSelected(wheelB, i));
        }
        ArrayWheelAdapter gradeAdapter = new ArrayWheelAdapter(CourseManager.INSTANCE.getGradeNamesFourYears());
        if (wheelB != null) {
            Activity activity2 = this.$activity;
            wheelB.setCyclic(false);
            wheelB.setAdapter(gradeAdapter);
            // Grade index 2 starts selected and contributes 2 * 2 = 4 to the confirm code unless
            // the user moves the wheel.
            wheelB.setCurrentItem(2);
            wheelB.setDividerColor(ColorUtils.getColor(activity2, R.color.b17_bg_card_α4));
            wheelB.setDividerType(WheelView.DividerType.RECT);
            wheelB.setGravity(Gravity.LEFT);
            wheelB.setLeftOffSet(80);
            wheelB.setLineSpacingMultiplier(2.0f);
            // Writes the reported index back into the same wheel, so getCurrentItem on confirm
            // returns the position last reported.
            wheelB.setOnItemSelectedListener(i -> CurrentTermDialogBinder.onGradeSelected(wheelB, i));
            wheelB.refresh();
        }
        final CustomDialogUtils.SelectTermListener selectTermListener = this.$mSelectTermListener;
        customTermView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                CurrentTermDialogBinder.onCustomTermClick(selectTermListener, dialog, view);
            }
        });
        final CustomDialogUtils.SelectTermListener selectTermListener2 = this.$mSelectTermListener;
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                CurrentTermDialogBinder.onConfirmClick(wheelA, wheelB, selectTermListener2, dialog, view);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                CurrentTermDialogBinder.onCancelClick(dialog, view);
            }
        });
    }

    /**
     * Chooses the grade list from the stage index: 0 gives the six-year names, 3 gives the
     * four-year names, and any other index gives the three-year names. Each call installs a new
     * adapter and then refreshes. The grade wheel's current index is kept and is now read against
     * the new list.
     */
    public static final void onStageSelected(WheelView wheelView, int i) {
        if (i != 0) {
            if (i != 3) {
                if (wheelView != null) {
                    wheelView.setAdapter(new ArrayWheelAdapter(CourseManager.INSTANCE.getGradeNamesThreeYears()));
                }
            } else if (wheelView != null) {
                wheelView.setAdapter(new ArrayWheelAdapter(CourseManager.INSTANCE.getGradeNamesFourYears()));
            }
        } else if (wheelView != null) {
            wheelView.setAdapter(new ArrayWheelAdapter(CourseManager.INSTANCE.getGradeNamesSixYears()));
        }
        if (wheelView != null) {
            wheelView.refresh();
        }
    }

    public static final void onGradeSelected(WheelView wheelView, int i) {
        wheelView.setCurrentItem(i);
    }

    /**
     * Scans TermType.values() in declaration order for the first constant whose code equals
     * CUSTOM's code. Because CUSTOM is itself in values(), a match is always found, though an
     * earlier constant with the same code would be returned first.
     */
    public static final void onCustomTermClick(CustomDialogUtils.SelectTermListener mSelectTermListener, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(mSelectTermListener, "$mSelectTermListener");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        TermType[] termTypeArrValues = TermType.values();
        TermType termType = null;
        int length = termTypeArrValues.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            TermType termType2 = termTypeArrValues[i];
            if (termType2.getCode() == TermType.CUSTOM.getCode()) {
                termType = termType2;
                break;
            }
            i++;
        }
        Intrinsics.checkNotNull(termType);
        // The listener is notified before the dialog is dismissed.
        mSelectTermListener.onTermSelected(termType);
        dialog.dismiss();
    }

    public static final void onConfirmClick(WheelView wheelView, WheelView wheelView2, CustomDialogUtils.SelectTermListener mSelectTermListener, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(mSelectTermListener, "$mSelectTermListener");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // If either wheel is missing from the layout, the click does nothing and the dialog stays
        // open.
        if (wheelView == null || wheelView2 == null) {
            return;
        }
        TermType termType = null;
        // The code is (stage index + 1) * 1000 + grade index * 2, plus 2 when the current term
        // text equals the text_next_term string and plus 1 otherwise. For example, stage 3, grade
        // 2 and any other term text give 4000 + 4 + 1 = 4005.
        int currentItem = ((wheelView.getCurrentItem() + 1) * 1000) + (wheelView2.getCurrentItem() * 2) + (!Intrinsics.areEqual(NumberFormatter.INSTANCE.getCurrent().getTermText(), ZjzyApplication.INSTANCE.getContext().getString(R.string.text_next_term)) ? 1 : 2);
        TermType[] termTypeArrValues = TermType.values();
        int length = termTypeArrValues.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            TermType termType2 = termTypeArrValues[i];
            if (termType2.getCode() == currentItem) {
                termType = termType2;
                break;
            }
            i++;
        }
        // If no TermType has the computed code, checkNotNull throws NullPointerException, so the
        // listener is not called and the dialog stays open.
        Intrinsics.checkNotNull(termType);
        mSelectTermListener.onTermSelected(termType);
        dialog.dismiss();
    }

    /**
     * Cancel only dismisses the dialog; no listener is told.
     */
    public static final void onCancelClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
