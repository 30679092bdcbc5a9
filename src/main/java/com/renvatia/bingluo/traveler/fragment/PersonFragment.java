/*
 * Shows the signed-in user's profile and links to phone, card and password screens, plus a log-out
 * prompt. onCreateView inflates the layout and binds the fields. It then fills the four text
 * views, first from the locally stored user and then, if stored credentials exist, from a login
 * request whose result is stored and shown. Log-out opens a centred popup that dims the window;
 * confirming deletes the stored credentials, finishes the collected activities and opens the login
 * screen. The popup's dismiss listener restores full brightness.
 */
package com.renvatia.bingluo.traveler.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.activity.AlterPhoneActivity;
import com.renvatia.bingluo.traveler.activity.CardManagerActivity;
import com.renvatia.bingluo.traveler.activity.LoginActivity;
import com.renvatia.bingluo.traveler.activity.PasswordManagerSelectActivity;
import com.renvatia.bingluo.traveler.db.dbNamePassword;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.model.BaseCallModel;
import com.renvatia.bingluo.traveler.model.User;
import com.renvatia.bingluo.traveler.net.ApiService;
import com.renvatia.bingluo.traveler.net.Appclient;
import com.renvatia.bingluo.traveler.net.MD5;
import com.renvatia.bingluo.traveler.net.MyCallback;
import com.renvatia.bingluo.traveler.utils.ActivityCollector;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
* 个人信息管理页面
*
* */
public class PersonFragment extends Fragment {
    /**
     * These fields are package-visible rather than private because the generated binder assigns
     * them directly.
     */
    @Bind(R.id.ll_person_tophone)
    LinearLayout ll_person_tophone;//修改手机号码
    @Bind(R.id.ll_person_tocard)
    LinearLayout ll_person_tocard;//跳转到卡片管理页面
    @Bind(R.id.ll_person_topassword)
    LinearLayout ll_person_topassword;//修改密码
    @Bind(R.id.ll_person_exit)
    LinearLayout ll_person_exit;//退出程序

    @Bind(R.id.tv_person_idcard)
    TextView tv_person_idcard;//证件号

    @Bind(R.id.tv_person_name)
    TextView tv_person_name;//姓名

    @Bind(R.id.tv_person_phone)
    TextView tv_person_phone;//手机号码

    @Bind(R.id.tv_person_number)
    TextView tv_person_number;//用户编号

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        // Binding must happen before initView and initData, which write to the bound TextViews;
        // called earlier, those fields are still null.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    //修改手机号码
    @OnClick(R.id.ll_person_tophone)
    public void toPhone() {
        Intent intent = new Intent(getActivity(), AlterPhoneActivity.class);
        startActivity(intent);
    }

    //跳转到卡片管理
    @OnClick(R.id.ll_person_tocard)
    public void toCard() {
        Intent intent = new Intent(getActivity(), CardManagerActivity.class);
        startActivity(intent);
    }

    // 修改密码
    @OnClick(R.id.ll_person_topassword)
    public void toPassword() {
        Intent intent = new Intent(getActivity(), PasswordManagerSelectActivity.class);
        startActivity(intent);
    }

    //退出程序
    @OnClick(R.id.ll_person_exit)
    public void exit() {
        showPopupWindow();
    }

    /**
     * If no user is stored locally, the text views keep their layout defaults until the network
     * reply arrives.
     */
    public void initView() {
        dbUser db = MyApplication.getCurrentUser(getActivity());
        if (db != null) {
            refreshPersonView(db);
        }
    }

    /**
     * Refreshes the profile by logging in again with the stored user code and password. Without
     * stored credentials nothing is sent, and the values from initView stay on screen.
     */
    private void initData() {
        dbNamePassword namePassword = MyApplication.getUserNP(getActivity());
        if (namePassword != null) {
            // A new Retrofit instance is built on each call, with Gson turning the JSON reply into
            // BaseCallModel.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.traveler.example")
                    .addConverterFactory(GsonConverterFactory.create
                            (new GsonBuilder().create()))
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("UserCode", namePassword.getUsercode());
            params.put("Password", namePassword.getPassword());
            // The request uses the map that makeParamMap returns, not necessarily the one filled
            // above.
            params = Appclient.makeParamMap(params);

            // The logged digest is of the fixed input "1", not of the stored password.
            Log.i("TAG", "==========md5" + MD5.getMD5("1"));
            // enqueue sends the request off the main thread and reports back through MyCallback's
            // onSuc, onFail or onDie.
            Call<BaseCallModel<List<User>>> call = apiService.userlogin(params);
            call.enqueue(new MyCallback<BaseCallModel<List<User>>>() {
                @Override
                public void onSuc(Response<BaseCallModel<List<User>>> response) {
                    // Callback runs after the request completes, possibly after this view is gone.
                    // Takes only the first user of the list; an empty or null data list throws
                    // here.
                    User user = response.body().data.get(0);
                    // The reply's user is handed to dbUser.addUser before the views are refreshed.
                    dbUser dbuser = new dbUser();
                    dbuser.addUser(user);
                    refreshPersonView(user);
                }

                // On failure or onDie nothing changes, so the screen keeps whatever initView
                // showed.
                @Override
                public void onFail(String message) {

                }

                @Override
                public void onDie() {

                }
            });
        }
    }

    //刷新用户信息
    private void refreshPersonView(User user) {
        // The id number and user number get a text prefix, while name and phone are shown bare. A
        // null id number therefore displays as 证件号：null, while a null name leaves its view empty.
        tv_person_idcard.setText("证件号：" + user.getIdenCode());
        tv_person_name.setText(user.getTrueName());
        tv_person_number.setText("用户编号：" + user.getUserCode());
        tv_person_phone.setText(user.getPhoneNum());

    }
    /**
     * Same layout as refreshPersonView(User), but fed from the cached dbUser instead of the network
     * User.
     */
    private void refreshPersonView(dbUser user) {
        tv_person_idcard.setText("证件号：" + user.getIdenCode());
        tv_person_name.setText(user.getTrueName());
        tv_person_number.setText("用户编号：" + user.getUserCode());
        tv_person_phone.setText(user.getPhoneNum());

    }

    /**
     * 弹出退出程序的PopupWindow
     */
    public void showPopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.common_popupwindow, null);
        // The last argument, true, makes the popup focusable, so it takes input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout ll_left = popupWindow.getContentView()
                .findViewById(R.id.pp_popupwindow_left);
        LinearLayout ll_right = popupWindow.getContentView()
                .findViewById(R.id.pp_popupwindow_right);
        // The left button confirms log-out and the right button only closes the popup.
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.ToastSign(getActivity(), "退出程序");
                dbNamePassword namePassword = new dbNamePassword();
                // With credentials deleted, initData on a later visit sends no login request.
                namePassword.deleteAll();
                popupWindow.dismiss();
                // The collected activities are finished before LoginActivity is started.
                ActivityCollector.finishAll();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupDismissListener());
        // 设置各个参数
        Utils.backgroundAlpha(0.4f, getActivity());
        // The 0.4 dimming above is undone only in PopupDismissListener. Both buttons close the
        // popup through dismiss, so the window always returns to full brightness.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

    }

    /**
     * This is a non-static inner class, so getActivity() refers to the fragment that showed the
     * popup.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        // 在dismiss中恢复透明度
        @Override
        public void onDismiss() {
            Utils.backgroundAlpha(1f, getActivity());
        }
    }
}
