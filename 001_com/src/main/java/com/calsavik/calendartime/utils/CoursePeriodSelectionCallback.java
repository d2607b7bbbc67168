/*
 * Keeps the period grid and its radio group in step after a single item is tapped. onItemClick
 * posts refreshCheckedPeriods to the UI thread, which recounts the selected items and redraws
 * them. It then checks the radio button whose reference list equals the selection, or clears the
 * group when none does.
 */
package com.calsavik.calendartime.utils;

import android.widget.RadioGroup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.ui.class_schedule.adapter.CoursePeriodAdapter;
import com.calsavik.calendartime.ui.class_schedule.bean.CoursePeriodBean;
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatRadioGroup;

@SourceDebugExtension("SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showCoursePeriodSelect$1$customerSet$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,2580:1\n766#2:2581\n857#2,2:2582\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$showCoursePeriodSelect$1$customerSet$1\n*L\n2112#1:2581\n2112#1:2582,2\n*E\n")
public final class CoursePeriodSelectionCallback implements MyBaseAdapter.OnItemClickListener {
    /**
     * The same holder the dialog filled, so the callback reads the adapter stored there when it
     * runs.
     */
    public final Ref.ObjectRef<CoursePeriodAdapter> periodAdapterRef;
    public final List<CoursePeriodBean> allPeriods;
    public final SkinCompatRadioGroup group;
    public final List<CoursePeriodBean> oddPeriods;
    public final List<CoursePeriodBean> bothPeriods;
    public final RadioGroup.OnCheckedChangeListener listener;


    public CoursePeriodSelectionCallback(Ref.ObjectRef<CoursePeriodAdapter> periodAdapterRef, List<CoursePeriodBean> allPeriods, SkinCompatRadioGroup group, List<CoursePeriodBean> oddPeriods, List<CoursePeriodBean> bothPeriods, RadioGroup.OnCheckedChangeListener listener) {
        this.periodAdapterRef = periodAdapterRef;
        this.allPeriods = allPeriods;
        this.group = group;
        this.oddPeriods = oddPeriods;
        this.bothPeriods = bothPeriods;
        this.listener = listener;
    }

    /**
     * List equality goes element by element and in order, so a selection matches a reference list
     * only if it holds the same periods in the same order; since the selection keeps adapter
     * order, the odd and even lists built from those same items can match.
     */
    public static final void refreshCheckedPeriods(Ref.ObjectRef objectRef, List list, SkinCompatRadioGroup skinCompatRadioGroup, List list2, List list3, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        Intrinsics.checkNotNullParameter(objectRef, "$mCoursePeriodAdapter");
        Intrinsics.checkNotNullParameter(list, "$allCoursePeriodData");
        Intrinsics.checkNotNullParameter(list2, "$oddCoursePeriod");
        Intrinsics.checkNotNullParameter(list3, "$bothCoursePeriod");
        Intrinsics.checkNotNullParameter(onCheckedChangeListener, "$onCheckedChangeListener");
        Iterable items = ((CoursePeriodAdapter) objectRef.element).getItems();
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            if (((CoursePeriodBean) obj).isSelect()) {
                arrayList.add(obj);
            }
        }
        // Example: with days 1 to 5 and 1, 3 and 5 selected, this list has 3 items, the count
        // becomes 3, and it equals the odd list, so the odd button is checked.
        List list4 = CollectionsKt.toList(arrayList);
        ((CoursePeriodAdapter) objectRef.element).setSelectedCount(list4.size());
        ((CoursePeriodAdapter) objectRef.element).updateAllItems(((CoursePeriodAdapter) objectRef.element).getItems());
        // The all list is tested first and returns early, so when a selection equals it the odd
        // and even tests are skipped.
        if (Intrinsics.areEqual(list4, list)) {
            // check runs the attached listener when the checked id changes, which sets the select
            // flags again to the same pattern.
            skinCompatRadioGroup.check(R.id.rb_period_all);
            return;
        }
        if (Intrinsics.areEqual(list4, list2)) {
            skinCompatRadioGroup.check(R.id.rb_period_odd);
        } else if (Intrinsics.areEqual(list4, list3)) {
            skinCompatRadioGroup.check(R.id.rb_period_both);
        } else {
            // Clear the check without triggering the period-type listener
            skinCompatRadioGroup.setOnCheckedChangeListener(null);
            skinCompatRadioGroup.clearCheck();
            // Reattached so that later radio taps still rewrite the selection.
            skinCompatRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    @Override
    public void onItemClick(int pos) {
        // The refresh goes through ThreadUtils.runOnUiThread so that the adapter and radio group
        // are changed on the UI thread.
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                CoursePeriodSelectionCallback.refreshCheckedPeriods(periodAdapterRef, allPeriods, group, oddPeriods, bothPeriods, listener);
            }
        });
    }
}
