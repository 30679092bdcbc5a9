/*
 * Screen where the user types a new phone number, requests an SMS code for it, and submits that
 * code to change the account's number. init runs initTop, which sets the title and builds the
 * progress dialog, then initData, which loads the current user. The code button goes resetTime →
 * getSms and the confirm button goes toSuccess → getData. Each request builds a Retrofit client,
 * sends a map keyed by UserCode and PhoneNum, shows pd and enqueues the call. Both requests store
 * their call in one shared field, so onDestroy cancels only the most recent one, along with any
 * running countdown.
 */
package com.renvatia.bingluo.traveler.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.model.BaseCallModel;
import com.renvatia.bingluo.traveler.model.Sms;
import com.renvatia.bingluo.traveler.net.ApiService;
import com.renvatia.bingluo.traveler.net.Appclient;
import com.renvatia.bingluo.traveler.net.MyCallback;
import com.renvatia.bingluo.traveler.utils.TimeCount;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * 手机号管理
 */
public class AlterPhonesteptwoActivity extends BaseActivity{
	
	@Bind(R.id.et_phonealtert_num) 
	EditText et_phonealtert_num;//手机号
	@Bind(R.id.et_phonealtert_ckecknum) 
	EditText et_phonealtert_checknum;//验证码
	@Bind(R.id.btn_phonealtert_time) 
	Button   btn_phonealtert_time;//获取验证码按钮
	@Bind(R.id.btn_phonealtert_ok) 
	Button   btn_phonealtert_ok;//确定修改
	/**
	 * Set in initData; getSms and getData read its UserCode, so init must have run before either
	 * button is clicked.
	 */
	private dbUser   user;
	private ProgressDialog pd;//加载动画
	/**
	 * Holds whichever request was enqueued last, sendsms or alterphone; onDestroy cancels it.
	 */
	private Call<BaseCallModel<Sms>> call;
	/**
	 * Stays null until a code send succeeds; each successful send creates a new countdown.
	 */
	private TimeCount time;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_phone_alteringtwo;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		
		initTop();
		initData();
	}
    @Override
    protected void initTop() {
    	 super.initTop();
         TopMenuHeader   header = new TopMenuHeader(getWindow().getDecorView(), this);
         header.topMenuTitle.setText("手机号管理");
         // pd is created here, so getSms, getData and onDestroy depend on initTop having run
         // first.
         pd = new ProgressDialog(this, R.style.ContentOverlay);
         pd.setMessage("正在请求...");
         pd.setCanceledOnTouchOutside(false);
    }
    
    @Override
    protected void initData() {
    	 super.initData();
    	 user = MyApplication.getCurrentUser(this);
    }
    
	@OnClick(R.id.btn_phonealtert_time) //获取验证码
	public void resetTime(){
		getSms();
	}
	@OnClick(R.id.btn_phonealtert_ok) //确定修改
	public void toSuccess(){
		getData();
	}
    /**
     * 获取验证码
     */
	public void getSms(){
		
		Log.i("TAG", "=========="+"response" + et_phonealtert_num.getText().toString());
		final String phonenumber = et_phonealtert_num.getText().toString();
		
		// An empty number only shows a toast and sends no request; the format is not checked.
		if (TextUtils.isEmpty(phonenumber)) {
			Utils.ToastSign(this, "手机号不能为空");
		}else{
			Log.i("TAG", "=========="+"response"+phonenumber);

			Retrofit retrofit = new Retrofit.Builder()
			.baseUrl("https://api.traveler-service.example")
			.client(Appclient.getClient(this))
			.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
			.build();
			ApiService apiService = retrofit.create(ApiService.class);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("UserCode", user.getUserCode());
			map.put("PhoneNum", phonenumber);
			map = Appclient.makeParamMap(map);

			// Overwrites call, so an earlier request still in flight can no longer be cancelled
			// through this field.
			call = apiService.sendsms(map);
			
			pd.show();
			
			call.enqueue(new MyCallback<BaseCallModel<Sms>>() {
				@Override
				public void onSuc(Response<BaseCallModel<Sms>> response) {
					// A body whose data status is false is treated as a refusal: codeinfo is shown
					// and the countdown is not started.
					if (!response.body().getData().isStatus()) {
						Utils.ToastSign(AlterPhonesteptwoActivity.this, response.body().getCodeinfo());
						return;
					}

					Utils.ToastSign(AlterPhonesteptwoActivity.this, "短信已发送，请注意查收");
					
					pd.dismiss();
					// A countdown of 60000 ms with 1000 ms ticks, that is 60 ticks over 60
					// seconds, driven on btn_phonealtert_time.
					time = new TimeCount(60000, 1000,btn_phonealtert_time);
					time.start();
				}

				@Override
				public void onFail(String message) {
					Utils.ToastSign(AlterPhonesteptwoActivity.this, message);
				}

				// pd is dismissed only here; onFail shows the message but does not close the
				// dialog itself.
				@Override
				public void onDie() {
					pd.dismiss();
				}
			});	
		}
		
	}
	
	/**
	 * 确定修改
	 */
	private void getData() {
		
		final String phonenumber = et_phonealtert_num.getText().toString();
		String smscode = et_phonealtert_checknum.getText().toString();
		
		// Only the SMS code is checked for emptiness; the phone number is sent exactly as typed.
		if (TextUtils.isEmpty(smscode)) {
			Utils.ToastSign(this, "验证码不能为空");
		}else {
			
			Retrofit retrofit = new Retrofit.Builder()
			.baseUrl("https://api.traveler-service.example")
			.client(Appclient.getClient(this))
			.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
			.build();
			ApiService apiService = retrofit.create(ApiService.class);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IdentifyingCode", smscode);
			map.put("PhoneNum", phonenumber);
			map.put("UserCode", user.getUserCode());
			map = Appclient.makeParamMap(map);
			Log.i("TAG", "=========="+"response check");

			// Replaces any pending sendsms call in the shared field.
			call = apiService.alterphone(map);
			
			pd.show();

			call.enqueue(new MyCallback<BaseCallModel<Sms>>() {
				@Override
				public void onSuc(Response<BaseCallModel<Sms>> response) {
					
					// Whenever onSuc runs, AlterPhonestepsuccessActivity is opened; the body's
					// status is not read, and this activity is not finished.
					Intent intent = new Intent(AlterPhonesteptwoActivity.this,AlterPhonestepsuccessActivity.class);	
					startActivity(intent);
					
				}

				@Override
				public void onFail(String message) {
					Utils.ToastSign(AlterPhonesteptwoActivity.this, message);
				}

				@Override
				public void onDie() {
					pd.dismiss();
				}
			});	
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses pd, stops the countdown so it no longer updates the button, and cancels the
		// last request before the activity goes away.
		pd.dismiss();
		if (time != null) {
			time.cancel();
		}
		if (call != null) {
			call.cancel();
		}
		super.onDestroy();
	}
}
