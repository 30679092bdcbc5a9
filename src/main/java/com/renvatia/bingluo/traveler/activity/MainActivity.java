/*
 * Main screen holding four fragment pages in a ViewPager, with a row of four radio buttons acting
 * as tabs. onCreate sets up the window and layout, registers the activity with ActivityCollector,
 * then builds the pager and links it to the RadioGroup. Two listeners keep tabs and pages in step:
 * swiping checks the matching button, and checking a button jumps the pager to its page without
 * animation. A second Back press within two seconds calls ActivityCollector.finishAll, and
 * onDestroy unregisters this activity.
 */
package com.renvatia.bingluo.traveler.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.adapter.myFragmentPagerAdapter;
import com.renvatia.bingluo.traveler.fragment.HomeFragment;
import com.renvatia.bingluo.traveler.fragment.LikeFragment;
import com.renvatia.bingluo.traveler.fragment.LocationFragment;
import com.renvatia.bingluo.traveler.fragment.PersonFragment;
import com.renvatia.bingluo.traveler.utils.ActivityCollector;
import com.renvatia.bingluo.traveler.utils.Utils;

import java.util.ArrayList;

//主页界面
public class MainActivity extends FragmentActivity {

    private ViewPager vp_main_pager;
    private RadioGroup rg_main_head;
    private RadioButton rb_main_one;
    private RadioButton rb_main_two;
    private RadioButton rb_main_three;
    private RadioButton rb_main_four;

    private ArrayList<Fragment> fragmentList;// 页面集合
    private Fragment[] mFragments;//Fragment数组

    // 设置 再按一次退出程序
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.fragment_radio_group);
        // Paired with removeActivity in onDestroy so the collector drops this activity when it is
        // destroyed.
        ActivityCollector.addActivity(this);

        // 一系列ID的初始化
        rg_main_head = findViewById(R.id.rg_main_head);
        rb_main_one = findViewById(R.id.rb_main_one);
        rb_main_two = findViewById(R.id.rb_main_two);
        rb_main_three = findViewById(R.id.rb_main_three);
        rb_main_four = findViewById(R.id.rb_main_four);

        vp_main_pager = findViewById(R.id.vp_main_pager);
        initTop();
        initViewpager();
        // 设置radio的监听事件
        rg_main_head.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
    }

    private void initTop() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    // 初始化ViewPager
    private void initViewpager() {

        HomeFragment homeFragment = new HomeFragment();

        LikeFragment likeFragment = new LikeFragment();

        LocationFragment locationFragment = new LocationFragment();

        PersonFragment personFragment = new PersonFragment();


        // 把4个页面，添加到集合中
        fragmentList = new ArrayList<Fragment>();
        // Indexes 0 to 3 here must match rb_main_one to rb_main_four in both onPageSelected and
        // onCheckedChanged.
        fragmentList.add(homeFragment);
        fragmentList.add(likeFragment);
        fragmentList.add(locationFragment);
        fragmentList.add(personFragment);

        // 设置ViewPager适配器
        vp_main_pager.setAdapter(new myFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // 设置ViewPager 的默认页面
        vp_main_pager.setCurrentItem(0);
        // 设置viewpager的缓存页面
        vp_main_pager.setOffscreenPageLimit(4);

        // page改变的监听
        vp_main_pager.setOnPageChangeListener(new MyOnPageChangeListener());

    }

    // 实现了双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: firstTime starts at 0, so the first press exceeds 2000 ms, shows the hint
            // and records time t; a press at t+1500 calls finishAll, while one at t+2500 only
            // shows the hint again and resets the timer.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Utils.ToastSign(MainActivity.this, "再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finishAll();
            }
            // Returning true consumes the Back press so the default handling does not close just
            // this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    // 该类继承OnPageChangeListener 切换页面时候的监听

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // check fires MyOnCheckedChangeListener, which sets the page already shown, so the
            // tabs follow a swipe.
            switch (position) {
                case 0:
                    // 设置 第一个 RadioButton被选择并调用监听事件
                    rg_main_head.check(R.id.rb_main_one);
                    break;
                case 1:

                    rg_main_head.check(R.id.rb_main_two);
                    break;
                case 2:
                    rg_main_head.check(R.id.rb_main_three);
                    break;
                case 3:
                    rg_main_head.check(R.id.rb_main_four);
            }

        }

    }

    // 设置radio的监听事件
    public class MyOnCheckedChangeListener implements
            RadioGroup.OnCheckedChangeListener {

        @Override
        // 新页面被选择时 设置对应页面进行相应的显示
        // checkedId:被选中radio的id
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_main_one:
                    // false switches pages at once instead of scrolling through the pages in
                    // between.
                    vp_main_pager.setCurrentItem(0, false);
                    break;
                case R.id.rb_main_two:
                    vp_main_pager.setCurrentItem(1, false);
                    break;
                case R.id.rb_main_three:
                    vp_main_pager.setCurrentItem(2, false);
                    break;
                case R.id.rb_main_four:
                    vp_main_pager.setCurrentItem(3, false);
                    break;

            }
        }

    }

}
