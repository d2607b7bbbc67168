/*
 * Resets the saved font style name to the default FontType's file name through SpManager.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.mine.bean.FontType

/**
 * 字体重置Runnable
 */
class ResetFontStyleRunnable : Runnable {
    override fun run() {
        SpManager.setFontStyleName(FontType.DEF.fileName)
    }
}
