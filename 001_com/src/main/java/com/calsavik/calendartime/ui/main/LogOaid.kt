/*
 * Builds the OAID-prefixed log string from value only when invoked.
 */
package com.calsavik.calendartime.ui.main

class LogOaid(val value: String):  () -> String{
    override fun invoke(): String {
        return "OAID:$value"
    }

}
