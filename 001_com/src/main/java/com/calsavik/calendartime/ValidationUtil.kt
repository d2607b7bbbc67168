package com.calsavik.calendartime

import android.util.Patterns

/** Checks of account input: e-mail address and password format. */
object ValidationUtil {
    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean = !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** 8 to 20 characters with at least one letter and one digit. */
    @JvmStatic
    fun isValidPassword(text: String?): Boolean =
        text != null && text.length in 8..20 && text.any { it.isLetter() } && text.any { it.isDigit() }
}
