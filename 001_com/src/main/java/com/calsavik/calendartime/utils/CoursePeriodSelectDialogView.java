/*
 * Shows a five-column grid of course periods with a radio group for all, odd and even periods, and
 * reports the result through CoursePeriodListener. bindView builds the periods for the given
 * stage, period type and grade label and splits them by day parity. It keeps the adapter in a
 * Ref.ObjectRef shared by the radio listener, the item-click callback and the confirm handler.
 * Picking a radio button rewrites every item's select flag, and tapping single items lets
 * CoursePeriodSelectionCallback bring the radio group back in line with the selection.
 */
package com.calsavik.calendartime.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import com.calsavik.calendartime.CourseManager;
import com.calsavik.calendartime.DayStudyTypeEnum;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ui.class_schedule.adapter.CoursePeriodAdapter;
import com.calsavik.calendartime.ui.class_schedule.bean.CoursePeriodBean;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatRadioGroup;

@SourceDebugExtension("SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showCoursePeriodSelect$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,2580:1\n766#2:2581\n857#2,2:2582\n766#2:2584\n857#2,2:2585\n766#2:2587\n857#2,2:2588\n1855#2,2:2590\n1855#2,2:2592\n1855#2,2:2594\n766#2:2596\n857#2,2:2597\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showCoursePeriodSelect$1\n*L\n2068#1:2581\n2068#1:2582,2\n2069#1:2584\n2069#1:2585,2\n2073#1:2587\n2073#1:2588,2\n2078#1:2590,2\n2083#1:2592,2\n2088#1:2594,2\n2131#1:2596\n2131#1:2597,2\n*E\n")
public final class CoursePeriodSelectDialogView implements CustomDialogUtils.DialogViewListener {
    public final Activity activity;
    public final int stage;
    /**
     * Starting period type; bindView compares it with the DayStudyTypeEnum values to choose which
     * radio button is checked first.
     */
    public final int periodType;
    /**
     * Passed only to the first buildCoursePeriods call; the reference list of all periods is built
     * with an empty label.
     */
    public final String gradeLabel;
    public final CustomDialogUtils.CoursePeriodListener listener;


    public CoursePeriodSelectDialogView(Activity activity, int stage, int periodType, String gradeLabel, CustomDialogUtils.CoursePeriodListener listener) {
        this.activity = activity;
        this.stage = stage;
        this.periodType = periodType;
        this.gradeLabel = gradeLabel;
        this.listener = listener;
    }

    /**
     * Runs whenever the checked button changes, including the check calls in bindView and
     * CoursePeriodSelectionCallback. Each case sets every item's select flag from its day parity
     * and updates the selected count, and one notifyDataSetChanged then redraws the grid.
     */
    public static final void onPeriodTypeChecked(Ref.ObjectRef objectRef, int i, List list, List list2, RadioGroup radioGroup, int i2) {
        Intrinsics.checkNotNullParameter(objectRef, "$mCoursePeriodAdapter");
        Intrinsics.checkNotNullParameter(list, "$oddCoursePeriod");
        Intrinsics.checkNotNullParameter(list2, "$bothCoursePeriod");
        // An id that matches no case, such as -1 after clearCheck, leaves the flags and count
        // untouched, though the grid is still redrawn.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_period_all:
                for (CoursePeriodBean coursePeriodBean : ((CoursePeriodAdapter) objectRef.element).getItems()) {
                    coursePeriodBean.setSelect(true);
                }
                ((CoursePeriodAdapter) objectRef.element).setSelectedCount(i);
                break;
            // rb_period_both keeps the even days: for days 1 to 5 it selects 2 and 4, and the
            // count becomes the size of the even list built in bindView, here 2.
            case R.id.rb_period_both:
                for (CoursePeriodBean coursePeriodBean2 : ((CoursePeriodAdapter) objectRef.element).getItems()) {
                    coursePeriodBean2.setSelect(coursePeriodBean2.getPeriodDay() % 2 == 0);
                }
                ((CoursePeriodAdapter) objectRef.element).setSelectedCount(list2.size());
                break;
            // Odd days: for days 1 to 5 this selects 1, 3 and 5, and the count of 3 comes from the
            // odd list.
            case R.id.rb_period_odd:
                for (CoursePeriodBean coursePeriodBean3 : ((CoursePeriodAdapter) objectRef.element).getItems()) {
                    coursePeriodBean3.setSelect(coursePeriodBean3.getPeriodDay() % 2 != 0);
                }
                ((CoursePeriodAdapter) objectRef.element).setSelectedCount(list.size());
                break;
        }
        ((CoursePeriodAdapter) objectRef.element).notifyDataSetChanged();
    }

    /**
     * Hands the adapter's full item list, each item carrying its select flag, to the listener and
     * then dismisses the dialog.
     */
    public static final void onConfirmClick(Ref.ObjectRef objectRef, CustomDialogUtils.CoursePeriodListener coursePeriodListener, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(objectRef, "$mCoursePeriodAdapter");
        Intrinsics.checkNotNullParameter(coursePeriodListener, "$mCoursePeriodListener");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Iterable items = ((CoursePeriodAdapter) objectRef.element).getItems();
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            if (((CoursePeriodBean) obj).isSelect()) {
                arrayList.add(obj);
            }
        }
        CollectionsKt.toList(arrayList);
        coursePeriodListener.onPeriodsSelected(((CoursePeriodAdapter) objectRef.element).getItems());
        dialog.dismiss();
    }

    /**
     * Cancel dismisses without calling the listener, so no change is reported.
     */
    private static final void onCancelClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void bindView(@NonNull View contentView, @NonNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        SkinCompatRadioGroup skinCompatRadioGroup = (SkinCompatRadioGroup) contentView.findViewById(R.id.rg_period_select);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.mRvCoursePeriod);
        TextView textView = (TextView) contentView.findViewById(R.id.dialog_bottom_confirm);
        TextView textView2 = (TextView) contentView.findViewById(R.id.dialog_bottom_cancel);
        // Five periods per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 5));
        // The adapter is created further down but read by several lambdas, so it is kept in a
        // shared holder that exists before any of them.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        List<CoursePeriodBean> coursePeriods = CourseManager.INSTANCE.buildCoursePeriods(this.stage, this.periodType, this.gradeLabel);
        // A second, complete list built with the ALL type and an empty label; the item-click
        // callback compares the selection with it to decide whether the all button should be
        // checked.
        List allCoursePeriods = CourseManager.INSTANCE.buildCoursePeriods(this.stage, DayStudyTypeEnum.ALL.getValue(), "");
        Iterable iterable = coursePeriods;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            CoursePeriodBean coursePeriodBean = (CoursePeriodBean) obj;
            // Splits the periods by day parity, odd days here and even days below; both lists are
            // taken once from the same list the adapter shows.
            if (coursePeriodBean.getPeriodDay() % 2 != 0) {
                arrayList.add(obj);
            }
        }
        List list = arrayList;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : iterable) {
            CoursePeriodBean coursePeriodBean2 = (CoursePeriodBean) obj2;
            if (coursePeriodBean2.getPeriodDay() % 2 == 0) {
                arrayList2.add(obj2);
            }
        }
        List list2 = arrayList2;
        objectRef.element = new CoursePeriodAdapter(this.activity, coursePeriods);
        recyclerView.setAdapter((RecyclerView.Adapter) objectRef.element);
        // The starting count is the number of items that buildCoursePeriods already marked as
        // selected.
        Iterable<CoursePeriodBean> iterable2 = coursePeriods;
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : iterable2) {
            if (((CoursePeriodBean) obj3).isSelect()) {
                arrayList3.add(obj3);
            }
        }
        ((CoursePeriodAdapter) objectRef.element).setSelectedCount(arrayList3.size());
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
                CoursePeriodSelectDialogView.onPeriodTypeChecked(objectRef, stage, list, list2, radioGroup, i2);
            }
        };
        // The listener is attached before check is called, so the check below also applies the
        // matching selection through onPeriodTypeChecked; a period type matching none of the three
        // values leaves the group unchecked and the built selection as it was.
        skinCompatRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        if (this.periodType == DayStudyTypeEnum.ALL.getValue()) {
            skinCompatRadioGroup.check(R.id.rb_period_all);
        } else if (this.periodType == DayStudyTypeEnum.ODD_WEEK.getValue()) {
            skinCompatRadioGroup.check(R.id.rb_period_odd);
        } else if (this.periodType == DayStudyTypeEnum.DOUBLE_WEEK.getValue()) {
            skinCompatRadioGroup.check(R.id.rb_period_both);
        }
        ((CoursePeriodAdapter) objectRef.element).setOnItemClickListener(new CoursePeriodSelectionCallback(objectRef, allCoursePeriods, skinCompatRadioGroup, list, list2, onCheckedChangeListener));
        textView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CoursePeriodSelectDialogView.onConfirmClick(objectRef, listener, dialog, view);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CoursePeriodSelectDialogView.onCancelClick(dialog, view);
            }
        });
    }
}
