/*
 * OkHttp interceptor that, unless the level is NONE, copies the request body into a UTF-8 string,
 * forwards the request, and shows a toast through AppBridge with the URL and body when the
 * response fails or the call throws; the response or exception is passed on unchanged.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.apache.http.conn.ConnectTimeoutException;

import com.core.baselibrary.app.AppBridge;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    /** NONE: requests pass without notices; BODY: failures are shown with the URL and request body. */
    public enum Level { NONE, BODY }

    /**
     * Volatile so that a setLevel from another thread is seen by the next intercept.
     */
    private volatile Level level = Level.BODY;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        String url = request.url().toString();
        String body = "";
        RequestBody requestBody = request.body();
        try {
            // Requests without a body, such as GETs, keep the empty string.
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                body = buffer.readString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // the body stays empty when it cannot be read
        }
        System.nanoTime();
        int code = 0;
        try {
            Response proceed = chain.proceed(request);
            code = proceed.code();
            // isSuccessful covers only 200 to 299, so 304 Not Modified is excluded explicitly to
            // avoid a notice for a cached response.
            if (!proceed.isSuccessful() && code != 304) {
                AppBridge.INSTANCE.showToast(proceed.code() + "\n" + url + "\n" + body, 2);
            }
            return proceed;
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            AppBridge.INSTANCE.showToast("超时异常\n" + url + "\n" + body + "\n" + e.getMessage(), 2);
            throw e;
        } catch (Exception e2) {
            // code is still 0 when proceed itself throws, so this notice is shown in that case.
            if (code != 304) {
                AppBridge.INSTANCE.showToast(url + "\n" + body + "\n" + e2.getMessage(), 2);
            }
            throw e2;
        }
    }
}
