/*
 * Adapts a Kotlin function into a LiveData Observer. Its equality and hash follow the wrapped
 * function, so two wrappers of one function compare equal.
 */
package com.calsavik.calendartime.ui.main

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(private val function:Function1<Any?,Unit>):Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function


    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other:Any?):Boolean {
        return when {
            // The other object must implement both interfaces before the delegates are compared.
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> getFunctionDelegate() == other.getFunctionDelegate()
        }

    }

}
