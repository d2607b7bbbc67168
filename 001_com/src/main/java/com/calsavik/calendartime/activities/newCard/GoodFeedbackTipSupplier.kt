/*
 * Builds the good-review card make-up tip text, showing the current day.
 */
package com.calsavik.calendartime.activities.newCard

private object GoodFeedbackTipSupplier : () -> String {
    override fun invoke(): String = "当前${NewCardManager.currentDay} 好评补卡"
}
