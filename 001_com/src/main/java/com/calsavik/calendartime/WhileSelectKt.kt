package com.calsavik.calendartime

// Repeats the select as long as it yields true
public suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    // Runs the select at least once and stops at the first false result.
    do {
        val shouldContinue = select<Boolean>(builder)
    } while (shouldContinue)
}
