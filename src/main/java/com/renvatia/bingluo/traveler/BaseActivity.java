/*
 * Shared setup for the app's screens. onCreate registers the activity with ActivityCollector,
 * drops the title bar, shows a toast when no network is available, sets the layout from
 * getContentViewId, binds views with ButterKnife and then calls init. onDestroy undoes the binding
 * and the registration. Each onResume also sets up the push client and logs its client id.
 */
package com.renvatia.bingluo.traveler;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import butterknife.ButterKnife;

import com.renvatia.bingluo.traveler.service.travelerIntentService;
import com.renvatia.bingluo.traveler.service.travelerPushService;
import com.renvatia.bingluo.traveler.utils.ActivityCollector;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.igexin.sdk.PushManager;

public abstract class BaseActivity extends Activity {

    //定义抽象方法
    public abstract int getContentViewId();
    public abstract void init(Bundle savedInstanceState);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //     将本activity加入list
        ActivityCollector.addActivity(this);
        //    定义无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean isUse = Utils.isNetworkAvailable(this);
        // The offline check only shows a toast; creation carries on either way.
        if (!isUse) {
            Utils.ToastSign(BaseActivity.this, "请检查网络链接是否正常");
        }
        setContentView(getContentViewId());
        // Binding after setContentView and before init lets subclasses use their bound fields
        // inside init.
        ButterKnife.bind(this);
        init(savedInstanceState);

    }

            /**
             * These hooks are empty here; only subclasses call them, from their own init.
             */
            protected void initTop(){

            }

    @Override
    protected void onResume() {
        PushManager.getInstance().initialize(this.getApplicationContext(), travelerPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(),travelerIntentService.class);
        String cid = PushManager.getInstance().getClientid(this.getApplicationContext());
        Log.i("TAG", "====UID" + cid);

        super.onResume();
    }

    protected void initView(){

    }
            protected void initData(){

            }

            @Override
            protected void onDestroy() {
                super.onDestroy();
                ButterKnife.unbind(this);
//        将本activity从list移除
                ActivityCollector.removeActivity(this);
            }
        }
