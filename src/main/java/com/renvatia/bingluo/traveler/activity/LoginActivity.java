/*
 * Signs a user in against a remote API and stores the result locally. init runs initView, which
 * swaps the input hints on focus, then initData, which refills saved credentials and clicks the
 * login button itself. A click runs login, then userlogin, then loginWeb: a progress dialog is
 * created, the fields are checked, and a Retrofit call is queued with the user code and a hashed
 * password. The call is kept in a field so that dismissing the dialog cancels it; on success the
 * credentials and the first returned user are saved, a login flag is written, and MainActivity
 * replaces this screen.
 */
package com.renvatia.bingluo.traveler.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.renvatia.bingluo.traveler.db.dbNamePassword;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.model.BaseCallModel;
import com.renvatia.bingluo.traveler.model.User;
import com.renvatia.bingluo.traveler.net.ApiService;
import com.renvatia.bingluo.traveler.net.Appclient;
import com.renvatia.bingluo.traveler.net.MD5;
import com.renvatia.bingluo.traveler.net.MyCallback;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    @Bind(R.id.et_login_name)
    EditText et_login_name;
    @Bind(R.id.et_login_password)
    EditText et_login_password;
    @Bind(R.id.btn_login_login)
    Button btn_login_login;
    @Bind(R.id.tv_login_sign)
    TextView tv_login_sign;
    @Bind(R.id.tv_login_fp)
    TextView tv_login_fp;
    /**
     * Holds the latest login request so onDismiss can cancel it; it is assigned only in loginWeb.
     */
    Call<BaseCallModel<List<User>>> call;
    /**
     * Saved name and password record from MyApplication, or null when none is stored; loginWeb
     * uses it to decide whether to hash the password.
     */
    dbNamePassword dbnp;

    private String md5password;
    private String usercode;
    private ProgressDialog pd;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @OnClick(R.id.btn_login_login)
    public void login() {
        // A new dialog is made for each attempt; registering this activity as its dismiss listener
        // ties closing the dialog to cancelling the request.
        pd = new ProgressDialog(this, R.style.ContentOverlay);
        pd.setMessage("正在登录服务器...");
        pd.setCanceledOnTouchOutside(false);
        pd.setOnDismissListener(this);
        userlogin();
    }

    @OnClick(R.id.tv_login_fp)
    public void forgetPassword() {
        Intent intent = new Intent(LoginActivity.this, ForgetPasswordSelectActivity.class);
        startActivity(intent);

    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();

        et_login_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint shows only while the field is unfocused and is cleared while it has
                // focus.
                if (!hasFocus) {
                    et_login_name.setHint("请输入用户名");
                } else {
                    et_login_name.setHint("");
                }
            }
        });

        et_login_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    et_login_password.setHint("请输入用户密码");
                } else {
                    et_login_password.setHint("");
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        dbnp = MyApplication.getUserNP(LoginActivity.this);
        // With stored credentials the login starts without user action; performClick runs the
        // button's bound listener, which calls login.
        if (dbnp != null) {
            et_login_name.setText(dbnp.getUsercode());
            et_login_password.setText(dbnp.getPassword());
            btn_login_login.performClick();
        }
    }

    /**
     * 判断用户名和密码是否为空
     */
    private void userlogin() {
        tv_login_sign.setVisibility(View.GONE);
        String name = et_login_name.getText().toString().trim();
        String password = et_login_password.getText().toString().trim();
        // Both values are trimmed before the check, so whitespace-only input counts as empty and
        // only a toast is shown, with no dialog and no request.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
            pd.show();
            loginWeb();
        } else {
            Utils.ToastSign(LoginActivity.this, "用户名或者密码不能为空");
        }
    }

    /**
     * 登录
     */
    private void loginWeb() {
        // The stored password is the value sent at an earlier successful login, which onSuc saves
        // already hashed. If the field still equals it, as after the autofill in initData, the
        // text is sent unchanged so it is not hashed twice; any edited or newly typed password is
        // hashed here.
        if (dbnp == null) {
            md5password = MD5.getMD5(et_login_password.getText().toString().trim());
        } else {
            String password = et_login_password.getText().toString().trim();
            if (dbnp.getPassword().equals(password)) {
                md5password = et_login_password.getText().toString().trim();
            } else {
                md5password = MD5.getMD5(et_login_password.getText().toString().trim());
            }
        }

        // usercode and md5password are kept in fields because the success callback saves exactly
        // these values.
        usercode = et_login_name.getText().toString().trim();

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example").addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create())).build();
        ApiService apiService = retrofit.create(ApiService.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode", usercode);
        map.put("Password", md5password);
        // The raw map is passed through Appclient.makeParamMap, and the returned map replaces it
        // as the request parameters.
        map = Appclient.makeParamMap(map);
        Log.i("TAG", "==========md5" + MD5.getMD5("1"));
        call = apiService.userlogin(map);
        call.enqueue(new MyCallback<BaseCallModel<List<User>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<User>>> response) {
                dbNamePassword namePassword = new dbNamePassword();
                namePassword.addNamePassword(usercode, md5password);
                List<User> users = response.body().data;
                User user = users.get(0);
                dbUser db = new dbUser();
                db.addUser(user);
                SharedPreferences sp = getSharedPreferences("islogin", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("login", true);
                // commit writes the flag synchronously, so it is stored before MainActivity
                // starts.
                editor.commit();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // The dialog is not dismissed on this path; onDestroy does that when the finished
                // activity is destroyed.
                finish();
            }

            @Override
            public void onFail(String message) {
                pd.dismiss();
                Utils.ToastSign(LoginActivity.this, message);
            }

            @Override
            public void onDie() {
                pd.dismiss();
            }
        });
    }

    /**
     * Runs for every dismissal, including those from onFail, onDie and onDestroy; the isCanceled
     * check keeps cancel from running on a call that is already cancelled.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // pd stays null until the first login click, hence the check.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }
}
