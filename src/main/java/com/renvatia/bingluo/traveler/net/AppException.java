/*
 * Checked exception for bad interface data; parserError wraps the underlying parse failure as its
 * cause.
 */
package com.renvatia.bingluo.traveler.net;

/**
 * 接口数据异常
 */
public class AppException extends Exception {
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 数据解析错误
     */
    public static AppException parserError(Exception e) {
        return new AppException("数据解析错误", e);
    }
}
