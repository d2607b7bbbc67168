/*
 * Yields the tab's text with a leading space, read when invoked rather than when constructed.
 */
package com.calsavik.calendartime.ui.main

import com.google.android.material.tabs.TabLayout
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TabTextMessage(private val tab:TabLayout.Tab):Lambda<String>(0),Function0<String> {
    override fun invoke() = " ${tab.text}"
}
