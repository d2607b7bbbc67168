/*
 * DialogUtils.ConfirmCallback whose confirm and cancel handlers are both empty.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.utils.DialogUtils

class NoopDialogCallback2 : DialogUtils.ConfirmCallback {
    override fun onConfirm() {}
    override fun onCancel() {}
}
