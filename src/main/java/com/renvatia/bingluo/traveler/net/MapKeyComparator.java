/*
 * Orders keys by String.compareTo, case-sensitively, so "Z" sorts before "a".
 */
package com.renvatia.bingluo.traveler.net;

import java.util.Comparator;

/**
 * 签名参数按键名排序
 */
public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String key1, String key2) {
        return key1.compareTo(key2);
    }
}
