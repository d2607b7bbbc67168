/*
 * Platform-specific TLS hooks: checking support, reading the negotiated protocol from a socket,
 * and configuring sockets with a hostname and protocol list. The two socket-factory queries have
 * bodies in TlsPlatformDefaults. These are static functions that take the implementing instance as
 * an explicit first argument and give fixed answers.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Platform-specific code for interfacing with TLS APIs.
 */
public interface TlsPlatform {

    boolean isSupported();

	/**
	 * Lets a caller test a specific socket before using getSelectedProtocol or configureTls on it
	 * with this platform.
	 */
	boolean supportsSocket(@NotNull SSLSocket sSLSocket);

    /**
     * Returns the negotiated protocol for [socket], or null if no protocol was agreed upon.
     */

    @Nullable
    String getSelectedProtocol(@NotNull SSLSocket sSLSocket);

    /**
     * Configure TLS extensions on [sslSocket].
     */
    void configureTls(@NotNull SSLSocket sSLSocket, @Nullable String hostname, @NotNull List<? extends Protocol> protocols);

    boolean supportsSocketFactory(@NotNull SSLSocketFactory sSLSocketFactory);

    @Nullable
    X509TrustManager trustManagerFor(@NotNull SSLSocketFactory sSLSocketFactory);

    /**
     * Each helper first rejects a null platform or a null factory through Intrinsics, which
     * throws, and then ignores both arguments.
     */
    public static final class TlsPlatformDefaults {
        public static boolean supportsSocketFactory(@NotNull TlsPlatform tlsPlatform, @NotNull SSLSocketFactory sSLSocketFactory) {
            Intrinsics.checkNotNullParameter(tlsPlatform, "this");
            Intrinsics.checkNotNullParameter(sSLSocketFactory, "sslSocketFactory");
            // Always false, so by default no factory is reported as supported.
            return false;
        }

        @Nullable
        public static X509TrustManager trustManagerFor(@NotNull TlsPlatform tlsPlatform, @NotNull SSLSocketFactory sSLSocketFactory) {
            Intrinsics.checkNotNullParameter(tlsPlatform, "this");
            Intrinsics.checkNotNullParameter(sSLSocketFactory, "sslSocketFactory");
            // Always null, so by default no trust manager is obtained from any factory.
            return null;
        }
    }
}
