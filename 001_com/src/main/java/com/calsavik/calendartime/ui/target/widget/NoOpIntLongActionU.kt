/*
 * Singleton (Int, Long) callback that ignores both arguments and does nothing.
 */
package com.calsavik.calendartime.ui.target.widget

/**
 * 不执行任何操作的回调
 */
object NoOpIntLongActionU : (Int, Long) -> Unit {
    override fun invoke(p1: Int, p2: Long) {
        // 不执行任何操作
    }
}
