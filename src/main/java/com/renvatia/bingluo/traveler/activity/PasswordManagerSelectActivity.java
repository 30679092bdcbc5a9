/*
 * Shows a menu for choosing which password to change. Both rows open CheckPhoneActivity with the
 * current user's code and phone number as extras. The payment row also adds a type extra. The user
 * is loaded in initTop, so init must call it before either row can be tapped.
 */
package com.renvatia.bingluo.traveler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;

public class PasswordManagerSelectActivity extends BaseActivity{
	@Bind(R.id.ll_password_selectdl)LinearLayout llPasswordSelectdl;
	@Bind(R.id.ll_password_selectzf)LinearLayout llPasswordSelectzf;
	/**
	 * Loaded in initTop from MyApplication; both click handlers dereference it.
	 */
	dbUser user;
	@Override
	public int getContentViewId() {
		return R.layout.activity_password_pmselect;
	}
	@Override
	public void init(Bundle savedInstanceState) {
		initTop();		
	}

	@Override
	protected void initTop() {
		super.initTop();
		user=MyApplication.getCurrentUser(this);
		TopMenuHeader topMenu=new TopMenuHeader(getWindow().getDecorView(),this);
		topMenu.topMenuTitle.setText("密码管理");
	}
	/**
	 * 登录密码
	 */
	@OnClick(R.id.ll_password_selectdl)
	public void toCheckPhone(){
		Intent intent=new Intent(this, CheckPhoneActivity.class);
		// These are sent under the keys "usercode" and "phonenum".
		intent.putExtra("usercode", user.getUserCode());
		intent.putExtra("phonenum", user.getPhoneNum());
		startActivity(intent);
	}
	/**
	 * 支付密码
	 */
	@OnClick(R.id.ll_password_selectzf)
	public void tozhifu(){
		Intent intent=new Intent(this, CheckPhoneActivity.class);
		intent.putExtra("usercode", user.getUserCode());
		intent.putExtra("phonenum", user.getPhoneNum());
		// The only extra that differs from toCheckPhone: type is set to 1 here, and the login row
		// sends no type.
		intent.putExtra("type", 1);
		startActivity(intent);
	}
}
