/*
 * Receives the term id chosen in the next-term dialog, looks the term up on a background thread,
 * then reports it to the callback with code 3 on the UI thread.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.utils.CustomDialogUtils;

import kotlin.Unit;

public final class TermAddedCallback implements CustomDialogUtils.SelectTermIdListener {
    public final Function2<Integer, TermTable, Unit> callback;

    public TermAddedCallback(Function2<? super Integer, ? super TermTable, Unit> cbk) {
        this.callback = (Function2<Integer, TermTable, Unit>) cbk;
    }

    // loads the added term in the background, then reports it on the main thread
    public static final void loadAddedTerm(String termTableAddTime, Function2 cbk) {
        // findTerm runs off the main thread, and the lambda captures its result so that
        // runOnUiThread can deliver it.
        TermTable queryById = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class).findTerm(termTableAddTime);
        ThreadUtils.INSTANCE.runOnUiThread(() -> reportAddedTerm(cbk, queryById));
    }

    public static final void reportAddedTerm(Function2 cbk, TermTable termTable) {
        Integer code = 3;
        // If no term matches the id, checkNotNull throws on the UI thread and cbk is not called.
        Intrinsics.checkNotNull(termTable);
        cbk.invoke(code, termTable);
    }

    @Override
    public void onTermIdSelected(@NotNull String termTableAddTime) {
        Intrinsics.checkNotNullParameter(termTableAddTime, "termTableAddTime");
        ThreadUtils.INSTANCE.runInBackground(() -> loadAddedTerm(termTableAddTime, this.callback));
    }
}
