/*
 * A function that accepts a nullable string and ignores it.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

object EmptyStringConsumer : Function1<String?, Unit> {
    override fun invoke(it: String?) = Unit
}
