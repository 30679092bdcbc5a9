/*
 * Static helpers for network state, short toasts, window dimming and mobile-number format.
 */
package com.renvatia.bingluo.traveler.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;
import android.widget.Toast;

public class Utils {
    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 提示信息
     */
    public static void ToastSign(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置屏幕背景透明度，弹出框时变暗
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Sets the alpha of the whole activity window: 1 is opaque, 0.5f half transparent.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 判断是否为大陆手机号：1开头的11位数字
     */
    public static boolean isMobile(String number) {
        // A 1, then 3 to 9, then nine more digits, 11 in all; 12345678901 fails on its second
        // digit, and null gives false.
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
