/*
 * Builds a log-style tab-change message that includes the page position.
 */
package com.calsavik.calendartime.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PageChangeMessage(private val position:Int): Lambda<String>(0), Function0<String> {
    override fun invoke()= "tabChange:切换 $position"
}
