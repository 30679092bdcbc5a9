/*
 * Second step of the phone-change flow, which checks the current number by SMS. init sets the
 * title, greys part of the heading, builds the progress dialog and shows the stored number with
 * its middle digits masked. Tapping the countdown label asks the server to send a code and, when
 * the status is true, starts the countdown on that label. Tapping OK sends the typed code together
 * with the number and, when the status is true, opens AlterPhonesteptwoActivity. Both requests
 * share the dialog and the call field that onDestroy cancels.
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

/**
 * 功能描述：修改手机号 - 短信验证
 **/
public class AlterPhonesteponeActivity extends BaseActivity {

    @Bind(R.id.tv_phonealter_number)
    TextView tv_phonealter_number;
    @Bind(R.id.et_phonealter_checknum)
    EditText et_phonealter_checknum;
    @Bind(R.id.btn_phonealter_ok)
    Button btn_phonealter_ok;
    @Bind(R.id.tv_phonealter_time)
    TextView tv_phonealter_time;
    @Bind(R.id.tv_phonealter_title)
    TextView tv_phonealter_title;


    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_altering;
    }

    /**
     * The order matters: initView creates pd and initData loads user, and both requests read these
     * fields.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initTop();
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
    public void toalter() {
        getData();
    }

    /**
     * Created only after the server confirms that the SMS was sent, so it stays null until then;
     * onDestroy checks for that.
     */
    private TimeCount time;

    @OnClick(R.id.tv_phonealter_time)
    public void sendsms() {
        getSms();

    }

    @Override
    protected void initView() {
        super.initView();
        //字符串样式
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_phonealter_title.getText().toString());
        ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_999999));
        // Greys the characters at indices 2 to 6 of the heading, since the end index 7 is
        // exclusive. The heading text must be at least 7 characters long or setSpan throws.
        builder.setSpan(graySpan, 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_phonealter_title.setText(builder);
        // Created once here and reused by both requests; a touch outside the dialog does not
        // dismiss it.
        pd = new ProgressDialog(this,R.style.ContentOverlay);
        pd.setMessage("正在请求...");
        pd.setCanceledOnTouchOutside(false);

    }

    /**
     * Set by initData and read by getSms and getData; it assumes a stored dbUser row exists.
     */
    private dbUser user;

    @Override
    protected void initData() {
        super.initData();
        user = MyApplication.getCurrentUser(this);

        // 隐藏手机号中间四位
        StringBuilder sb = new StringBuilder(user.getPhoneNum());
        // Masks indices 3 to 6, so 12345678901 becomes 123****8901. A number of 3 to 6 characters
        // gets the stars in place of its tail, and one shorter than 3 characters makes replace
        // throw.
        sb.replace(3, 7, "****");
        tv_phonealter_number.setText(sb);

    }
    /**
    *功能描述：获取短信
    */
    public void getSms() {
        //retrofit 请求
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample.example")
                .client(Appclient.getClient(this))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))//gson解析返回数据
                .build();
        //  被代理的对象
        ApiService apiService = retrofit.create(ApiService.class);

        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode", user.getUserCode());
        map.put("PhoneNum", user.getPhoneNum());


        // The map returned by makeParamMap replaces the two-key map and is what the request sends.
        map = Appclient.makeParamMap(map);
        call = apiService.sendsms(map);
        // Shown before enqueue and dismissed in onDie, or in onDestroy when the screen goes first.
        pd.show();
        call.enqueue(new MyCallback<BaseCallModel<Sms>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Sms>> response) {
                // A false status shows the server's codeinfo and skips the countdown.
                if (!response.body().getData().isStatus()) {
                    Utils.ToastSign(AlterPhonesteponeActivity.this, response.body().getCodeinfo());
                    return;
                }
                Utils.ToastSign(AlterPhonesteponeActivity.this, "短信已发送，请注意查收");
                // TimeCount gets the label together with 60000 ms and 1000 ms; the instance is
                // kept so that onDestroy can cancel it.
                time = new TimeCount(60000L, 1000L, tv_phonealter_time);
                time.start();
            }

            @Override
            public void onFail(String message) {
                Utils.ToastSign(AlterPhonesteponeActivity.this, message);
            }

            @Override
            public void onDie() {
                pd.dismiss();
            }
        });

    }
    private ProgressDialog  pd;
    /**
     * Holds only the latest request. Calling getData after getSms replaces the reference, so
     * onDestroy cancels only the later one.
     */
    private Call<BaseCallModel<Sms>> call;

    /**
     * 功能描述：校验验证码
     */
    private void getData() {

        final String phonenumber = user.getPhoneNum();

        String smscode = et_phonealter_checknum.getText().toString();

        // An empty code only shows a toast; no request is built and the dialog stays hidden.
        if (TextUtils.isEmpty(smscode)) {
            Utils.ToastSign(AlterPhonesteponeActivity.this, "验证码不能为空");

        } else {
            //retrofit 请求
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.sample.example")
                    .client(Appclient.getClient(this))
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))//gson解析返回数据
                    .build();
            //  被代理的对象  从而为这些方法创建执行对象
            ApiService apiService = retrofit.create(ApiService.class);

            HashMap<String, Object> map = new HashMap<>();
            // The check sends the stored number and the typed code, without UserCode.
            map.put("PhoneNum", phonenumber);
            map.put("identifyingCode", smscode);

            map = Appclient.makeParamMap(map);
            Log.i("TAG", "==========response check");
            call = apiService.smscheck(map);
            pd.show();
            call.enqueue(new MyCallback<BaseCallModel<Sms>>() {

                @Override
                public void onSuc(Response<BaseCallModel<Sms>> response) {
                    Sms sms = response.body().getData();
                    // Moves on to step two only when status is true; otherwise the server's words
                    // show.
                    if (sms.isStatus()) {
                        Intent intent = new Intent(AlterPhonesteponeActivity.this, AlterPhonesteptwoActivity.class);
                        startActivity(intent);
                    } else {
                        Utils.ToastSign(AlterPhonesteponeActivity.this, response.body().getCodeinfo());
                    }

                }

                @Override
                public void onFail(String message) {
                    Utils.ToastSign(AlterPhonesteponeActivity.this, message);
                }

                @Override
                public void onDie() {
                    pd.dismiss();
                }
            });

        }
    }

    /**
     * Dismisses the dialog and stops the countdown and the latest request before BaseActivity
     * unbinds the views and unregisters the screen.
     */
    @Override
    protected void onDestroy() {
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
