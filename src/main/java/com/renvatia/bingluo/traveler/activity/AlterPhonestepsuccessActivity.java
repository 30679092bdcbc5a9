/*
 * Last screen of the phone-change flow. It titles the header and, when the confirm button is
 * pressed, shows a success toast and opens MainActivity.
 */
package com.renvatia.bingluo.traveler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;
import com.renvatia.bingluo.traveler.utils.Utils;

public class AlterPhonestepsuccessActivity extends BaseActivity {

    @Bind(R.id.btn_phonesuccess_ok)
    Button btn_phonesuccess_ok;

    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_success;
    }

    /**
     * Only the header is set up here; the button's click handling is wired when the views are
     * bound.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initTop();
    }

    @Override
    protected void initTop() {
        super.initTop();
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView(),this);
        topMenu.topMenuTitle.setText("手机号管理");
    }


    @OnClick(R.id.btn_phonesuccess_ok)
    public void success() {
        Utils.ToastSign(this,"修改手机号码成功");
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
    }

}
