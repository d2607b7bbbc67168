/*
 * Logs HTTP traffic for a fixed set of endpoints and passes every other request through unchanged.
 * For a matching request, intercept logs a start line, the request headers and a note about the
 * body, forwards the request, and then logs status, timing, response headers and a size summary of
 * the response body. logHeader masks each header whose name is in redactedHeaders. Body text is
 * never written out: plain-text bodies appear only as a mask mark plus their sizes. hasEncodedBody
 * and isPlaintext decide which bodies are read at all.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** @noinspection resource*/
@StabilityInferred(parameters = 0)
public final class HttpLoggingInterceptor implements Interceptor {

    @NonNull
    public final String tag = HttpLoggingInterceptor.class.getSimpleName();

    /**
     * Names of headers whose values are masked. The field is volatile, so a new set assigned from
     * another thread is seen by later logHeader calls. It starts empty, which means nothing is
     * masked until the set is replaced.
     */
    @NonNull
    public volatile Set<String> redactedHeaders = CollectionUnions.emptySet();

    /**
     * Returns true only when a Content-Encoding header is present and is neither identity nor
     * gzip. Gzip is excluded because the response path inflates it itself. Example: br gives true,
     * gzip gives false, and a missing header gives false.
     */
    public final boolean hasEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        if (contentEncoding == null) {
            return false;
        }
        return !StringUtils.equalsNullableIgnoreCase(contentEncoding, "identity", true)
                && !StringUtils.equalsNullableIgnoreCase(contentEncoding, "gzip",true);
    }

    /**
     * Copies at most the first 64 bytes into a separate buffer and reads up to 16 UTF-8 code
     * points from it. Any control character other than whitespace makes the result false, an empty
     * buffer gives true, and an EOFException while reading gives false. Example: a 200-byte body
     * copies 64 bytes and checks at most 16 characters.
     */
    public final boolean isPlaintext(@NonNull Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }


    /**
     * Writes one "name: value" line, with the mask mark in place of the value when the name is in
     * redactedHeaders. The callers pass each index from 0 up to headers.size() - 1.
     */
    public final void logHeader(Headers headers, int i) {
        String value = redactedHeaders.contains(headers.name(i)) ? "██" : headers.value(i);
        Logger.INSTANCE.debug(tag, headers.name(i) + ": " + value);
    }
    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Only the listed endpoints are logged; every other request passes straight through.
        if (StringUtils.endsWithSequence(request.url().toString(),"https://integral2.service.example/v2/User", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://integral2.service.example/v2/UserLogin", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://integral2.service.example/User/smscode", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://auth.service.example/api/Token/SmsCode", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://integral2.service.example/User/BindMobile", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://mix2.service.example/PushToken/ReportPushToken", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://auth.service.example/api/token/Login", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://integral2.service.example/v2/GFRegisterAndLogin", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://auth.service.example/api/Token", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://mix2.service.example/UserRelation/GetInviteInfo", false, 2, null)
                || StringUtils.endsWithSequence(request.url().toString(),"https://api.service.example/AndroidApp/ConfigParam.html", false, 2, null)){
        }else {
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body();

        Connection connection = chain.connection();
        String protocolSuffix = "";
        // When chain.connection() returns null, the protocol is left out of the start line.
        if (connection != null) {
            protocolSuffix = " " + connection.protocol();
        }

        String requestStartMessage = "APP-Start --> "+request.method() + " " + request.url() +  " IP:" + ResourceUtils.getHostIp(request.url().toString())  + " "+ protocolSuffix ;

        if (requestBody != null) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        Logger.INSTANCE.debug(tag,requestStartMessage);

        Headers headers = request.headers();
        if (requestBody != null) {
            MediaType contentType = requestBody.contentType();
            // Content-Type and Content-Length are taken from the body object and logged only when
            // the headers lack them, so each appears at most once before the header loop.
            if (contentType != null && headers.get("Content-Type") == null) {
                Logger.INSTANCE.debug(tag,"Content-Type: " + contentType);
            }

            // A length of -1 means unknown and is not logged.
            if (requestBody.contentLength() != -1L && headers.get("Content-Length") == null) {
                Logger.INSTANCE.debug(tag,"Content-Length: " + requestBody.contentLength());
            }
        }

        int i = 0;
        int count = headers.size();
        while (i < count) {
            logHeader(headers, i);
            i++;
        }
        // Only a body that is present, not encoded, not duplex and not one-shot is written into a
        // buffer. Every other case logs just the method and the reason.
        if (requestBody == null) {
            Logger.INSTANCE.debug(tag,"requestBody -->  " + request.method());
        } else if (hasEncodedBody(headers)) {
            Logger.INSTANCE.debug(tag,"requestBody -->  " + request.method() + " (encoded body omitted)");
        } else if (requestBody.isDuplex()) {
            Logger.INSTANCE.debug(tag,"requestBody -->  " + request.method() + " (duplex request body omitted)");
        } else if (requestBody.isOneShot()) {
            Logger.INSTANCE.debug(tag,"requestBody -->  " + request.method() + " (one-shot body omitted)");
        } else {
            Buffer buffer = new Buffer();
            // The body is serialized here only to classify it. Its text is never logged, only the
            // mask mark and the declared length.
            requestBody.writeTo(buffer);

            MediaType contentType = requestBody.contentType();
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
                if (charset == null) {
                    // default charset
                    charset = StandardCharsets.UTF_8;
                }
            }
            Logger.INSTANCE.debug(tag,"");
            if (isPlaintext(buffer)) {
                Logger.INSTANCE.debug(tag,"requestBody -->" + "██");
                Logger.INSTANCE.debug(tag,"requestBody --> " + request.method()
                        + " (" + requestBody.contentLength() + "-byte body)");
            } else {
                Logger.INSTANCE.debug(tag,"requestBody --> " + request.method() + " (binary "
                        + requestBody.contentLength() + "-byte body omitted)");
            }
        }
        // The timing covers chain.proceed alone, so it includes everything further down the chain
        // but none of the request logging above.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            Logger.INSTANCE.debug(tag,"APP-END <-- HTTP FAILED: " + e);
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();

        long contentLength = responseBody.contentLength();
        // Example: a length of 512 gives "512-byte", and -1 gives "unknown-length".
        String bodySize = contentLength != -1L ? contentLength + "-byte" : "unknown-length";
        String messageSuffix;
        boolean emptyMessage = response.message().length() == 0;
        // An empty status message adds nothing, which avoids a trailing space after the code.
        if (emptyMessage) {
            messageSuffix = "";
        } else {
            messageSuffix = " " + response.message();
        }
        String bodyDescription =  bodySize + " body"  ;
        Logger.INSTANCE.debug(tag,"requestBody --> " + response.code() + messageSuffix + " " + response.request().url() + " (" + tookMs + "ms" +  bodyDescription + ")");

        Headers headers2 = response.headers();
        int i2 = 0;
        int count2 = headers2.size();
        while (i2 < count2) {
            logHeader(headers2, i2);
            i2++;
        }
        if (!HttpHeaders.hasBody(response)) {
            Logger.INSTANCE.debug(tag,"APP-END response--> END HTTP");
        } else if (hasEncodedBody(response.headers())) {
            Logger.INSTANCE.debug(tag,"APP-END response--> END HTTP (encoded body omitted)");
        } else {
            BufferedSource responseBody2 = responseBody.source();
            // Asks the source to buffer the whole body so that its bytes can be measured and
            // sampled through buffer().
            responseBody2.request(Long.MAX_VALUE);
            Buffer buffer2 = responseBody2.buffer();

            Long gzippedLength = null;
            if (StringUtils.equalsNullableIgnoreCase("gzip", headers2.get("Content-Encoding"),true)) {
                // Records the compressed size before inflating. Example: 300 stored bytes that
                // inflate to 1200 are logged as "(1200-byte, 300-gzipped-byte body)".
                gzippedLength = Long.valueOf(buffer2.size());
                // Inflating reads from a clone, so the buffered compressed bytes stay in place for
                // whoever reads the response body. buffer2 is then swapped for a fresh buffer that
                // holds the inflated bytes.
                GzipSource gzippedResponseBody = new GzipSource(buffer2.clone());
                try {
                    buffer2 = new Buffer();
                    buffer2.writeAll(gzippedResponseBody);
                } catch (Throwable th) {
                    // On failure, closes the gzip source with the error attached and rethrows. On
                    // success it is closed just below with no cause.
                    try {
                        throw th;
                    } finally {
                        CloseableHelper.closeFinally(gzippedResponseBody, th);
                    }
                }
                CloseableHelper.closeFinally(gzippedResponseBody, null);
            }
            MediaType contentType2 = responseBody.contentType();
            Charset charset2 = StandardCharsets.UTF_8;
            if (contentType2 != null) {
                charset2 = contentType2.charset(StandardCharsets.UTF_8);
                if (charset2 == null) {
                    charset2 = StandardCharsets.UTF_8;
                    }
            }
            // A binary body ends logging early with only its size. The response itself is returned
            // as usual.
            if (!isPlaintext(buffer2)) {
                Logger.INSTANCE.debug(tag,"");
                Logger.INSTANCE.debug(tag,"APP-END response--> (binary " + buffer2.size() + "-byte body omitted)");
                return response;
            }
            // The mask line is skipped only when the declared length is exactly 0. An unknown
            // length of -1 still prints it.
            if (contentLength != 0) {
                Logger.INSTANCE.debug(tag,"");
                Logger.INSTANCE.debug(tag,"response--> " + "██");
            }

            if (gzippedLength != null) {
                Logger.INSTANCE.debug(tag,"APP-END response--> (" + buffer2.size() + "-byte, " + gzippedLength + "-gzipped-byte body)");
            } else {
                Logger.INSTANCE.debug(tag,"APP-END response--> (" + buffer2.size() + "-byte body)");
            }
        }
        return response;
    }

    public static final int STABLE_VERSION = 8;

}
