/*
 * Verifies a user's phone number with an SMS code before opening a password-change screen.
 * initView styles the title and creates the progress dialog. initData reads the user code, phone
 * number and type from the intent and displays the number with its middle digits masked. sendSms
 * asks the server to send a code and starts a 60-second countdown on the resend text. toPassword
 * checks the entered code and, on success, opens PasswordManagerAlter when type is 0 or
 * PasswordManagerPayAlter otherwise, passing the user code, phone number and code. Both requests
 * store themselves in the shared call field, which onDestroy cancels along with the timer and the
 * dialog.
 */
package com.renvatia.bingluo.traveler.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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

public class CheckPhoneActivity extends BaseActivity {

    @Bind(R.id.tv_phonealter_number)
    TextView tvPhonealterNumber;
    @Bind(R.id.et_phonealter_checknum)
    EditText etPhonealterChecknum;
    @Bind(R.id.tv_phonealter_time)
    TextView tvPhonealterTime;
    @Bind(R.id.btn_phonealter_ok)
    Button btnPhonealterOk;
    @Bind(R.id.tv_phonealter_title)
    TextView tv_phonealter_title;
    private TimeCount time;
    public String usercode;
    public String realPhonenum;
    public String phonenum;
    private String checkcode;
    private ProgressDialog pd;
    /**
     * This holds whichever request was started most recently. A new sendsms or smscheck request
     * overwrites it, so onDestroy cancels only the latest one.
     */
    private Call<BaseCallModel<Sms>> call;
    /**
     * This is read from the "type" extra and defaults to 0 when the extra is missing, which
     * selects the login-password screen.
     */
    private int type=0;
    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_altering;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTop();
        // initView must run before any tap handler because it creates the dialog that both
        // requests show and dismiss.
        initView();
        initData();
    }

    @Override
    protected void initTop() {
        super.initTop();
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView(), this);
        topMenu.topMenuTitle.setText("短信验证");
    }

    @OnClick(R.id.btn_phonealter_ok)
    public void toPassword(){
        getData();
    }

    @OnClick(R.id.tv_phonealter_time)
    public void sendSms(){
        getSms();
    }

    /**
     * 检验验证码
     */
    private void getData(){
        // The unmasked number from the intent is sent here. The masked copy is used only for
        // display.
        String phonenumber=realPhonenum;
        checkcode = etPhonealterChecknum.getText().toString().trim();
        // The code is trimmed first, so input made only of spaces counts as empty. In that case a
        // toast appears and no request is sent or dialog shown.
        if (TextUtils.isEmpty(checkcode)) {
            Utils.ToastSign(CheckPhoneActivity.this, "验证码不能为空");
        }else{
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.service.example")
                    .client(Appclient.getClient(this))
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))//设置 Json 转换器
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("identifyingCode", checkcode);
            map.put("PhoneNum", phonenumber);
            // Both parameters are added before makeParamMap, and the map it returns is the one
            // sent.
            map= Appclient.makeParamMap(map);
            call = apiService.smscheck(map);
            pd.show();
            call.enqueue(new MyCallback<BaseCallModel<Sms>>() {

                @Override
                public void onSuc(Response<BaseCallModel<Sms>> response) {
                    Sms sms = response.body().data;
                    if(sms.isStatus()){
                        try {
                            // This activity stays open after either screen starts, so pressing
                            // back returns here. Going back and confirming again repeats the
                            // server check.
                            if(type==0){
                                Intent intent = new Intent(CheckPhoneActivity.this, PasswordManagerAlter.class);
                                intent.putExtra("usercode", usercode);
                                intent.putExtra("phonenumber", realPhonenum);
                                intent.putExtra("checkcode", checkcode);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(CheckPhoneActivity.this, PasswordManagerPayAlter.class);
                                intent.putExtra("usercode", usercode);
                                intent.putExtra("phonenumber", realPhonenum);
                                intent.putExtra("checkcode", checkcode);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // Any exception while starting the next screen is only logged, and the
                            // user sees nothing.
                            Log.i("tag", "==============e" + e);
                        }
                    } else {
                        Utils.ToastSign(CheckPhoneActivity.this, response.body().getCodeinfo());
                    }
                }

                @Override
                public void onFail(String message) {
                    Utils.ToastSign(CheckPhoneActivity.this, message);
                }

                @Override
                public void onDie() {
                    pd.dismiss();
                }
            });

        }


    }
    /**
     * 获取验证码
     */
    public void getSms() {
        // Here the dialog is shown before the request is built, while getData shows it only after
        // the call is created. Either way, onDie hides it.
        pd.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .client(Appclient.getClient(this))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))//设置 Json 转换器
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode", usercode);
        map.put("PhoneNum", realPhonenum);
        map= Appclient.makeParamMap(map);
        call = apiService.sendsms(map);
        call.enqueue(new MyCallback<BaseCallModel<Sms>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Sms>> response) {
                // A false status inside data shows the server's codeinfo and returns, so the
                // countdown does not start.
                if (!response.body().getData().isStatus()) {
                    Utils.ToastSign(CheckPhoneActivity.this, response.body().getCodeinfo());
                    return;
                }
                Utils.ToastSign(CheckPhoneActivity.this, "短信已发送，请注意查收");
                // The countdown is given 1000 * 60 = 60 000 ms in total with a 1 000 ms tick, and
                // it drives the resend text view. Each successful send assigns a new timer to the
                // field, replacing the previous reference.
                time = new TimeCount(1000 * 60, 1000, tvPhonealterTime);
                time.start();
            }

            @Override
            public void onFail(String message) {
                Utils.ToastSign(CheckPhoneActivity.this, message);
            }

            @Override
            public void onDie() {
                pd.dismiss();
            }


        });
    }

    @Override
    protected void initView() {
        super.initView();
        SpannableStringBuilder style=new SpannableStringBuilder(tv_phonealter_title.getText().toString());
        ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_999999));
        // The span covers character indexes 2 to 6, five characters, with exclusive ends. For a
        // title "abcdefgh", "cdefg" turns gray. The layout's title text must be at least 7
        // characters long, or setSpan throws.
        style.setSpan(graySpan,2,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_phonealter_title.setText(style);
        pd=new ProgressDialog(this, R.style.ContentOverlay);
        pd.setMessage("正在请求...");
        pd.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent=getIntent();
        usercode=intent.getStringExtra("usercode");
        phonenum=intent.getStringExtra("phonenum");
        // Both fields are read from the same "phonenum" extra. phonenum is used for masking and
        // realPhonenum is sent to the server.
        realPhonenum=intent.getStringExtra("phonenum");
        type = intent.getIntExtra("type", 0);
        StringBuilder maskedPhone=new StringBuilder(phonenum);
        // Characters 3 to 6 are replaced, so "12345678901" is shown as "123****8901". The extra
        // must be non-null and at least 3 characters long, or this constructor or replace throws.
        maskedPhone.replace(3, 7, "****");
        tvPhonealterNumber.setText(maskedPhone);
    }





    @Override
    protected void onDestroy() {
        // Teardown order: dismiss the dialog, stop the countdown if one was started, then cancel
        // the latest request so its callback does not touch a destroyed activity. The two null
        // checks cover a screen closed before any SMS was sent or any code was checked.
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
