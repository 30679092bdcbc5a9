/*
 * Screen that only supplies the activity_orderrecord layout to BaseActivity through
 * getContentViewId; init does no setup.
 */
package com.renvatia.bingluo.traveler.activity;

import android.os.Bundle;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.R;

public class OrderRecordActivity extends BaseActivity {


    @Override
    public int getContentViewId() {
        return R.layout.activity_orderrecord;
    }


    @Override
    public void init(Bundle savedInstanceState) {

    }
}
