/*
 * Adapts Conscrypt TLS sockets: it reads the ALPN result and sets session tickets and ALPN names
 * only when the socket is a Conscrypt socket. FACTORY matches a socket only when Conscrypt is
 * available and the socket is a Conscrypt socket.
 */
package com.calsavik.calendartime

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean =
      PlatformDetector.isConscryptAvailable

  override fun isConscrypt(sslSocket: SSLSocket): Boolean =
      Conscrypt.isConscrypt(sslSocket)

  override fun getAlpnProtocol(sslSocket: SSLSocket): String? {
    return if (isConscrypt(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else null
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Other sockets are left unchanged, and hostname is never used. The ALPN names are built from
    // the requested protocols by PlatformSupport.
    if (isConscrypt(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(
          sslSocket,
          PlatformSupport.alpnProtocolNames(protocols).toTypedArray()
      )
    }
  }

  companion object {
    val FACTORY: SocketAdapterFactory.Factory = object : SocketAdapterFactory.Factory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
          PlatformDetector.isConscryptAvailable && Conscrypt.isConscrypt(sslSocket)

      override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
    }
  }
}
