/*
 * Lets the user pick between two recovery paths. One row opens ForgetPasswordCodeActivity, the
 * lookup by user code, and the other opens ForgetPasswordBackActivity, the lookup by ID number and
 * phone. The screen keeps no state of its own.
 */
package com.renvatia.bingluo.traveler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;

public class ForgetPasswordSelectActivity extends BaseActivity {
    @Bind(R.id.ll_forget_selectyd)
    LinearLayout ll_forget_selectyd;
    @Bind(R.id.ll_forget_selectzsd)
    LinearLayout ll_forget_selectzsd;

    @Override
    public int getContentViewId() {
        return R.layout.activity_password_forgetselect;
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

    /**
     * The ll_forget_selectzsd row leads to the ID-and-phone lookup.
     */
    @OnClick(R.id.ll_forget_selectzsd)
    public void toSelectzsd() {
        Intent intent = new Intent(this, ForgetPasswordBackActivity.class);
        startActivity(intent);
    }

    /**
     * The ll_forget_selectyd row leads to the user-code lookup.
     */
    @OnClick(R.id.ll_forget_selectyd)
    public void toSelectyd() {
        Intent intent = new Intent(this, ForgetPasswordCodeActivity.class);
        startActivity(intent);
    }

}
