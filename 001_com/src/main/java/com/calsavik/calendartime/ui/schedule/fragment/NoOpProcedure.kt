/*
 * Function0 that does nothing when invoked, the same behaviour as NoOpFunction.
 */
package com.calsavik.calendartime.ui.schedule.fragment

private object NoOpProcedure : Function0<Unit> { override fun invoke() { /* no-op */ } }
