/*
 * Recovers a forgotten account from an ID number and a phone number. toCheck runs getData, which
 * checks both inputs locally and then posts them to the user-code list endpoint. The reply fills
 * mDatas and the shared adapter, and shows the result panel. Tapping a listed entry sends its user
 * code, plus the phone field's current text, on to CheckPhoneActivity. An empty result or a failed
 * request opens a dimmed popup instead, and onDestroy dismisses the progress dialog and cancels
 * any pending request.
 */
package com.renvatia.bingluo.traveler.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.adapter.UsercodeAdapter;
import com.renvatia.bingluo.traveler.model.BaseCallModel;
import com.renvatia.bingluo.traveler.model.UserCodeList;
import com.renvatia.bingluo.traveler.net.ApiService;
import com.renvatia.bingluo.traveler.net.Appclient;
import com.renvatia.bingluo.traveler.net.MyCallback;
import com.renvatia.bingluo.traveler.utils.IdCheckUtil;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 证件号码
 */
public class ForgetPasswordBackActivity extends BaseActivity {
    @Bind(R.id.ll_forgetinfo_bottom)
    LinearLayout ll_forgetinfo_bottom;
    @Bind(R.id.rlv_password_info)
    RecyclerView rlv_password_info;
    @Bind(R.id.et_forgetinfo_info)
    EditText etForgetinfoInfo;
    @Bind(R.id.tv_forgetinfo_info)
    TextView tvForgetinfoInfo;
    @Bind(R.id.et_forgetinfo_num)
    EditText etForgetinfoNum;
    @Bind(R.id.tv_forgetinfo_num)
    TextView tvForgetinfoNum;
    @Bind(R.id.btn_forgetinfo_ok)
    Button btnForgetinfoOk;
    @Bind(R.id.tv_forgetcode_title)
    TextView tvForgetcodeTitle;


    /**
     * Starts as the adapter's list, is replaced by each successful reply, and is read by the item
     * click listener. It must hold the same list the adapter shows, or a click position would
     * index the wrong entry.
     */
    private List<UserCodeList> mDatas;
    private UsercodeAdapter mAdapter;

    /**
     * Holds the user code of the last entry tapped in the list.
     */
    String usercode;

    private ProgressDialog pd;
    /**
     * Kept in a field so onDestroy can cancel a request that is still in flight.
     */
    private Call<BaseCallModel<List<UserCodeList>>> call;

    @Override
    public int getContentViewId() {
        return R.layout.activity_password_forgetinfo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView builds the adapter and dialog that getData and onDestroy later use.
        initTop();
        initView();
    }

    @Override
    protected void initTop() {
        super.initTop();
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView(), this);
        topMenu.topMenuTitle.setText("密码管理");
    }

    /**
     * Bound both by this annotation and by the ViewBinder, and both routes lead to getData.
     */
    @OnClick(R.id.btn_forgetinfo_ok)
    public void toCheck() {

        getData();
    }

    @OnClick(R.id.ll_forgetinfo_bottom)
    public void setGone() {
        ll_forgetinfo_bottom.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // Created once and reused for every request. onDestroy dismisses it without a null check,
        // so it relies on initView having run.
        pd = new ProgressDialog(this, R.style.ContentOverlay);
        pd.setMessage("正在请求...");
        pd.setCanceledOnTouchOutside(false);

        mDatas = new ArrayList<UserCodeList>();
        mAdapter = new UsercodeAdapter(mDatas, this);
        rlv_password_info.setLayoutManager(new LinearLayoutManager(this));
        rlv_password_info.setAdapter(mAdapter);

        // Runs when a row is tapped. It hides the panel and opens CheckPhoneActivity with that
        // row's user code. The phone value is read again from the field at tap time, so an edit
        // made after the search is what gets passed on.
        mAdapter.setOnItemClickListener(new UsercodeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("tag", "=============tag" + position);
                ll_forgetinfo_bottom.setVisibility(View.GONE);
                usercode = mDatas.get(position).getUserCode();
                Intent intent = new Intent(ForgetPasswordBackActivity.this, CheckPhoneActivity.class);
                intent.putExtra("usercode", usercode);
                intent.putExtra("phonenum", etForgetinfoNum.getText().toString().trim());
                startActivity(intent);
            }
        });

    }

    //请求服务器数据
    public void getData() {

        String phone = etForgetinfoNum.getText().toString().trim();
        String idencode = etForgetinfoInfo.getText().toString().trim();
        // Both error labels are reset first, so only the outcome of this attempt is shown.
        tvForgetinfoInfo.setVisibility(View.GONE);
        tvForgetinfoNum.setVisibility(View.GONE);

        // The ID is checked before the phone, so at most one label appears. For example, an empty
        // ID with a bad phone shows only the ID error, and the phone is not checked until the ID
        // passes.
        if (TextUtils.isEmpty(idencode) || !IdCheckUtil.IDCardValidate(idencode)) {
            tvForgetinfoInfo.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(phone) || !Utils.isMobile(phone)) {
            tvForgetinfoNum.setVisibility(View.VISIBLE);
        } else {
            // A new Retrofit instance is built for each search. The Gson converter parses the
            // reply straight into BaseCallModel.
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.sample-host.example")
                    .client(Appclient.getClient(this))
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);
//        使用ApiService和Retrofit提供的方法生成一个接口对象Call用于发出请求：

            HashMap<String, Object> map = new HashMap<String, Object>();
            // Only the first page of results is ever requested.
            map.put("PageNum", 1);
            map.put("PhoneNum", phone);
            map.put("IdenCode", idencode);

            // The request carries whatever map makeParamMap returns, not the three raw entries
            // built above.
            map = Appclient.makeParamMap(map);
            Log.i("TAG", "==========response" + map.keySet());

            call = apiService.usercodelist(map);
            //请求加入队列

            pd.show();

            // The progress dialog is dismissed only in onDie, and onSuc and onFail handle just the
            // result.
            call.enqueue(new MyCallback<BaseCallModel<List<UserCodeList>>>() {

//                定义成功或失败时的回调：

                @Override
                public void onSuc(Response<BaseCallModel<List<UserCodeList>>> response) {
                    // Replaces the list reference rather than filling the old one. That is why the
                    // same object is handed to the adapter below.
                    mDatas = response.body().data;
                    Log.i("TAG", "==========mDatas" + mDatas.toString());
                    //展示数据
                    ll_forgetinfo_bottom.setVisibility(View.VISIBLE);

                    tvForgetinfoInfo.setVisibility(View.GONE);
                    tvForgetinfoNum.setVisibility(View.GONE);
                    // The title shows for two or more matches. With one match it becomes
                    // INVISIBLE, which keeps its space. With zero matches the panel is hidden
                    // again and the popup is shown instead.
                    tvForgetcodeTitle.setVisibility(View.VISIBLE);
                    if (mDatas.size() == 1) {
                        tvForgetcodeTitle.setVisibility(View.INVISIBLE);
                    } else if (mDatas.size() == 0) {
                        showPopupWindow();
                        ll_forgetinfo_bottom.setVisibility(View.GONE);
                    }

                    //隐藏键盘
                    InputMethodManager mm = (InputMethodManager) ForgetPasswordBackActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard through the window token of the currently focused view.
                    mm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    //给适配器，展示数据
                    mAdapter.setData(mDatas);
                    // The adapter now shows the same list that onItemClick indexes.
                    mAdapter.notifyDataSetChanged();

                }

                @Override
                public void onFail(String message) {
                    // A failed request shows the same popup as an empty result.
                    showPopupWindow();
                }

                @Override
                public void onDie() {

                    //关闭进度框
                    pd.dismiss();
                }
            });
        }
    }

    /**
     * Inflates the popup layout and dims the activity to 0.4 alpha. The popup is closed by its
     * left button, and PopupDismissListener restores full alpha however the popup is dismissed.
     */
    public void showPopupWindow() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.common_popupwindow_sign, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout ll_left = popupWindow.getContentView().findViewById(R.id.pp_popupwindow_left);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupDismissListener());
        Utils.backgroundAlpha(0.4f, this);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击

        // A background drawable is set so the focusable popup can also be dismissed with the back
        // key on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Reverses the 0.4 dimming applied in showPopupWindow.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            Utils.backgroundAlpha(1f, ForgetPasswordBackActivity.this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the layout has been set by super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity goes away, since onDie may not run once the call
        // is cancelled.
        pd.dismiss();
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
