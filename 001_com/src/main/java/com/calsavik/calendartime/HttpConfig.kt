package com.calsavik.calendartime

import okhttp3.EventListener
import okhttp3.Interceptor

/** Builds the app's shared HTTP client (HttpRequest) with the app's interceptors and the network monitor. */
object HttpConfig {
    /** JVM system property naming the server that stands in for the app's servers, e.g. http://127.0.0.1:8080. */
    const val SERVER_PROPERTY = "calsavik.server"
    private val APP_HOST = Regex("^(https?|wss?)://[^/:?#]+\\.example(:\\d+)?")

    fun init(interceptors: MutableList<RequestInterceptor>, listenerFactory: EventListener.Factory, netInterceptor: Interceptor) {
        HttpRequest.initClient(ArrayList<Interceptor>(interceptors), listenerFactory, netInterceptor)
    }

    /** The URL to request: unchanged unless [SERVER_PROPERTY] is set, then an app server's scheme and host (*.example) give way to it; path and query stay. */
    @JvmStatic
    fun serverUrl(url: String?): String? {
        val server = System.getProperty(SERVER_PROPERTY)?.trimEnd('/')
        if (url == null || server.isNullOrEmpty()) return url
        val m = APP_HOST.find(url) ?: return url
        val base = if (m.groupValues[1].startsWith("ws")) server.replaceFirst("http", "ws") else server
        return base + url.substring(m.range.last + 1)
    }
}
