/*
 * Wraps a callback as a function object; invoking it forwards the call unchanged.
 */
package com.calsavik.calendartime.ui.main

/**
 * 包装并执行回调
 */
class InvokeUnitFunction(
    private val callback: (() -> Unit)
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
