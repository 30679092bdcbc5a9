/*
 * Adds the cookies that ReceivedCookiesInterceptor saved to each outgoing request, joined into a
 * single Cookie header.
 */
package com.renvatia.bingluo.traveler.net;

import android.content.Context;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上保存的 Cookie
 */
public class AddCookiesInterceptor implements Interceptor {
    /**
     * Used only to reach the shared "cookie" preferences.
     */
    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Same file and key that ReceivedCookiesInterceptor writes; an empty set is the default
        // before any cookie has been received.
        Set<String> cookies = context.getSharedPreferences("cookie", Context.MODE_PRIVATE)
                .getStringSet("cookie", new HashSet<String>());
        StringBuilder header = new StringBuilder();
        for (String cookie : cookies) {
            // only name=value goes back; Path, Expires and the like are for the client
            header.append(header.length() > 0 ? "; " : "").append(cookie.split(";")[0].trim());
        }
        // With nothing stored, the request goes out unchanged. E.g. stored "a=1; Path=/" and "b=2"
        // give the header "a=1; b=2", in the set's iteration order.
        if (header.length() > 0) {
            builder.header("Cookie", header.toString());
        }
        return chain.proceed(builder.build());
    }
}
