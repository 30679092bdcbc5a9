/*
 * Stand-in for LitePal's LitePalApplication (the LitePal library is not served by a registry
 * here): the Application base that keeps the application context for DataSupport.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    /**
     * Gives null before onCreate, unlike LitePal, which throws.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
