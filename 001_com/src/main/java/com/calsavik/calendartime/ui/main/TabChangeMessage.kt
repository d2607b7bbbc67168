/*
 * Builds a tab-change log message lazily, embedding the given tag.
 */
package com.calsavik.calendartime.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TabChangeMessage(private val tag:String):Lambda<String>(0),Function0<String> {
    override fun invoke()="tabChange:$tag"
}
