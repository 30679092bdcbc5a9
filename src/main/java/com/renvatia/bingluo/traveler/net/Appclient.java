/*
 * Builds signed request parameters and the HTTP client for the API. makeParamMap adds the fixed
 * app id, version and source fields, joins all entries into a key=value string via
 * generateNormalizedString, appends the secret key, and stores the MD5 of that text as sig.
 * getClient supplies an OkHttp client with cookie interceptors.
 */
package com.renvatia.bingluo.traveler.net;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;

public class Appclient {
    private static final String APP_ID = "YOUR_APP_ID";         //程序申请id
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String VERSION = "1.00";
    private static final String SRC = "0";
    private static Context mContext;


    public Appclient(Context context) {
        mContext = context;
    }

    public static void checkuse() {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("app_id", APP_ID);
        paramMap.put("v", "v1.00");
        paramMap.put("src", "1");
        paramMap.put("sig", "sdfdf");
        paramMap.put("useCode", "demo_user");                                                      //用户id
        paramMap.put("Password", "sdfsafasfasfafaf");
        generateNormalizedString(paramMap);


    }

    // 添加公共参数并生成签名
    public static HashMap<String, Object> makeParamMap(HashMap<String, Object> paramMap) {
        // A null map is replaced so a request can carry only the common fields; a non-null map is
        // changed in place and returned.
        if (paramMap == null) {
            paramMap = new HashMap<String, Object>();
        }
        paramMap.put("app_id", APP_ID);
        paramMap.put("v", VERSION);
        paramMap.put("src", SRC);
        String params = generateNormalizedString(paramMap);
        String stringToSign = params + SECRET_KEY;
        Log.i("TAG", "==========for" + paramMap.keySet());
        // sig is computed before it is added, so it never signs itself.
        String sig = MD5.getMD5(stringToSign);
        paramMap.put("sig", sig);
        paramMap.put("v", VERSION);
        paramMap.put("src", SRC);
        paramMap.put("app_id", APP_ID);
        Log.i("TAG", "==========for" + paramMap.keySet());
        return paramMap;
    }

    // 生成参数
    private static final String generateNormalizedString(HashMap<String, Object> paramMap) {

        Set<String> params = paramMap.keySet();
        List<String> sortedParams = new ArrayList<String>(
                params);
        Collections.sort(sortedParams, new MapKeyComparator());
        StringBuilder sb = new StringBuilder();
        for (String paramKey : sortedParams) {
            // String.valueOf turns a null value into the text null, and each value is cut to its
            // first 5000 characters.
            sb.append(paramKey)
                    .append('=')
                    .append(StringUtils.substring(String.valueOf(paramMap
                            .get(paramKey)), 0, 5000)).append("&");
        }

        // Drops the trailing ampersand; an empty map would give substring(0, -1) and throw, which
        // makeParamMap avoids by adding three keys first.
        return sb.toString().substring(0, sb.length() - 1);
    }

    public static OkHttpClient getClient(Context context) {
        // A new client is built per call; OkHttp runs these interceptors in the order added on
        // requests and in reverse on responses.
        return new OkHttpClient.Builder()
               .addInterceptor(new ReceivedCookiesInterceptor(context))
                .addInterceptor(new AddCookiesInterceptor(context))
                .build();
    }
}
