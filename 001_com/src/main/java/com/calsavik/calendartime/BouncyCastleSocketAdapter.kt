/*
 * Adapts BouncyCastle JSSE sockets to the SocketAdapter interface. The companion factory accepts a
 * socket only when the BouncyCastle platform is supported and the socket is a BCSSLSocket. It then
 * builds an adapter that writes ALPN protocol names into the socket parameters and reads back the
 * negotiated protocol.
 */
package com.calsavik.calendartime

import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    /**
     * This adapter only supports [BCSSLSocket]s.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val bcsslSocket = sslSocket as BCSSLSocket
        // A null or empty negotiated protocol is reported as null, so callers see no selection.
        return bcsslSocket.applicationProtocol.takeUnless {
            it.isNullOrEmpty()
        }
    }

    override fun isSupported(): Boolean {
        return BouncyCastlePlatform.isSupported
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets of any other type are left unchanged, so the call does nothing for them.
        if (matchesSocket(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            val parameters = socket.parameters
            parameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            socket.parameters = parameters
        }
    }

    companion object {
        val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
        }

    }

}
