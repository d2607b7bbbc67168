/*
 * Defines an interception contract built on OkHttp's Call, Connection, Request and Response types.
 * An implementation gets a Chain, reads the current request and timeouts from it, and calls
 * proceed to pass a request onward and get its response back. Companion.invoke lets a plain
 * function act as an interceptor by wrapping it in a BlockInterceptor.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import okhttp3.Connection;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Request;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public interface Interceptor {
    // Qualified so the initializer does not refer to this field by its simple name
    @NonNull
    Companion Companion = Interceptor.Companion.INSTANCE;

    interface Chain {
        @NonNull
        Call call();

        int connectTimeoutMillis();

        @Nullable
        Connection connection();

        @NonNull
        Request request();

        /**
         * The request passed in may differ from request(). IOExceptions from the later steps reach
         * the interceptor.
         */
        @NonNull
        Response proceed(@NonNull Request request) throws IOException;

        int readTimeoutMillis();

        @NonNull
        Chain withConnectTimeout(int timeout, @NonNull TimeUnit unit);

        @NonNull
        Chain withReadTimeout(int timeout, @NonNull TimeUnit unit);

        @NonNull
        Chain withWriteTimeout(int timeout, @NonNull TimeUnit unit);

        int writeTimeoutMillis();
    }

    @NonNull
    Response intercept(@NonNull Chain chain) throws IOException;

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        @NonNull
        public final Interceptor invoke(@NonNull Function1<? super Chain, Response> block) {
            Intrinsics.checkNotNullParameter(block, "block");
            return new BlockInterceptor(block);
        }
    }
}
