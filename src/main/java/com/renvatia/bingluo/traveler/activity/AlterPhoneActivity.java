/*
 * First screen of the phone-change flow. It titles the header, shows the stored user's bound
 * number, and opens the SMS verification step when the button is pressed.
 */
package com.renvatia.bingluo.traveler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;

/**
 * 功能描述：修改手机号码
 **/
public class AlterPhoneActivity extends BaseActivity {

    @Bind(R.id.btn_phone_alter)
    Button btn_phone_alter;
   @Bind(R.id.tv_phone_number)
   TextView tv_phone_number;
    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_alter;
    }

    /**
     * Runs from BaseActivity.onCreate after binding, so initData can write to tv_phone_number.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initTop();
        initData();
    }
    @Override
    protected void initTop() {
        //  1.定义top---menu
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView(),this);
        topMenu.topMenuTitle.setText("手机号管理");
    }

    @OnClick(R.id.btn_phone_alter)
    public void alterPhone(){
        // The next step starts without this screen being finished, so going back returns here.
        Intent intent=new Intent(this,AlterPhonesteponeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects a stored dbUser row, because the phone number is read from it directly.
        dbUser user=MyApplication.getCurrentUser(this);
        tv_phone_number.setText("您当前绑定的手机号是"+user.getPhoneNum());
    }
}
