/*
 * Maps an exception class to a factory that wraps a cause in a new exception of that class.
 * ClassValue computes each class's factory once through createFactory and then reuses it.
 */
package com.calsavik.calendartime

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
internal object ThrowableConstructors : ExceptionMapper() {
    private val constructorCache = object : ClassValue<(Throwable) -> Throwable>() {
        @Suppress("UNCHECKED_CAST")
        override fun computeValue(type: Class<*>?): (Throwable) -> Throwable =
            createFactory(type as Class<out Throwable>)
    }

    override fun mapException(type: Class<out Throwable>): (Throwable) -> Throwable = constructorCache[type]
}
