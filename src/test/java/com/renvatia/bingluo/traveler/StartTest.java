package com.renvatia.bingluo.traveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.renvatia.bingluo.traveler.activity.ForgetPasswordSelectActivity;
import com.renvatia.bingluo.traveler.activity.LandpageActivity;
import com.renvatia.bingluo.traveler.activity.LoginActivity;
import com.renvatia.bingluo.traveler.activity.MainActivity;
import com.renvatia.bingluo.traveler.activity.OrderRecordActivity;
import com.renvatia.bingluo.traveler.activity.SplashScreenActivity;
import com.renvatia.bingluo.traveler.db.dbNamePassword;
import com.renvatia.bingluo.traveler.service.travelerIntentService;
import com.renvatia.bingluo.traveler.service.travelerPushService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Start, guide pages, login, main tabs, order record, push. */
public class StartTest extends AppTest {
    @Test
    public void splashOpensGuidePagesWithoutStoredUserThenLoginOnceStored() throws Exception {
        SplashScreenActivity splash = open(SplashScreenActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        follow(LandpageActivity.class);
        assertTrue(splash.isFinishing());

        RuntimeEnvironment.getApplication().getSharedPreferences("islogin", Context.MODE_PRIVATE)
                .edit().putBoolean("login", true).commit();
        open(SplashScreenActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(LoginActivity.class);
    }

    @Test
    public void tapOnTheThirdGuidePageOpensLogin() throws Exception {
        LandpageActivity guide = open(LandpageActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_landpage_sc);
        assertEquals(3, pager.getAdapter().getCount());
        click(pager.getChildAt(0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
            }
        }
        follow(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainPage() throws Exception {
        answers.put("/User/login.ashx", ok("[" + USER + "]"));
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_name, "100001");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login_login);
        follow(MainActivity.class);

        Map<String, String> form = sent("/User/login.ashx");
        assertEquals("100001", form.get("UserCode"));
        assertEquals(PASSWORD_MD5, form.get("Password"));
        dbNamePassword stored = MyApplication.getUserNP(login);
        assertEquals("100001", stored.getUsercode());
        assertEquals(PASSWORD_MD5, stored.getPassword());
        assertEquals("13800138000", MyApplication.getCurrentUser(login).getPhoneNum());
        assertTrue(login.getSharedPreferences("islogin", Context.MODE_PRIVATE).getBoolean("login", false));
        assertTrue(login.isFinishing());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(PASSWORD_MD5));
        }
    }

    @Test
    public void storedCredentialsLogInByThemselvesWithTheStoredHash() throws Exception {
        answers.put("/User/login.ashx", ok("[" + USER + "]"));
        storeLogin();
        open(LoginActivity.class);
        follow(MainActivity.class);
        assertEquals(PASSWORD_MD5, sent("/User/login.ashx").get("Password"));
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndEmptyFieldsSendNothing() throws Exception {
        answers.put("/User/login.ashx", refused("用户名或密码错误"));
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_login_login);
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_name, "100001");
        click(login, R.id.btn_login_login);
        assertTrue(requests.isEmpty());

        type(login, R.id.et_login_password, "wrong");
        click(login, R.id.btn_login_login);
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(MyApplication.getUserNP(login));

        click(login, R.id.tv_login_fp);
        follow(ForgetPasswordSelectActivity.class);
    }

    @Test
    public void tabsAndPagerFollowEachOtherAndBackTwiceFinishesAll() throws Exception {
        storeLogin();
        answers.put("/User/login.ashx", ok("[" + USER + "]"));
        answers.put("/card/CardList.ashx", ok("[]"));
        OrderRecordActivity other = open(OrderRecordActivity.class);
        MainActivity main = open(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main_pager);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main_head);
        assertEquals(4, pager.getAdapter().getCount());
        tabs.check(R.id.rb_main_four);
        assertEquals(3, pager.getCurrentItem());
        tabs.check(R.id.rb_main_two);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(R.id.rb_main_three, tabs.getCheckedRadioButtonId());
        pager.setCurrentItem(0);
        assertEquals(R.id.rb_main_one, tabs.getCheckedRadioButtonId());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void orderRecordOpensOnItsLayout() {
        OrderRecordActivity record = open(OrderRecordActivity.class);
        ArrayList<View> title = new ArrayList<>();
        record.getWindow().getDecorView().findViewsWithText(title, "订单记录", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }

    @Test
    public void everyScreenStartsThePushServicesAndTheClientIdReachesTheIntentService() {
        open(OrderRecordActivity.class);
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(travelerPushService.class.getName(), first.getComponent().getClassName());
        assertEquals(travelerIntentService.class.getName(), second.getComponent().getClassName());

        Robolectric.buildIntentService(travelerIntentService.class, second).create().handleIntent();
        String cid = com.igexin.sdk.PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        boolean received = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GTIntentService")) {
            received |= item.msg.equals("onReceiveClientId -> clientid = " + cid);
        }
        assertTrue(received);
    }
}
