package com.calsavik.calendartime.data

/** Result of a server request that reports only a code (0 = success). */
interface ZhttpSyncCallback {
    fun onSuccess(code: Int)
    fun onFailure(code: Int)
}
