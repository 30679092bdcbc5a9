/*
 * Saves the Set-Cookie headers of responses in the "cookie" preferences that AddCookiesInterceptor
 * reads.
 */
package com.renvatia.bingluo.traveler.net;

import android.content.Context;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务器返回的 Set-Cookie
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    private Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        // A response without Set-Cookie leaves the stored set alone; one with it replaces the
        // whole set, so cookies it does not repeat are dropped.
        if (!cookies.isEmpty()) {
            // commit writes synchronously, before the response is handed back.
            context.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit()
                    .putStringSet("cookie", new HashSet<String>(cookies)).commit();
        }
        return response;
    }
}
