/*
 * Sends HTTP requests through one shared OkHttpClient and hands the results back on the main
 * thread. A nested Builder collects the url, method, body, headers, form fields and file paths.
 * build wraps it, execGet or execPost stamps the method, and execute picks doGet, doPostForm or
 * doPostJson, each of which turns the builder into an OkHttp Request and passes it to enqueue. The
 * static client must first be made by initClient, because enqueue calls newCall on it. With a null
 * callback, enqueue returns an unstarted Call that executeSync can run on the calling thread.
 */
package com.calsavik.calendartime;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calsavik.calendartime.app.ZjzyApplication;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Pair;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    public static final String METHOD_GET  = "get";
    public static final String METHOD_POST = "post";
    /**
     * Held by reference and read at execute time, so later changes to the Builder alter what gets
     * sent.
     */
    public Builder builder;
    /**
     * Every callback is posted here, so HttpCallback methods always run on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until createClient runs, so a request that reaches enqueue before then throws
     * NullPointerException.
     */
    public static OkHttpClient httpClient;
    public static Gson gson = new Gson();
    public static final String TAG = HttpRequest.class.getSimpleName();

    public HttpRequest(Builder builder) {
        this.builder = builder;
    }

    static {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(5);
        dispatcher.setMaxRequests(64);
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("192.168.1.1", 6990));
    }


    /**
     * The method is synchronized and checks for null, so the client is built once; later calls
     * return at once and their interceptors and listener factory are ignored. Application
     * interceptors run in the order they were added: the four fixed ones first, then any from the
     * list. Connect and read time out after 20 seconds and writes after 60, and failed connections
     * are retried.
     */
    public static synchronized void createClient(ArrayList<Interceptor> interceptors, EventListener.Factory delegateFactory, Interceptor netInterceptor) {
        if (httpClient != null) return;
        LoggingInterceptor logInterceptor = new LoggingInterceptor();
        logInterceptor.setLevel(LoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new AppInterceptor())
                .addInterceptor(logInterceptor)
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new ClientInterceptor())
                .eventListenerFactory(delegateFactory)
                .addNetworkInterceptor(netInterceptor)

                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Connects directly, bypassing any proxy configured on the device or JVM.
        builder.proxy(Proxy.NO_PROXY);
        // A null list is accepted and adds nothing.
        if (interceptors != null) {
            for (int i = 0; i < interceptors.size(); i++) {
                builder.addInterceptor(interceptors.get(i));
            }
        }
        httpClient = builder.build();
    }

    public static void initClient(ArrayList<Interceptor> interceptors, EventListener.Factory delegateFactory, Interceptor netInterceptor) {
        createClient(interceptors, delegateFactory, netInterceptor);
    }

    /**
     * Reads the url and headers from the builder argument rather than the field, and skips entries
     * with a null key.
     */
    public final Call doGet(Builder builder, final HttpCallback callback) {
        final Map<String, String> headers = Builder.getHeaders(builder);
        Request.Builder builder1 = new Request.Builder();
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            if (stringStringEntry.getKey() == null)
                continue;
            builder1.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return enqueue(builder1.url(Builder.getUrl(builder))
                     .get()
                     .build(), callback);
    }

    public final Pair buildRequestLog() {
        return new Pair<>(TAG, "requestContent: url:" + (Builder.getUrl(builder)) + "\n" +
                "header" + Builder.getHeaders(builder) + "\n" +
                "==method:" + Builder.getMethod(builder) + "\n==body:" + Builder.getBody(builder) + "\n==formParams:" + Builder.getFormParams(builder).toString());
    }

    /**
     * Overwrites the builder's method, so the shared builder stays set to GET for any later
     * execute.
     */
    public Call execGet(final HttpCallback callback) {
        builder.setMethod(METHOD_GET);
        return execute(callback);
    }

    public final Pair buildErrorLog(Exception ex) {
        return new Pair<>(TAG, "responseContent: url:" + (Builder.getUrl(builder)) + "==method:" + Builder.getMethod(builder) + "==Message:" + ex.getMessage());
    }

    public final Pair buildResponseLog(Response response, String bodyContent, String code) {
        return new Pair<>(TAG, ("responseContent: url:" + Builder.getUrl(builder) + "\n" + "==header:" + response.headers()
                .toString() + "\n" + "==method:" + Builder.getMethod(builder) + "\n==content:" + bodyContent + "\n==code:" + code));
    }
    public final Pair buildFailureLog(String bodyContent, String code) {
        return new Pair<>(TAG, ("responseContent: url:" + Builder.getUrl(builder) + "==method:" + Builder.getMethod(builder) + "==content:" + bodyContent + "code:" + code));
    }

    public Call execPost(final HttpCallback callback) {

        builder.setMethod(METHOD_POST);
        return execute(callback);
    }

    /**
     * Starts from a JSON body and adds the content-type and cache_control headers before the
     * caller's headers. Because addHeader appends, a caller header with the same name produces two
     * values. When files are present, the JSON body is dropped in favor of a multipart form.
     */
    public final Call doPostJson(Builder builder, final HttpCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), Builder.getBody(builder));
        Request.Builder builder1 = new Request.Builder();
        Map<String, String> headers = Builder.getHeaders(builder);
        builder1.addHeader("content-type", "application/json");
        builder1.addHeader("cache_control", "no-cache");
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            if (stringStringEntry.getKey() == null)
                continue;
            builder1.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        if (!Builder.getFiles(builder).isEmpty()) {
            MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            try {
                // Copies four fields out of the JSON body as plain form parts, and optString
                // yields an empty string for a missing field. If the body is not valid JSON, the
                // stack trace is printed and only the files are sent.
                JSONObject jsonObject = new JSONObject(Builder.getBody(builder));
                multiBuilder.addFormDataPart("Timestamp", jsonObject.optString("Timestamp"));
                multiBuilder.addFormDataPart("Guid", jsonObject.optString("Guid"));
                multiBuilder.addFormDataPart("UserToken", jsonObject.optString("UserToken"));
                multiBuilder.addFormDataPart("DeviceId", jsonObject.optString("DeviceId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (Map.Entry<String, String> entry : Builder.getFiles(builder)
                    .entrySet()) {
                if (entry.getKey() == null)
                    continue;
                // Only the map value, a file path, is used; the key merely names the entry.
                File file = new File(entry.getValue());

                // Every file goes under the same part name, photoFile, with its MIME type guessed
                // from the file name.
                multiBuilder.addFormDataPart("photoFile", file.getName(), RequestBody.create(MediaType.parse(getMimeType(file.getName())), file));
            }
            body = multiBuilder.build();
        }
        // Only this path attaches the builder's tag to the request.
        return enqueue(builder1.url(Builder.getUrl(builder))
                .post(body)
                .tag(builder.tag)
                .build(), callback);
    }
    /**
     * Looks up the platform file-name map by extension and falls back to application/octet-stream
     * when the name is not known.
     */
    public static String getMimeType(String url) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(url);
        if (contentTypeFor ==  null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Sends the form parameters as a URL-encoded FormBody, and an empty map yields an empty body.
     */
    public final Call doPostForm(Builder builder, final HttpCallback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        final Map<String, String> headers = Builder.getHeaders(builder);
        for (Map.Entry<String, String> stringStringEntry : Builder.getFormParams(builder)
                .entrySet()) {
            if (stringStringEntry.getKey() == null)
                continue;
            formBuilder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        RequestBody body = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            if (stringStringEntry.getKey() == null)
                continue;
            requestBuilder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return enqueue(requestBuilder.url(Builder.getUrl(builder))
                .post(body)
                .build(), callback);
    }

    /**
     * Returns null without sending in three cases: no network (onError then gets the network error
     * text on the main thread), an empty method, or a method other than get or post.
     */
    public Call execute(final HttpCallback callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onError(ZjzyApplication.Companion.getContext().getResources()
                                .getString(R.string.network_error_hint));
                }
            });
            return null;
        }
        // This check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(Builder.getMethod(builder)))
            return null;
        String body = Builder.getBody(builder);
        String method = Builder.getMethod(builder);
        switch (method) {
            case METHOD_GET:
                return doGet(builder, callback);
            case METHOD_POST:
                // a JSON body goes as JSON (or multipart with files), otherwise the form parameters are sent
                if (TextUtils.isEmpty(body)) {
                    return doPostForm(builder, callback);
                } else {
                    return doPostJson(builder, callback);
                }
        }
        return null;
    }

    public final Call enqueue(Request request, final HttpCallback callback) {
        final Call call = httpClient.newCall(request);
        if (ErrorLogger.isDebug()) {
            logInfo(() -> buildRequestLog());
        }
        // With no callback, the Call is returned unstarted, so the caller must execute it, for
        // example with executeSync.
        if (callback == null)
            return call;
        try {
            // The request runs on OkHttp's dispatcher threads; both handlers below run there and
            // post to the main handler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (ErrorLogger.isDebug()) {
                        logInfo(() -> buildFailureMessage(e));
                    }
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onError(e.getMessage());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    if (response.isSuccessful()) {
                        // The body is read into a string here on the worker thread, which also
                        // closes it, before the result crosses to the main thread.
                        final String bodyContent = response.body()
                                .string();
                        if (ErrorLogger.isDebug()) {
                            logInfo(() -> buildSuccessMessage(response, bodyContent));
                        }
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onSuccess(bodyContent);
                            }
                        });
                    } else {
                        // message() is the HTTP reason phrase, not the body, and the response is
                        // closed without its body being read.
                        final String bodyContent = response.message();
                        response.close();
                        if (ErrorLogger.isDebug()) {
                            logInfo(() -> buildErrorMessage(bodyContent));
                        }
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onError(bodyContent);
                            }
                        });
                    }
                }

                public final Pair buildFailureMessage(IOException e) {
                    return new Pair<>(TAG, "responseContent: url:" + (Builder.getUrl(builder)) + "==method:" + Builder.getMethod(builder) + "==Message:" + e.getMessage());
                }

                public final Pair buildSuccessMessage(Response response, String bodyContent) {
                    return new Pair<>(TAG, "responseContent: url:" + (response.request()
                            .url()) + "==method:" + Builder.getMethod(builder) + "==content:" + bodyContent);
                }

                public final Pair buildErrorMessage(String bodyContent) {
                    return new Pair<>(TAG, "responseContent: url:" + (Builder.getUrl(builder)) + "==method:" + Builder.getMethod(builder) + "==Message:" + bodyContent);
                }
            });
        } catch (final Exception e) {
            if (ErrorLogger.isDebug()) {
                logInfo(() -> buildErrorLog(e));
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onError(e.getMessage());
                }
            });
        }
        return call;
    }

    /**
     * Runs the Call on the calling thread, which therefore must not be the main thread on Android.
     * It returns the body on a 2xx response; otherwise it returns the status code, a newline and
     * the X-MyApp-Server header, so a 404 without that header gives "404\nX-MyApp-Server:null". A
     * null call returns an empty string.
     */
    public String executeSync(Call call) {
        String header = "";
        if (call != null) {
            String bodyContent = null;
            String code = null;
            try {
                // A Call that enqueue already started with a callback cannot run again; execute
                // then throws IllegalStateException, and the last catch turns it into a returned
                // message.
                Response response = call.execute();
                header = response.header("X-MyApp-Server");
                if (header == null)
                    header = "null";
                header = "X-MyApp-Server:" + header;
                String result;
                if (response.isSuccessful()) {
                    bodyContent = response.body()
                            .string();
                    result = bodyContent;
                } else {
                    code = String.valueOf(response.code());
                    result = code + "\n" + header;
                    response.close();
                }
                if (ErrorLogger.isDebug()) {
                    String finalCode = code;
                    String finalBodyContent = bodyContent;
                    logInfo(() -> buildResponseLog(response, finalBodyContent, finalCode));
                }
                return result;
            } catch (final ConnectTimeoutException e) {
                header += "\nConnectTimeoutException \n" + e.getMessage() + "\n" + Log.getStackTraceString(e);
            } catch (final SocketTimeoutException e) {
                return header + "\nSocketTimeoutException \n" + e.getMessage() + "\n" + Log.getStackTraceString(e);
            } catch (final Exception e) {
                if (ErrorLogger.isDebug()) {
                    e.printStackTrace();
                    String finalBodyContent = bodyContent;
                    String finalCode = code;
                    logInfo(() -> buildFailureLog(finalBodyContent, finalCode));
                }
                return header + "\n" + e.getMessage() + "\n" + Log.getStackTraceString(e);
            }
        }
        return header;
    }

    /**
     * The Supplier defers building the message, and only its second element is logged, under TAG.
     */
    private static void logInfo(java.util.function.Supplier<Pair> log) {
        LogUtils.log(TAG, log.get().getSecond());
    }

    public static Builder getBuilder(HttpRequest request) {
        return request.builder;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * onError may receive the network error string resource, an exception message that can be
     * null, or an HTTP reason phrase.
     */
    public interface HttpCallback {
        void onSuccess(String response);

        void onError(String fail);
    }

    /**
     * The maps are LinkedHashMaps, so headers, form fields and files are sent in insertion order,
     * and adding the same key again replaces the earlier value. HttpRequest reads the builder
     * through the static getters, which take the builder as an argument.
     */
    public static final class Builder {
        public String              url;
        public String              method;
        public String              body;
        public Map<String, String> headers    = new LinkedHashMap<>();
        public Map<String, String> formParams = new LinkedHashMap<>();
        public Map<String, String> files      = new LinkedHashMap<>();
        public String              tag;

        public static Map<String, String> getFiles(Builder builder) {
            return builder.files;
        }

        public static Map<String, String> getHeaders(Builder builder) {
            return builder.headers;
        }

        public static String getBody(Builder builder) {
            return builder.body;
        }

        public static String getMethod(Builder builder) {
            return builder.method;
        }

        public static Map<String, String> getFormParams(Builder builder) {
            return builder.formParams;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }


        public Builder() {
        }

        /**
         * Stores the result of HttpConfig.serverUrl, not the raw argument.
         */
        public Builder setUrl(String url) {
            this.url = HttpConfig.serverUrl(url);
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder addFormParam(String key, String value) {
            formParams.put(key, value);
            return this;
        }

        public Builder addFile(String key, String srcPath) {
            files.put(key, srcPath);
            return this;
        }

        /**
         * Passes this builder by reference, so changes made afterwards still affect the request.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
