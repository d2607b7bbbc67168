/*
 * Suspending entry point that runs the analytics A/B tag report.
 */
package com.calsavik.calendartime

suspend fun pushAbTagJob(){
    Analytics.processAbTagReport()
}
