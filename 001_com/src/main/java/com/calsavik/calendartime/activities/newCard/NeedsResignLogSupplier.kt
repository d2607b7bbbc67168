/*
 * Supplies a fixed log message that the processed task needs a make-up sign-in.
 */
package com.calsavik.calendartime.activities.newCard

private object NeedsResignLogSupplier : () -> String {
    override fun invoke(): String = "处理任务 需要补签"
}
