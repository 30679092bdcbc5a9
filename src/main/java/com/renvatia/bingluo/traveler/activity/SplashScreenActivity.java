/*
 * Shows the splash layout, then after three seconds starts LandpageActivity or LoginActivity and
 * finishes itself. The choice depends on the "login" flag in the "islogin" preferences and on the
 * stored record from MyApplication, both read at init. onDestroy cancels the pending jump.
 */
package com.renvatia.bingluo.traveler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.db.dbNamePassword;

public class SplashScreenActivity extends BaseActivity{
	private final Handler handler = new Handler();
	@Override
	public int getContentViewId() {
		return R.layout.activity_splashscreen;
	}

	@Override
	public void init(Bundle savedInstanceState) {		
		toMain();
	}
	/**
	 * 跳转
	 */
	private void  toMain(){
		// Defaults to false when the flag has never been written.
		final boolean isLogin=getSharedPreferences("islogin", Context.MODE_PRIVATE).getBoolean("login", false);
		final dbNamePassword db=MyApplication.getUserNP(this);
		 // Both values were read before the delay, so the choice uses the state at init, not at
		 // the moment the jump runs.
		 handler.postDelayed(new Runnable(){    
			    public void run() {    
			    	 // LandpageActivity is chosen only when there is no record and the flag is
			    	 // false. For example, no record with the flag true still goes to
			    	 // LoginActivity.
			    	 if(db==null&&isLogin!=true){
						Intent mainIntent = new Intent(SplashScreenActivity.this,LandpageActivity.class);
						SplashScreenActivity.this. startActivity(mainIntent);
						SplashScreenActivity.this.finish();
						return;
						}
						Intent mainIntent = new Intent(SplashScreenActivity.this,LoginActivity.class);
						SplashScreenActivity.this. startActivity(mainIntent);
						SplashScreenActivity.this.finish();
			    }    
			   }, 3000);    
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback, so a splash closed early does not start the
		// next screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
