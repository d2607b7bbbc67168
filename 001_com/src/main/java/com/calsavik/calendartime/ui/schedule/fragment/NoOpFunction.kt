/*
 * Zero-argument function object whose invoke returns Unit and does nothing.
 */
package com.calsavik.calendartime.ui.schedule.fragment

private object NoOpFunction : Function0<Unit> {
    override fun invoke() { /* no-op */ }
}
