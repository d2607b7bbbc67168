/*
 * When the confirm dialog is accepted, forwards a term's add time, converted with String.valueOf,
 * to a SelectTermIdListener; declining does nothing.
 */
package com.calsavik.calendartime.utils;

import com.calsavik.calendartime.ui.class_schedule.model.TermTable;

public final class TermSelectConfirmCallback implements DialogUtils.ConfirmCallback2 {
    public final TermTable $item;
    public final CustomDialogUtils.SelectTermIdListener $mSelectTermIDListener;

    public TermSelectConfirmCallback(CustomDialogUtils.SelectTermIdListener selectTermIdListener, TermTable termTable) {
        this.$mSelectTermIDListener = selectTermIdListener;
        this.$item = termTable;
    }

    @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
    public void onConfirm() {
        this.$mSelectTermIDListener.onTermIdSelected(String.valueOf(this.$item.getAddTime()));
    }

    @Override // com.calsavik.calendartime.utils.DialogUtils.ConfirmCallback2
    public void onCancel() {
    }
}
