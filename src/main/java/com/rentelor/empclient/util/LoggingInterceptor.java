/*
 * OkHttp interceptor that logs each request URL and then how long chain.proceed took, both through
 * LogUtils.logError.
 */
package com.rentelor.empclient.util;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        LogUtils.logError(String.format("请求的url:%s", request.url()));
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // 12345678 ns prints as 12.3ms; an exception from proceed skips this line.
        LogUtils.logError(String.format("此次请求的响应时间是%.1fms", (t2 - t1) / 1e6d));
        return response;
    }
}
