/*
 * Keeps one OkHttp WebSocket open for clients that bind to the service and register a
 * SocketCallback. connectIfReady checks the opening flag and then runs connect on a background
 * thread. connect reads the access token, the sync data version and a user index, builds a client
 * that checks certificates against the system trust store, and opens the socket with
 * socketListener. The listener passes open, message and close events to the callback. On failure
 * it drops the socket and schedules reconnect on the handler until the retry limit is passed.
 */
package com.calsavik.calendartime.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import androidx.compose.runtime.internal.StabilityInferred
import com.app.modelintegral.data.bean.UserToken
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.HttpConfig
import com.calsavik.calendartime.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import com.calsavik.calendartime.manager.SpManager
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@StabilityInferred(parameters = 0)
class SocketService @Throws(NoSuchAlgorithmException::class, KeyManagementException::class) constructor() : Service() {
    /**
     * Set by connect and cleared by closeSocket; while it is null, sendMessage and closeSocket
     * send nothing.
     */
    private var webSocket: WebSocket? = null
    private val logTag = "SocketService"

    /**
     * Set true only in onOpen when a callback is registered, so a socket opened before setCallback
     * is not counted as connected.
     */
    var isConnected = false
    /**
     * 5000 ms between a failure and the next reconnect attempt.
     */
    private val reconnectDelay = 1000L * 5
    private var reconnectCount = 0
    /**
     * reconnect proceeds while reconnectCount is at most 5, so counts 1 through 6 are tried; on
     * the next call 6 > 5 stops it. A successful onOpen with a callback resets the count to 0.
     */
    private val maxReconnectCount = 5
    private var handler = Handler()
    private var callback: SocketCallback? = null
    /**
     * True from connectIfReady until onOpen, onClosed, onFailure or a missing token clears it;
     * while true, further connectIfReady calls return at once.
     */
    @Volatile
    private var opening=false

    private val socketListener = object :WebSocketListener(){
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            Logger.log(logTag) { "onClosed:code->$code==$reason" }
            callback?.onClose()
            isConnected = false
            opening=false

            logStatus("onClosed")
            // Dropping all handler messages cancels any pending reconnect, so a normal close ends
            // retrying.
            handler.removeCallbacksAndMessages(null)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            // Answers the server's close with normal closure code 1000 so the close handshake can
            // finish and onClosed runs.
            webSocket.close(1000, "close")
            Logger.log(logTag) { "onClosing:code->" + code + "==" + reason }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Logger.log(logTag) { "onFailure:err->$t response:$response" }
            // The error goes to analytics unless there is no response, no cause and an empty
            // message.
            if(response==null&&t.cause == null){
                if (!t.localizedMessage.isNullOrEmpty()) {
                    Analytics.onEvent("websocketerror1", t.toString())
                }
            }else{
                Analytics.onEvent("websocketerror1", t.toString())
            }
            logStatus("onFailure")

            isConnected = false
            opening=false
            // Drops the failed socket before the delayed retry creates a new one.
            closeSocket()
            scheduleReconnect()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Logger.log(logTag) { "onMessage=>$text" }
            // A "stop" text from the server closes the socket instead of reaching the callback.
            if (text == "stop") {
                closeSocket()
            } else {
                callback?.onMessage(text)
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            Logger.log(logTag) { "onOpen=>$response" }
            if (callback != null) {
                callback?.onOpen()
                isConnected = true
                reconnectCount = 0
            }
            logStatus("onOpen")
            // Cleared whether or not a callback was set, so later connectIfReady calls are allowed
            // again.
            opening=false
        }

    }

    fun setCallback(mCallback: SocketCallback) {
        callback = mCallback
    }

    // 绑定关联SocketService的Activity
    inner class SocketBinder : Binder() {
        val service: SocketService
            get() = this@SocketService
    }

    override fun onBind(intent: Intent): IBinder {
        // Each bind gets a new SocketBinder whose service property gives the bound client this
        // instance.
        return SocketBinder()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY
    }

    // 服务销毁时断开socket连接
    override fun onDestroy() {
        super.onDestroy()
        if (webSocket != null) {
            closeSocket()
        }
        // Stops any scheduled reconnect from running after the service is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    interface SocketCallback {
        fun onOpen()
        fun onMessage(text: String)
        fun onClose()
    }

    private val reconnectTask: Runnable = Runnable { reconnect() }

    private fun scheduleReconnect() {
        // Schedule reconnection attempt
        handler.postDelayed(reconnectTask, reconnectDelay)
    }

    /**
     * Returns false when there is no socket or OkHttp refuses the close; a held socket is cleared
     * either way.
     */
    fun closeSocket(): Boolean {
        var result = false
        val socket = webSocket
        if (socket != null) {
            result = socket.close(1000, "colse")
            webSocket = null
        }
        Logger.log(logTag) { "closeSocket($result)" }
        return result
    }

    fun logStatus(tag: String?) {
    }

    /**
     * Returns false when there is no socket or OkHttp rejects the message, for example while the
     * socket is closing.
     */
    fun sendMessage(msg: String): Boolean {
        var result = false
        val socket = webSocket
        if (socket != null) {
            result = socket.send(msg)
        }
        Logger.log(logTag) { "send($result)->$msg" }
        return result
    }

    /**
     * Synchronized together with the opening check, so two threads cannot both start connect.
     * Returns without connecting until a sync data version is stored.
     */
    @Synchronized
    fun connectIfReady() {
        if(SpManager.getSyncDataVersion().isEmpty()){
            return
        }
        if(opening){
            return
        }
        opening=true
        ThreadUtils.runInBackground { connect() }
    }
    private fun connect() {
        //获取token
        val token: UserToken? = UserManager.apiService.getUserToken()
        val accessToken = token?.access_token
        // Without a token this clears opening and returns, so later calls can try again.
        if (accessToken == null || accessToken.isEmpty()) {
            opening=false
            return
        }
        // socket_size defaults to "1", so userId stays 0 unless a larger size is stored.
        var socketSize = SpManager.getCommStringValue("socket_size", "1")
        var userId = 0
        try {
            // userId is the user ID modulo socket_size, e.g. ID 7 with size 3 gives 1; a
            // non-numeric or zero size, or a missing ID, leaves 0.
            userId = UserManager.apiService.loadUserInfo()?.ID?.toInt()?.rem(socketSize.toInt()) ?: 0
        }catch (e:Exception){
            userId = 0
        }

        opening=true
        // trustManagers[0] is the PlatformTrustManager, so the system trust store checks
        // certificates and the default verifier checks hostnames. The 30 second ping keeps the
        // link alive and lets OkHttp report a dead peer through onFailure.
        val client = OkHttpClient.Builder().sslSocketFactory(socketFactory, trustManagers[0] as X509TrustManager)
            .hostnameVerifier { hostname, session -> verifyHost(hostname, session) }
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
          // The path carries the access token, the sync data version and the user index, in that
          // order; !! throws if serverUrl returns null.
          var url= HttpConfig.serverUrl("wss://socket.example/" + accessToken + "/" + SpManager.getSyncDataVersion() + "/"+ userId)!!
        webSocket = client.newWebSocket(Request.Builder().url(url).build(),socketListener)
        // The token is masked before the URL is logged.
        Logger.log(logTag) { "connect:" + url.replace(accessToken, "***") }
    }
    private fun verifyHost(hostname: String, session: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
    // SSL Socket
    val trustManagers: Array<TrustManager> = arrayOf(PlatformTrustManager())

    /**
     * Hands server checks and accepted issuers to the platform default X509 trust manager, loaded
     * from the system key store.
     */
    private class PlatformTrustManager internal constructor() : X509TrustManager {
        // Server certificates are checked against the system trust store
        private val systemTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.first { it is X509TrustManager } as X509TrustManager

        override fun checkClientTrusted(certs: Array<X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(certs: Array<X509Certificate>?, authType: String?) {
            systemTrustManager.checkServerTrusted(certs, authType)
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return systemTrustManager.acceptedIssuers
        }
    }

    /**
     * Initialized when the service is constructed, after trustManagers, so socketFactory exists
     * before connect runs.
     */
    val sslContext: SSLContext = SSLContext.getInstance("SSL").apply {
        // 初始化
        init(null, trustManagers, SecureRandom())
    }

    val socketFactory: SSLSocketFactory = sslContext.socketFactory

    /**
     * Runs on the handler after the failure delay and does nothing if a connection opened in the
     * meantime.
     */
    private fun reconnect() {
        // Reconnection logic
        if (!isConnected) {
            if (reconnectCount > maxReconnectCount) {
                isConnected = false
                Logger.log(logTag) { "socket异常，重连次数超出，终止链接" }
                return
            }
            reconnectCount += 1
            Logger.log(logTag) { "socket异常，尝试重连$reconnectCount 次" }
            // Cancels any socket still held before a new one is requested.
            webSocket?.cancel() // Cancel existing connection

            // Establish a new connection here
            connectIfReady()
        }
    }
}
