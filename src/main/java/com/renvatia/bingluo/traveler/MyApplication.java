/*
 * Application class that runs LitePal's setup and then creates one Volley request queue shared
 * through a static field. It also offers static lookups that return the first stored dbUser row
 * and the first stored dbNamePassword row.
 */
package com.renvatia.bingluo.traveler;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renvatia.bingluo.traveler.db.dbNamePassword;
import com.renvatia.bingluo.traveler.db.dbUser;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

public class MyApplication extends LitePalApplication {
    /**
     * Null until onCreate runs; it is set once per process.
     */
    public static RequestQueue volleyQueue;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("TAG", "=========\u05b4\ufffd\ufffdMyApplication");
        volleyQueue = Volley.newRequestQueue(getApplicationContext());
    }
    /**
     * 功能描述：获取user的数据对象
     */
    public static dbUser getCurrentUser(Context context){
        // findFirst returns the table's first row, or null when the table is empty.
        return DataSupport.findFirst(dbUser.class);

    }
    /**
     * 功能描述：获取用户名密码的数据对象
     */
    public static dbNamePassword getUserNP(Context context){
        return DataSupport.findFirst(dbNamePassword.class);
    }

}
