package com.calsavik.calendartime

/**
 * Returns a fixed message: the loop limit was exceeded on a custom repeat, so it breaks out.
 */
object LoopLimitMessageSupplier : Function0<String> {
    override fun invoke(): String {
        return "循环次数超出 并且是自定义重复，跳出"
    }
}
