package com.calsavik.calendartime

import okhttp3.EventListener
import okhttp3.Interceptor

/** Builds the app's shared HTTP client (HttpRequest) with the app's interceptors and the network monitor. */
object HttpConfig {
    fun init(interceptors: MutableList<RequestInterceptor>, listenerFactory: EventListener.Factory, netInterceptor: Interceptor) {
        HttpRequest.initClient(ArrayList<Interceptor>(interceptors), listenerFactory, netInterceptor)
    }
}
