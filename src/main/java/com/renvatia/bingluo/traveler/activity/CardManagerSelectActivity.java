/*
 * Lets the user pick one of two banks, type a branch and an account number, and send the change to
 * the server along with a verification code received from the previous screen. init builds the
 * title bar, then creates the progress dialog and reads the code. selectgs and selectny each set
 * the bank name and swap which option looks selected. toSuccess sends the request and, when the
 * returned status is true, opens CardManagerSuccess and closes this screen. The dialog is shared:
 * toSuccess shows it, and both the request's onDie callback and onDestroy dismiss it.
 */
package com.renvatia.bingluo.traveler.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardManagerSelectActivity extends BaseActivity {


    @Bind(R.id.iv_cardselect_gs)
    ImageView iv_cardselect_gs;
    @Bind(R.id.iv_cardselect_ny)
    ImageView iv_cardselect_ny;
    @Bind(R.id.tv_cardselect_gs)
    TextView tv_cardselect_gs;
    @Bind(R.id.tv_cardselect_ny)
    TextView tv_cardselect_ny;
    @Bind(R.id.tv_cardselect_bankname)
    TextView tv_cardselect_bankname;
    @Bind(R.id.tv_cardselect_number)
    TextView tv_cardselect_number;
    @Bind(R.id.et_cardselect_bankname)
    EditText et_cardselect_bankname;
    @Bind(R.id.et_cardselect_number)
    EditText et_cardselect_number;
    @Bind(R.id.btn_cardselect_alter)
    Button btn_cardselect_alter;
    @Bind(R.id.iv_cardselect_gsicon)
    ImageView iv_cardselect_gsicon;
    @Bind(R.id.iv_cardselect_nyicon)
    ImageView iv_cardselect_nyicon;
    @Bind(R.id.ll_cardselect_gs)
    LinearLayout ll_cardselect_gs;
    @Bind(R.id.ll_cardselect_ny)
    LinearLayout ll_cardselect_ny;
    /**
     * The dialog is created in initData. onDestroy dismisses it unconditionally, so initData must
     * have run before the activity is destroyed.
     */
    private ProgressDialog pd;
    /**
     * This starts with the same value that selectgs assigns. A submit made without tapping either
     * row therefore sends that bank name.
     */
    private String bankname = "工商银行";
    /**
     * This is read from the "checkcode" intent extra and is null if the extra is absent. It is
     * sent to the server unchanged as IdentifyingCode.
     */
    private String checkcode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bankcard_two;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTop();
        initData();
    }

    @Override
    protected void initTop() {
        super.initTop();
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView(), this);
        topMenu.topMenuTitle.setText("银行卡管理");
    }

    @Override
    protected void initData() {
        super.initData();
        pd=new ProgressDialog(this, R.style.ContentOverlay);
        pd.setMessage("正在请求...");
        // The dialog cannot be dismissed by tapping outside it, so it stays up until the request
        // ends or the activity is destroyed.
        pd.setCanceledOnTouchOutside(false);
        checkcode = getIntent().getStringExtra("checkcode");
    }

    @OnClick(R.id.btn_cardselect_alter)
    public void toSuccess(){
        dbUser user = MyApplication.getCurrentUser(this);
        // A new Retrofit instance and service proxy are built on every submit. The HTTP client
        // comes from Appclient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .client(Appclient.getClient(this))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))//设置 Json 转换器
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode",user.getUserCode());
        map.put("IdentifyingCode", checkcode);
        // Only UserCode and IdentifyingCode pass through makeParamMap. The three bank fields are
        // added to the returned map afterwards, so moving those puts above this line would change
        // what makeParamMap receives.
        map= Appclient.makeParamMap(map);
        // The account and branch text is sent exactly as typed, with no trimming or empty check.
        // An empty field becomes an empty string in the request.
        map.put("BankAccount", et_cardselect_number.getText().toString());
        map.put("BankBranch", et_cardselect_bankname.getText().toString());
        map.put("BankName", bankname);
        // The dialog is shown before enqueue and is hidden in onDie. The request runs
        // asynchronously, so this method returns immediately.
        pd.show();
        Call<BaseCallModel<Sms>> call = apiService.alterbank(map);
        call.enqueue(new MyCallback<BaseCallModel<Sms>>() {

            @Override
            public void onSuc(Response<BaseCallModel<Sms>> response) {
                // Success is decided by the status flag inside data, not by the HTTP result. For
                // example, a 200 response whose status is false takes the toast branch with the
                // server's codeinfo.
                Sms sms = response.body().data;
                if(sms.isStatus()){
                    Intent intent = new Intent(CardManagerSelectActivity.this, CardManagerSuccess.class);
                    startActivity(intent);
                    // finish removes this form from the back stack, so pressing back on the
                    // success screen does not return to it.
                    finish();
                }else {
                    Utils.ToastSign(CardManagerSelectActivity.this,response.body().getCodeinfo());
                }
            }

            @Override
            public void onFail(String message) {
                // Messages reported through onFail are shown as a toast, and the form stays as it
                // is.
                Utils.ToastSign(CardManagerSelectActivity.this,message);
            }

            @Override
            public void onDie() {
                pd.dismiss();
            }
        });


    }

    @OnClick(R.id.ll_cardselect_gs)
    public void selectgs(){
        // selectgs and selectny mirror each other. Each sets bankname, shows one option's selected
        // image, text colour and icon, and resets the other option. Whatever bankname holds when
        // the button is pressed is what toSuccess sends.
        bankname = "工商银行";
        iv_cardselect_gs.setBackgroundResource(R.drawable.png_cardmanager_select_gs);
        tv_cardselect_gs.setTextColor(getResources().getColor(
                R.color.text_color_select_bg));
        iv_cardselect_gsicon.setVisibility(View.VISIBLE);
        iv_cardselect_ny.setBackgroundResource(R.drawable.png_cardmanager_select_no);
        tv_cardselect_ny.setTextColor(getResources().getColor(
                R.color.text_color_ninesix));
        iv_cardselect_nyicon.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_cardselect_ny)
    public void selectny(){
        // This is the same toggle as selectgs with the two options reversed. The selected option's
        // icon becomes VISIBLE and the other becomes GONE, so the other no longer takes up layout
        // space.
        bankname = "农业银行";
        iv_cardselect_gs.setBackgroundResource(R.drawable.png_cardmanager_select_gs_no);
        tv_cardselect_gs.setTextColor(getResources().getColor(
                R.color.text_color_ninesix));
        iv_cardselect_gsicon.setVisibility(View.GONE);
        iv_cardselect_ny.setBackgroundResource(R.drawable.png_cardmanager_select);
        tv_cardselect_ny.setTextColor(getResources().getColor(
                R.color.text_color_select_bg));
        iv_cardselect_nyicon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy. A dialog still showing when the activity
        // is destroyed would otherwise remain attached to its window.
        pd.dismiss();
        super.onDestroy();
    }
}
