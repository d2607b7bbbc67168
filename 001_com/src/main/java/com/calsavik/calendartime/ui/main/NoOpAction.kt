package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.Function0

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
