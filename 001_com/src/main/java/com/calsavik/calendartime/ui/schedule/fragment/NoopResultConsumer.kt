/*
 * A Result consumer that ignores both success and failure outcomes.
 */
package com.calsavik.calendartime.ui.schedule.fragment

private object NoopResultConsumer : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        // no-op
    }
}
