package com.calsavik.calendartime

import com.calsavik.calendartime.flutter.api.CoreApiPigeonUtils

/** Pigeon replies of the Flutter module APIs: [result] on success, [code, message, details] on error. */
object PigeonErrors {
    fun wrapError(exception: Throwable): List<Any?> = CoreApiPigeonUtils.INSTANCE.wrapError(exception)

    fun wrapResult(result: Any?): List<Any?> = listOf(result)
}

/** The same replies under the names PunchCardApi uses. */
object PigeonResultWrapper {
    fun error(exception: Throwable): List<Any?> = PigeonErrors.wrapError(exception)

    fun success(result: Any?): List<Any?> = PigeonErrors.wrapResult(result)
}
