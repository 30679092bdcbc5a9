/*
 * Lets the user set a new login password. initData copies the user code, phone number and
 * verification code from the launching Intent and builds the progress dialog. toSuccess checks the
 * two typed entries and, if they pass, posts them with those values to alterpassword; it opens
 * PasswordManagerSuccessActivity when the server reports success. The dialog is shared state: it
 * is shown before the request, dismissed in onDie and dismissed again in onDestroy. Because pd is
 * created only in initData, init must run initData before any click.
 */
package com.renvatia.bingluo.traveler.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.model.BaseCallModel;
import com.renvatia.bingluo.traveler.model.Sms;
import com.renvatia.bingluo.traveler.net.ApiService;
import com.renvatia.bingluo.traveler.net.Appclient;
import com.renvatia.bingluo.traveler.net.MD5;
import com.renvatia.bingluo.traveler.net.MyCallback;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PasswordManagerAlter extends BaseActivity{
	 @Bind(R.id.et_password_newp)EditText etPasswordNewp;
	 @Bind(R.id.tv_password_newpc)TextView tvPasswordNewpc;
	 @Bind(R.id.et_password_newpt)EditText etPasswordNewpt;
	 @Bind(R.id.tv_password_newpct)TextView tvPasswordNewpct;
	 @Bind(R.id.btn_password_ok)Button btnPasswordOk;
	 /**
	  * Holds the "usercode" extra; getStringExtra gives null when the extra is absent, and the
	  * value is then sent as is.
	  */
	 private String usercode;
	 private String number;
	 private String checkcode;
	 /**
	  * Created in initData; toSuccess and onDestroy both use it without a null check.
	  */
	 private ProgressDialog pd;
	@Override
	public int getContentViewId() {
		return R.layout.activity_password_pmalter;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		initTop();
		initData();		
	}
	@Override
	protected void initTop() {
		super.initTop();
		TopMenuHeader topMenu=new TopMenuHeader(getWindow().getDecorView(),this);
		topMenu.topMenuTitle.setText("密码管理");
	}
	/**
	 * 完成
	 */
	@OnClick(R.id.btn_password_ok)
	public void toSuccess(){
		// Both entries are trimmed, so outer spaces do not count: "  abc123  " becomes a
		// six-character password.
		String pw=etPasswordNewp.getText().toString().trim();
		String pw2=etPasswordNewpt.getText().toString().trim();
		// Length must be 6 to 18 after trimming, inclusive. A five-character entry skips the
		// request and shows tvPasswordNewpc instead.
		if(!TextUtils.isEmpty(pw)&&pw.length()<=18&&pw.length()>=6){
			// The confirmation must be non-empty and exactly equal, case included; otherwise
			// tvPasswordNewpct is shown.
			if(!TextUtils.isEmpty(pw2)&&pw.equals(pw2)){
				// Builds a new Retrofit instance on each valid tap, using the shared OkHttp client
				// from Appclient and Gson for the JSON body.
				Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.traveler.example")
				.client(Appclient.getClient(this))
				.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
				.build();
				ApiService apiService = retrofit.create(ApiService.class);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("PhoneNum", number);
				map.put("IdentifyingCode", checkcode);
				// The confirmation text is re-read and trimmed, so it equals pw here; the server
				// receives MD5.getMD5 of it, not the typed text.
				map.put("PassWord", MD5.getMD5(etPasswordNewpt.getText().toString().trim()));
				map.put("UserCode", usercode);
				// The map returned by makeParamMap replaces the local one, so anything it adds or
				// changes is what gets sent.
				map=Appclient.makeParamMap(map);
				Log.i("TAG", "=========="+"response check");
				pd.show();
				Call<BaseCallModel<Sms>>call=apiService.alterpassword(map);			
				call.enqueue(new MyCallback<BaseCallModel<Sms>>() {
					@Override
					public void onSuc(Response<BaseCallModel<Sms>> response) {
						// Success is decided by the Sms payload's status flag. When the flag is
						// false, the server's codeinfo text is toasted instead.
						Sms sms=response.body().getData();
						if(sms.isStatus()){
							Intent intent=new Intent(PasswordManagerAlter.this, PasswordManagerSuccessActivity.class);
							startActivity(intent);
						} else {
							Utils.ToastSign(PasswordManagerAlter.this, response.body().getCodeinfo());
						}
					}				
					@Override
					public void onFail(String message) {
						Utils.ToastSign(PasswordManagerAlter.this, message);
					}				
					@Override
					public void onDie() {
						// Runs in addition to onSuc or onFail and closes the dialog shown before
						// enqueue.
						pd.dismiss();
					}
				});
			}else{
				tvPasswordNewpct.setVisibility(View.VISIBLE);
			}
		}else{
			tvPasswordNewpc.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void initData() {
		super.initData();
		Intent intent=getIntent();
		usercode=intent.getStringExtra("usercode");
		number=intent.getStringExtra("phonenumber");
		checkcode=intent.getStringExtra("checkcode");
		// Outside touches cannot cancel the dialog, so it stays up until onDie or onDestroy
		// dismisses it.
		pd=new ProgressDialog(this, R.style.ContentOverlay);
		pd.setMessage("正在请求...");
		pd.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
		pd.dismiss();
		super.onDestroy();
	}
}
