package com.calsavik.calendartime

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan

/** This text with a line through it (finished items). */
fun String.toStrikeThrough(): CharSequence =
    SpannableString(this).apply { setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
