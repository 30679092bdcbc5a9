/*
 * Shows the current user's bank card: the name, branch and account number from the stored user,
 * plus a logo and background chosen by bank name. init sets the title, then fills the views in
 * initData. The change button opens CardCheckphoneActivity, which verifies by SMS before any
 * change.
 */
package com.renvatia.bingluo.traveler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.utils.TopMenuHeader;

/*
 * 银行卡管理
 */
public class CardManagerActivity extends BaseActivity{
	
	@Bind(R.id.ll_card_bg)
	LinearLayout   ll_card_bg;
	@Bind(R.id.iv_card_imglogo)
	ImageView       iv_card_imglogo;
	@Bind(R.id.tv_card_bankname)
	TextView        tv_card_bankname;
	@Bind(R.id.tv_card_bankplace)
	TextView        tv_card_bankplace;
	@Bind(R.id.tv_card_number)
	TextView        tv_card_number;
	@Bind(R.id.btn_card_alter)
	Button           btn_card_alter;
	@Bind(R.id.ll_card_allbg)
	LinearLayout  ll_card_allbg;

	@Override
	public int getContentViewId() {
		return R.layout.activity_cardmanage;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		
		initTop();
		initData();
	}
	
    @Override
    protected void initTop() {
    	 super.initTop();
         TopMenuHeader   header = new TopMenuHeader(getWindow().getDecorView(), this);
         header.topMenuTitle.setText("银行卡管理");
    }

    /**
     * The screen is not finished, so the user returns here after leaving the verification flow.
     */
    @OnClick(R.id.btn_card_alter)
    public void toAlter(){
    	
    	Intent     intent = new Intent(this, CardCheckphoneActivity.class);
    	startActivity(intent);
    }
    /**
     * 显示银行卡信息，非农业银行时换用工商银行样式
     */
	@Override
	protected void initData() {
		super.initData();
		// Read from MyApplication on each initData, so the values shown are those stored when the
		// screen opens.
		dbUser     db = MyApplication.getCurrentUser(this);
		tv_card_bankname.setText(db.getBankName());
		tv_card_bankplace.setText("开户行："+db.getBankBranch());
		tv_card_number.setText("银行卡号："+db.getBankAccount());
		// equals is called on the bank name, so a null name throws. The default layout images stay
		// only for an exact match of that literal.
		if (!db.getBankName().equals("农业银行")) {
			iv_card_imglogo.setBackgroundResource(R.drawable.png_cardmanager_gongshang);
			ll_card_allbg.setBackgroundResource(R.drawable.png_cardmanager_gsbg);
		}
	}

}
