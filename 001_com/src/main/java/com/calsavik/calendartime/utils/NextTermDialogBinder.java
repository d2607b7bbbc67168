/*
 * Binds a single-wheel dialog that lists terms by title. After a second confirmation dialog, it
 * passes the chosen term's add time to a SelectTermIdListener. bindView sorts the terms by
 * creation time, fills the wheel with their titles in that order and preselects the term whose add
 * time matches the given one. The confirm handler captures the same sorted list, so a wheel index
 * maps straight back to its TermTable. Confirm dismisses this dialog and shows a confirm dialog
 * whose TermSelectConfirmCallback forwards the add time; cancel only dismisses.
 */
package com.calsavik.calendartime.utils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.ArrayWheelAdapter;
import com.calsavik.calendartime.CommonExtKt;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nCustomDialogUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$selectNextTerm$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,2580:1\n1855#2,2:2581\n350#2,7:2583\n*S KotlinDebug\n*F\n+ 1 CustomDialogUtils.kt\ncom/zjzy/calendartime/utils/CustomDialogUtils$selectNextTerm$1\n*L\n2246#1:2581,2\n2256#1:2583,7\n*E\n")
public final class NextTermDialogBinder implements CustomDialogUtils.DialogViewListener {
    public final Activity $activity;
    public final String $selectedAddTime;
    public final CustomDialogUtils.SelectTermIdListener $selectTermIdListener;
    public final List<TermTable> $termList;

    public NextTermDialogBinder(List<TermTable> list, String str, Activity activity, CustomDialogUtils.SelectTermIdListener selectTermIdListener) {
        this.$termList = list;
        this.$selectedAddTime = str;
        this.$activity = activity;
        this.$selectTermIdListener = selectTermIdListener;
    }

    @Override // com.calsavik.calendartime.utils.CustomDialogUtils.DialogViewListener
    public void bindView(@NotNull View contentView, @NotNull final Dialog dialog) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        WheelView wheelA = (WheelView) contentView.findViewById(R.id.wheelA);
        TextView cancelView = (TextView) contentView.findViewById(R.id.cancel);
        TextView confirmView = (TextView) contentView.findViewById(R.id.confirm);
        // Holds only the wheel labels. Titles go through String.valueOf, so a null title shows as
        // the text null.
        final List allTermList = new ArrayList();
        // terms ordered by creation time, shared by the wheel and the confirm handler
        final List<TermTable> sortedTermList = kotlin.collections.CollectionsKt.sortedWith(this.$termList, new TermCreateTimeComparator());
        for (TermTable termTable : sortedTermList) {
            allTermList.add(String.valueOf(termTable.getTitle()));
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(allTermList);
        final WheelView wheelView = wheelA;
        if (wheelView != null) {
            String str = this.$selectedAddTime;
            wheelView.setCyclic(false);
            wheelView.setAdapter(adapter);
            Context context = wheelView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            wheelView.setDividerColor(CommonExtKt.getColorInt(context, R.color.b6_bg_schedule_view_divider));
            wheelView.setDividerType(WheelView.DividerType.RECT);
            wheelView.setGravity(Gravity.CENTER);
            // Linear search for the first sorted term whose add time equals the selected one. i
            // ends at that term's index, or at -1 when none matches, and -1 is then mapped to 0.
            // For example, add times a, b, c with b selected give index 1.
            Iterator it = sortedTermList.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (Intrinsics.areEqual(((TermTable) it.next()).getAddTime(), str)) {
                    break;
                } else {
                    i++;
                }
            }
            if (i == -1) {
                i = 0;
            }
            wheelView.setCurrentItem(i);
            wheelView.setLineSpacingMultiplier(2.0f);
            wheelView.refresh();
            // Selection changes are not stored; the confirm handler reads the wheel's current item
            // directly.
            wheelView.setOnItemSelectedListener(i2 -> NextTermDialogBinder.onTermItemSelected(i2));
        }
        final Activity activity = this.$activity;
        final CustomDialogUtils.SelectTermIdListener selectTermIdListener = this.$selectTermIdListener;
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // sortedTermList is passed in the parameter named allTermList, so the wheel index
                // is looked up in the same order as the labels.
                NextTermDialogBinder.onConfirmClick(dialog, sortedTermList, wheelView, activity, selectTermIdListener, view);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                NextTermDialogBinder.onCancelClick(dialog, view);
            }
        });
    }

    public static final void onTermItemSelected(int i) {
    }

    /**
     * This dialog is dismissed before the term is read, so the prompt shown below replaces it. The
     * wheel index must fall inside the list; with an empty term list, any index makes get throw.
     */
    public static final void onConfirmClick(Dialog dialog, List allTermList, WheelView wheelView, Activity activity, CustomDialogUtils.SelectTermIdListener mSelectTermIDListener, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(allTermList, "$allTermList");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(mSelectTermIDListener, "$mSelectTermIDListener");
        dialog.dismiss();
        final TermTable termTable = (TermTable) allTermList.get(wheelView.getCurrentItem());
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        // The prompt is the text_switch2newTerm_p2 string formatted with the term's title. The
        // listener only learns of the choice if the user confirms that prompt.
        dialogUtils.showConfirmDialog(activity, ZjzyApplication.INSTANCE.getContext().getString(R.string.text_switch2newTerm_p2, termTable.getTitle()), new TermSelectConfirmCallback(mSelectTermIDListener, termTable));
    }

    public static final void onCancelClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
