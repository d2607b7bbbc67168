/*
 * Defines the contract for turning a list of certificates plus a string argument into a cleaned
 * list, with SSLPeerUnverifiedException as its failure path. The companion offers two ways to get
 * an implementation: from a trust manager or from explicit certificates.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {

    @NonNull
    public static final Companion Companion = new Companion(null);

    @NonNull
    public abstract List<Certificate> clean(@NonNull List<? extends Certificate> list, @NonNull String str) throws SSLPeerUnverifiedException;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects a null trust manager, then asks the object returned by ca6.Companion.g() to
         * build the cleaner for it.
         */
        @NonNull
        public final CertificateChainCleaner a(@NonNull X509TrustManager trustManager) {
            Intrinsics.checkNotNullParameter(trustManager, "trustManager");
            return ca6.Companion.g().buildCertificateChainCleaner(trustManager);
        }

        /**
         * Copies the given certificates into a new array, so later changes to the caller's array
         * do not reach the hx built here, then wraps that hx in a dx.
         */
        @NonNull
        public final CertificateChainCleaner b(@NonNull X509Certificate... caCerts) {
            Intrinsics.checkNotNullParameter(caCerts, "caCerts");
            return new dx(new hx(Arrays.copyOf(caCerts, caCerts.length)));
        }
    }
}
