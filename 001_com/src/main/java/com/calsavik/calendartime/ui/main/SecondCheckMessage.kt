/*
 * Supplies a fixed Chinese label string lazily, as a zero-argument function.
 */
package com.calsavik.calendartime.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object SecondCheckMessage:Lambda<String>(0),Function0<String> {
    override fun invoke()="二次检测"
}
