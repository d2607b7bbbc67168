package com.calsavik.calendartime

/**
 * The text is built only when invoke runs, not when constructed.
 */
class InitCodeMessage(private val code: Int) : Function0<String> {
    override fun invoke(): String {
        return "code   $code"
    }
}
