/*
 * Shows the confirmation screen that follows a successful bank-card change. init only sets the
 * title bar. Tapping the button shows a toast and starts MainActivity. This activity does not call
 * finish, so it stays in the back stack under the new screen.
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

public class CardManagerSuccess extends BaseActivity {


    @Bind(R.id.btn_cardsucess_y)
    Button btn_cardsucess_y;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bankcard_altersucess;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTop();
    }

    @Override
    protected void initTop() {
        super.initTop();
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView(), this);
        topMenu.topMenuTitle.setText("银行卡管理");
    }

    @OnClick(R.id.btn_cardsucess_y)
    public void alterSuccess(){
        // The toast appears before MainActivity starts. It is shown on top of whichever screen is
        // in front.
        Utils.ToastSign(this, "修改成功");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }

}
