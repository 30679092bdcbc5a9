/*
 * Looks up an account by user code. toCheck makes sure the field is not empty, shows a fresh
 * progress dialog and calls getData. getData posts the code, receives the reply as a raw string
 * and parses it with Gson into UserCodeSms. A code of 0 opens CheckPhoneActivity with the first
 * returned user code and phone number. Any other code shows the not-found label, and onDestroy
 * cancels a request that is still pending.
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
import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.model.UserCodeSms;
import com.renvatia.bingluo.traveler.net.ApiService;
import com.renvatia.bingluo.traveler.net.Appclient;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 会员编码
 */
public class ForgetPasswordCodeActivity extends BaseActivity {
    @Bind(R.id.et_forgetcode_num)
    EditText et_forgetcode_num;
    @Bind(R.id.tv_forgetcode_num)
    TextView tv_forgetcode_num;
    @Bind(R.id.btn_forgetcode_ok)
    Button btn_forgetcode_ok;
    private ProgressDialog pd;
    /**
     * Kept in a field so onDestroy can cancel a request that is still in flight.
     */
    private Call<String> call;

    public String usercode;
    /**
     * Filled in initData from MyApplication.getCurrentUser.
     */
    public dbUser user;
    @Override
    public int getContentViewId() {
        return R.layout.activity_password_forgetcode;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTop();

    }

    @Override
    protected void initTop() {
        super.initTop();
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView(), this);
        topMenu.topMenuTitle.setText("密码管理");
    }

    @OnClick(R.id.btn_forgetcode_ok)
    public void toCheck() {
        // Any exception thrown here is only logged, so a failure leaves the screen unchanged with
        // no message.
        try {

        // The empty check uses the untrimmed text, but the stored value is trimmed. For example,
        // an input of three spaces passes the check and sends an empty UserCode.
        if (TextUtils.isEmpty(et_forgetcode_num.getText().toString())){
            Utils.ToastSign(ForgetPasswordCodeActivity.this,"请填写用户名");
        }else{
            usercode = et_forgetcode_num.getText().toString().trim();

            // A new dialog is created on each tap, which is why onDestroy checks it for null.
            pd = new ProgressDialog(this, R.style.ContentOverlay);
            pd.setMessage("正在请求...");
            pd.setCanceledOnTouchOutside(false);

            pd.show();
            getData();
        }

        }catch (Exception e){
            Log.i("tag","====" + e);
        }
    }
    @Override
    protected void initData() {
        super.initData();
        user = MyApplication.getCurrentUser(this);
    }

    private void getData() {
        // The scalars converter delivers the body as a raw String, so parsing is done by hand in
        // onResponse.
        final Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(Appclient.getClient(this))
                .baseUrl("https://api.sample-host.example").build();

        ApiService apiService = retrofit.create(ApiService.class);
//        使用ApiService和Retrofit提供的方法生成一个接口对象Call用于发出请求：

        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("UserCode", usercode);

        map = Appclient.makeParamMap(map);
        Log.i("TAG", "==========response" + map.keySet());

        call = apiService.usercodesms(map);
        //请求加入队列
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                pd.dismiss();
                // Retrofit gives a null body for unsuccessful HTTP responses. The HTTP status
                // message is then shown as a toast.
                if (response.body() == null) {
                    Utils.ToastSign(ForgetPasswordCodeActivity.this, response.message());
                    return;
                }
                // Removes every space, including any inside JSON string values, before Gson parses
                // the reply.
                String reply = response.body().replace(" ","");
                Log.i("forgetPassword","========person" + reply);
                Gson gson = new Gson();
                UserCodeSms sms = gson.fromJson(reply, UserCodeSms.class);
                Log.i("forgetPassword","========person" + reply);

                Log.i("forgetPassword","========person" + sms.getCode());
                // Only the first data entry is used, even if the reply lists several.
                if (sms.getCode() == 0){
                    String code = sms.getData().get(0).getUserCode();
                    String phonenum = sms.getData().get(0).getPhoneNum();
                    Log.i("tag","===========tag" + phonenum + "     " + code);
                    Intent intent = new Intent(ForgetPasswordCodeActivity.this,CheckPhoneActivity.class);
                    intent.putExtra("usercode",code);
                    intent.putExtra("phonenum",phonenum);
                    startActivity(intent);


                }else {
//                        提示不存在
                    tv_forgetcode_num.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // A call cancelled by onDestroy also ends here. That case returns quietly instead
                // of showing the error.
                pd.dismiss();
                if (call.isCanceled()) {
                    return;
                }
                Utils.ToastSign(ForgetPasswordCodeActivity.this,t.toString());
                System.out.println("==========response" + t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // pd stays null until the first request, because it is created only in toCheck.
        if (pd != null) {
            pd.dismiss();
        }
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
