/*
 * Verifies by SMS the phone number already stored for the user before the card-management flow
 * continues. init runs initTop for the title, initView to grey part of the title and build the
 * progress dialog, and initData to load the user and show the number masked. sendSms → getSms
 * sends a code to the stored number. toPassword → getData submits the typed code to smscheck. On a
 * positive status it opens CardManagerSelectActivity with the code as an extra and finishes. Both
 * requests share the call field, which onDestroy cancels together with the countdown.
 */
package com.renvatia.bingluo.traveler.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
 * 验证银行卡
 */
public class CardCheckphoneActivity extends BaseActivity{
	@Bind(R.id.tv_phonealter_title)
	TextView tvPhonealterTitle;//标题
	@Bind(R.id.tv_phonealter_number)
	TextView tvPhonealterNumber;//手机号
	@Bind(R.id.et_phonealter_checknum)
	EditText etPhonealterChecknum;//验证码
	@Bind(R.id.tv_phonealter_time)
	TextView tvPhonealterTime;//发送验证码
	@Bind(R.id.btn_phonealter_ok)
	Button btnPhonealterOk;//下一步
	
	private dbUser   user;
	private ProgressDialog pd;//加载动画
	private Call<BaseCallModel<Sms>> call;
	
    /**
     * Filled in getData before the request, so the callback can pass the same value in the
     * "checkcode" extra.
     */
    private String    checkcode;
    private TimeCount time;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_phone_altering;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		
		initTop();
		initView();
		initData();
	}
   /**
    * 注入标题
    */
    @Override
    protected void initTop() {
    	 super.initTop();
         TopMenuHeader   header = new TopMenuHeader(getWindow().getDecorView(), this);
         header.topMenuTitle.setText("短信验证");
    }
  
    /**
     * 初始化
     */
    @Override
    protected void initView() {
    	 super.initView();
    	 // The span is built over whatever text the layout gave the title.
    	 SpannableStringBuilder style=new SpannableStringBuilder(tvPhonealterTitle.getText().toString());  
    	 //第2到7个字符设为灰色
    	 ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_999999));  
	     // Covers indexes 2 to 6, because the end index 7 is exclusive. For a title "ABCDEFGHI"
	     // this greys C through G. A title shorter than 7 characters makes setSpan throw.
	     style.setSpan(graySpan,2,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	     tvPhonealterTitle.setText(style);  
         // pd is created in initView here, so initView must run before getSms, getData or
         // onDestroy.
         pd = new ProgressDialog(this, R.style.ContentOverlay);
         pd.setMessage("正在请求...");
         pd.setCanceledOnTouchOutside(false);
    }
    
    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    	 super.initData();
    	 user = MyApplication.getCurrentUser(this);
    	 
    	 // getPhoneNum must be non-null. replace(3, 7) swaps indexes 3 to 6 for stars, so
    	 // "13812345678" becomes "138****5678". A shorter number such as "12345" becomes
    	 // "123****", and fewer than 3 characters throws.
    	 StringBuilder stringBuilder = new StringBuilder(user.getPhoneNum()); 
    	 stringBuilder.replace(3, 7, "****");
    	 tvPhonealterNumber.setText(stringBuilder.toString());
    }
    
    @OnClick(R.id.tv_phonealter_time) //发送验证码
    public void sendSms(){
    	getSms();
    }
    @OnClick(R.id.btn_phonealter_ok) //验证通过
    public void toPassword(){
    	getData();
    }
    /**
     * 获取验证码
     */
	public void getSms(){
		
			// No emptiness check here, because the number comes from the stored user, not from
			// input.
			Retrofit retrofit = new Retrofit.Builder()
			.baseUrl("https://api.traveler-service.example")
			.client(Appclient.getClient(this))
			.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
			.build();
			ApiService apiService = retrofit.create(ApiService.class);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("UserCode", user.getUserCode());
			map.put("PhoneNum", user.getPhoneNum());
			map = Appclient.makeParamMap(map);

			call = apiService.sendsms(map);
			
			pd.show();
			
			call.enqueue(new MyCallback<BaseCallModel<Sms>>() {
				@Override
				public void onSuc(Response<BaseCallModel<Sms>> response) {
					// A false data status shows codeinfo and skips the countdown.
					if (!response.body().getData().isStatus()) {
						Utils.ToastSign(CardCheckphoneActivity.this, response.body().getCodeinfo());
						return;
					}
				
					Utils.ToastSign(CardCheckphoneActivity.this, "短信已发送，请注意查收");
						
					pd.dismiss();
					// Starts a 60-second countdown, ticking each second, on tvPhonealterTime.
					time = new TimeCount(60000, 1000,tvPhonealterTime);
					time.start();
				}

				@Override
				public void onFail(String message) {
					Utils.ToastSign(CardCheckphoneActivity.this, message);
				}

				@Override
				public void onDie() {
					pd.dismiss();
				}
			});	
	}
	
	/**
	 * Submits the typed code with the stored number; an empty code only shows a toast.
	 */
	private void getData() {
		
		// the displayed number is masked, so send the real one
		final String phonenumber = user.getPhoneNum();
		checkcode = etPhonealterChecknum.getText().toString();
		
		if (TextUtils.isEmpty(checkcode)) {
			Utils.ToastSign(this, "验证码不能为空");
		}else {
			
			Retrofit retrofit = new Retrofit.Builder()
			.baseUrl("https://api.traveler-service.example")
			.client(Appclient.getClient(this))
			.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
			.build();
			ApiService apiService = retrofit.create(ApiService.class);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The map carries identifyingCode and PhoneNum but no UserCode.
			map.put("identifyingCode", checkcode);
			map.put("PhoneNum", phonenumber);
			map = Appclient.makeParamMap(map);

			call = apiService.smscheck(map);
			
			pd.show();

			call.enqueue(new MyCallback<BaseCallModel<Sms>>() {
				@Override
				public void onSuc(Response<BaseCallModel<Sms>> response) {
					
					// The data field is read directly; its status alone decides between moving on
					// and showing codeinfo.
					Sms sms = response.body().data;
					if (sms.isStatus()) {//验证成功
						Intent intent = new Intent(CardCheckphoneActivity.this,CardManagerSelectActivity.class);
						intent.putExtra("checkcode", checkcode);
						startActivity(intent);
						// Finishing removes this screen from the back stack, so going back from
						// the next screen does not return here.
						CardCheckphoneActivity.this.finish();		
					} else {
						Utils.ToastSign(CardCheckphoneActivity.this, response.body().getCodeinfo());
					}
				}

				@Override
				public void onFail(String message) {
					Utils.ToastSign(CardCheckphoneActivity.this, message);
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
		// Dismisses pd, cancels any countdown and the last enqueued request before teardown.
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
