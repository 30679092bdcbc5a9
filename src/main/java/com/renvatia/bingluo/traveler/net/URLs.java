/*
 * Holds API host addresses for production and test, plus plain scheme prefixes.
 */
package com.renvatia.bingluo.traveler.net;

public class URLs {
	public static final String HTTP_TRAVELER = "https://api.traveler.example";
	public static final String HTTP_CESHI = "https://apitest.traveler.example/";
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
}
