/*
 * Builds a message on demand saying the loop broke out after count iterations.
 */
package com.calsavik.calendartime

class LoopCountMessageSupplier(private val count: Int) : Function0<String> {
    override fun invoke(): String {
        return "循环了${count}次还没出来，跳出"
    }
}
