/*
 * Singleton (Int, Long) callback that ignores both arguments and does nothing.
 */
package com.calsavik.calendartime.ui.target.widget

object NoOpIntLongAction : (Int, Long) -> Unit {
    override fun invoke(t: Int, l: Long) {
        // 不执行任何操作
    }
}
