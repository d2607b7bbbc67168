/*
 * Fills the period-picker dialog with the term's title, the year of its begin date, and a
 * five-column grid of period entries built by CourseManager.buildPeriodTimes(termTable, period). A
 * tap on a period goes to PeriodItemClickListener. A tap on the term row goes through
 * showAllTermsDialog to the term list, whose choice goes to TermSelectPeriodListener together with
 * the title view, the adapter holder and the dialog. Both listeners share one Ref.ObjectRef
 * holding the period adapter. The term row does nothing when the list holds one term or none.
 */
package com.calsavik.calendartime.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.CourseManager;
import com.calsavik.calendartime.TimeUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Ref;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.class_schedule.adapter.SelectPeriodViewAdapter;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

import java.util.List;

/**
 * 节次选择弹窗的 View 绑定器：设置学期标题/年份、节次列表及切换学期的行为。
 */
public final class TermSelectDialogBinder implements CustomDialogUtils.DialogViewListener {
    public final TermTable termTable;
    /**
     * Passed with termTable to CourseManager.buildPeriodTimes to build the period entries.
     */
    public final int period;
    public final Activity activity;
    public final List<TermTable> allTermList;
    public final CustomDialogUtils.SelectPeriodListener mSelectPeriodListener;
    /**
     * Handed to showNextTermDialog along with the full term list when the term row is tapped.
     */
    public final String termTableAddTime;

        /**
         * The int argument becomes period and the trailing string becomes termTableAddTime.
         */
        public TermSelectDialogBinder(TermTable termTable, int i, Activity activity, List<TermTable> list, CustomDialogUtils.SelectPeriodListener mSelectPeriodListener, String str) {
            this.termTable = termTable;
            this.period = i;
            this.activity = activity;
            this.allTermList = list;
            this.mSelectPeriodListener = mSelectPeriodListener;
            this.termTableAddTime = str;
        }

        // Opens the term list unless the "next term" arrow is hidden (only one term exists)
        public static final void showAllTermsDialog(ImageView lookNextTerm, Activity $activity, String $termTableAddTime, List $allTermList, TextView mTvTermTitle, CustomDialogUtils.SelectPeriodListener $mSelectPeriodListener, Ref.ObjectRef $mSelectPeriodViewAdapter, Dialog $dialog, View view) {
            Intrinsics.checkNotNullParameter($activity, "$activity");
            Intrinsics.checkNotNullParameter($termTableAddTime, "$termTableAddTime");
            Intrinsics.checkNotNullParameter($allTermList, "$allTermList");
            Intrinsics.checkNotNullParameter($mSelectPeriodListener, "$mSelectPeriodListener");
            Intrinsics.checkNotNullParameter($mSelectPeriodViewAdapter, "$mSelectPeriodViewAdapter");
            Intrinsics.checkNotNullParameter($dialog, "$dialog");
            // GONE is the state customerSet sets when there are at most one term. In that
            // case a tap on the term row does nothing.
            if (lookNextTerm.getVisibility() == View.GONE) {
                return;
            }
            // The term list dialog gets the current addTime and the full list; its result listener
            // can reach the title view, the shared adapter holder and this dialog.
            CustomDialogUtils.INSTANCE.showNextTermDialog($activity, $termTableAddTime, $allTermList, new TermSelectPeriodListener(mTvTermTitle, $mSelectPeriodListener, $mSelectPeriodViewAdapter, $dialog));
        }

        @Override // com.calsavik.calendartime.utils.CustomDialogUtils.DialogViewListener
        @SuppressLint({"NotifyDataSetChanged"})
        public void bindView(@NonNull View contentView, @NonNull final Dialog dialog) {
            Intrinsics.checkNotNullParameter(contentView, "contentView");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            TextView mCurrentTermYear = (TextView) contentView.findViewById(R.id.mCurrentTermYear);
            final LinearLayout mLlTermSelect = (LinearLayout) contentView.findViewById(R.id.mLlTermSelect);
            final TextView mTvTermTitle = (TextView) contentView.findViewById(R.id.mTvTermTitle);
            RecyclerView mRvSelectPeriod = (RecyclerView) contentView.findViewById(R.id.mRvSelectPeriod);
            final ImageView lookNextTerm = (ImageView) contentView.findViewById(R.id.iv_look_next_term);
            TermTable termTable2 = this.termTable;
            TextView textView = mTvTermTitle;
            // A null termTable leaves the title empty here but then fails the begin-date check
            // just below.
            String title = termTable2 != null ? termTable2.getTitle() : null;
            textView.setText(title);
            Context context = ZjzyApplication.INSTANCE.getAppContext();
            TermTable termTable3 = this.termTable;
            Long beginDate = termTable3 != null ? termTable3.getBeginDate() : null;
            // Requires a term with a begin date; otherwise the check fails after the title has
            // already been set.
            Intrinsics.checkNotNull(beginDate);
            // The year from TimeUtils.getYear is formatted into the text_format_year string.
            mCurrentTermYear.setText(context.getString(R.string.text_format_year, new Object[]{TimeUtils.INSTANCE.getYear(beginDate)}));
            List buildPeriodTimes = CourseManager.INSTANCE.buildPeriodTimes(this.termTable, this.period);
            // Five columns per row, so 12 period entries lay out as rows of 5, 5 and 2.
            mRvSelectPeriod.setLayoutManager(new GridLayoutManager(this.activity, 5));
            // A list of 0 or 1 terms hides the arrow, and that GONE state is what makes the term
            // row do nothing in showAllTermsDialog.
            if (this.allTermList.size() <= 1) {
                lookNextTerm.setVisibility(View.GONE);
            }
            final List<TermTable> list = this.allTermList;
            final Activity activity = this.activity;
            final String str = this.termTableAddTime;
            final CustomDialogUtils.SelectPeriodListener selectPeriodListener = this.mSelectPeriodListener;
            // One holder shared by the period listener and the term row handler, so both act on
            // the adapter created here.
            final Ref.ObjectRef objectRef = new Ref.ObjectRef();
            SelectPeriodViewAdapter selectPeriodViewAdapter = new SelectPeriodViewAdapter(this.activity, buildPeriodTimes);
            objectRef.element = selectPeriodViewAdapter;
            mRvSelectPeriod.setAdapter(selectPeriodViewAdapter);
            ((SelectPeriodViewAdapter) objectRef.element).setOnItemClickListener(new PeriodItemClickListener(selectPeriodListener, objectRef, dialog));
            mLlTermSelect.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The arrow view is passed so the handler checks its visibility at tap time
                    // rather than at bind time.
                    TermSelectDialogBinder.showAllTermsDialog(lookNextTerm, activity, str, list, mTvTermTitle, selectPeriodListener, objectRef, dialog, view);
                }
            });
        }
    }
