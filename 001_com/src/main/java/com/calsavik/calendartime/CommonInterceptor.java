package com.calsavik.calendartime;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** One of the fixed interceptors of the shared client (HttpRequest.createClient); its only caller says no more, so it hands the request on. */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
