/*
 * Exposes one permission-name constant, reachable as Manifest.permission.traveler.
 */
package com.renvatia.bingluo.traveler;

public final class Manifest {
    public static final class permission {
        /**
         * 用于保护对个推PushService组件访问的权限。
         **/
        public static final String traveler = "getui.permission.GetuiService.com.renvatia.bingluo.traveler";
    }
}
