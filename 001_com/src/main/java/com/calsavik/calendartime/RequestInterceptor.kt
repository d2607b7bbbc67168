package com.calsavik.calendartime

import okhttp3.Interceptor

/** An interceptor the app adds to its shared HTTP client through HttpConfig. */
interface RequestInterceptor : Interceptor
