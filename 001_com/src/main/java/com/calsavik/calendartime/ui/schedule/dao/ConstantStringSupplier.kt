/*
 * Supplies the same fixed string on every call, with no state or inputs.
 */
package com.calsavik.calendartime.ui.schedule.dao

object ConstantStringSupplier : () -> String
{
    override fun invoke(): String = "本地推送调用触发日程通知载入"
}
