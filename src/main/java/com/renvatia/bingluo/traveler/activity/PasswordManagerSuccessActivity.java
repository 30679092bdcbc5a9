/*
 * Shows the password-changed screen. Its button chooses the next screen from whether MyApplication
 * holds a saved name and password record.
 */
package com.renvatia.bingluo.traveler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.db.dbNamePassword;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;

/**
 * 密码设置成功
 *
 */
public class PasswordManagerSuccessActivity extends BaseActivity{
	@Bind(R.id.btn_password_success)Button btnPasswordSuccess;
	@Override
	public int getContentViewId() {
		return R.layout.activity_password_pmsuccess;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		initTop();		
	}

	@Override
	protected void initTop() {
		super.initTop();
		TopMenuHeader topMenu=new TopMenuHeader(getWindow().getDecorView(),this);
		topMenu.topMenuTitle.setText("密码管理");
	}
	/**
	 * 完成
	 */
	@OnClick(R.id.btn_password_success)
	public void success(){
		// A null record leads to LoginActivity, and any stored record leads to MainActivity.
		// Neither branch calls finish, so this screen stays on the back stack.
		dbNamePassword dp=MyApplication.getUserNP(this);
		if(dp==null){
			Intent intent=new Intent(this, LoginActivity.class);
			startActivity(intent);
		}else{
			Intent intent=new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}
}
