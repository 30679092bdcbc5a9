/*
 * Covers the person page inside the main screen, the two-step phone change, and the bank-card
 * change through its own phone check. text reads a TextView's string by id. Each test follows the
 * chain of screens and asserts the form sent to each endpoint and the screen started after each
 * answer. The phone test ends by closing a step-one screen while its SMS request is still pending.
 */
package com.renvatia.bingluo.traveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvatia.bingluo.traveler.activity.AlterPhoneActivity;
import com.renvatia.bingluo.traveler.activity.AlterPhonestepsuccessActivity;
import com.renvatia.bingluo.traveler.activity.AlterPhonesteponeActivity;
import com.renvatia.bingluo.traveler.activity.AlterPhonesteptwoActivity;
import com.renvatia.bingluo.traveler.activity.CardCheckphoneActivity;
import com.renvatia.bingluo.traveler.activity.CardManagerActivity;
import com.renvatia.bingluo.traveler.activity.CardManagerSelectActivity;
import com.renvatia.bingluo.traveler.activity.CardManagerSuccess;
import com.renvatia.bingluo.traveler.activity.LoginActivity;
import com.renvatia.bingluo.traveler.activity.MainActivity;
import com.renvatia.bingluo.traveler.activity.PasswordManagerSelectActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The person page, changing the phone, changing the bank card. */
public class PersonTest extends AppTest {
    /**
     * The cast is unchecked, so id must name a TextView in the activity's current content.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personPageRefreshesTheUserOpensItsScreensAndLogsOut() throws Exception {
        storeLogin();
        answers.put("/card/CardList.ashx", ok("[]"));
        // The login answer carries a phone different from the stored one, so seeing 13700001111 on
        // the page shows the refresh replaced the user.
        answers.put("/User/login.ashx", ok("[" + USER.replace("13800138000", "13700001111") + "]"));
        MainActivity main = open(MainActivity.class);
        // The user code shows at once from the stored login, before the refresh answer arrives.
        assertEquals("用户编号：100001", text(main, R.id.tv_person_number));
        await(() -> text(main, R.id.tv_person_phone).equals("13700001111"));
        // The refresh logs in again with the stored hashed password.
        assertEquals(PASSWORD_MD5, sent("/User/login.ashx").get("Password"));
        // The refreshed user also becomes the application's current user.
        assertEquals("13700001111", MyApplication.getCurrentUser(main).getPhoneNum());

        click(main, R.id.ll_person_tophone);
        follow(AlterPhoneActivity.class);
        click(main, R.id.ll_person_tocard);
        follow(CardManagerActivity.class);
        click(main, R.id.ll_person_topassword);
        follow(PasswordManagerSelectActivity.class);

        click(main, R.id.ll_person_exit);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The right button cancels: the popup closes and the stored credentials stay.
        click(popup.getContentView().findViewById(R.id.pp_popupwindow_right));
        assertFalse(popup.isShowing());
        assertTrue(MyApplication.getUserNP(main) != null);

        click(main, R.id.ll_person_exit);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The left button confirms: the credentials are cleared, the main screen finishes with its
        // window alpha back at 1, and the login screen is started.
        click(popup.getContentView().findViewById(R.id.pp_popupwindow_left));
        assertNull(MyApplication.getUserNP(main));
        assertTrue(main.isFinishing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
        follow(LoginActivity.class);
    }

    @Test
    public void phoneChangeChecksTheCurrentPhoneThenSetsTheNewOne() throws Exception {
        storeLogin();
        AlterPhoneActivity alter = open(AlterPhoneActivity.class);
        assertEquals("您当前绑定的手机号是13800138000", text(alter, R.id.tv_phone_number));
        click(alter, R.id.btn_phone_alter);
        AlterPhonesteponeActivity one = follow(AlterPhonesteponeActivity.class);
        assertEquals("138****8000", text(one, R.id.tv_phonealter_number));

        answers.put("/User/SentSms.ashx", STATUS_TRUE);
        click(one, R.id.tv_phonealter_time);
        // This toast confirms the send succeeded.
        await(() -> "短信已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sms = sent("/User/SentSms.ashx");
        assertEquals("100001", sms.get("UserCode"));
        assertEquals("13800138000", sms.get("PhoneNum"));
        // After a send, the label counts down in seconds and stops taking clicks.
        await(() -> text(one, R.id.tv_phonealter_time).contains("秒"));
        assertFalse(one.findViewById(R.id.tv_phonealter_time).isClickable());

        // A refused code leaves step one in place with the server's words in a toast.
        answers.put("/Common/ConfirmPhoneNum.ashx", refused("验证码错误"));
        type(one, R.id.et_phonealter_checknum, "000000");
        click(one, R.id.btn_phonealter_ok);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(one).peekNextStartedActivity());

        answers.put("/Common/ConfirmPhoneNum.ashx", STATUS_TRUE);
        type(one, R.id.et_phonealter_checknum, "123456");
        click(one, R.id.btn_phonealter_ok);
        AlterPhonesteptwoActivity two = follow(AlterPhonesteptwoActivity.class);
        // This endpoint's form uses identifyingCode starting lower case, unlike the
        // IdentifyingCode in the change forms.
        assertEquals("123456", sent("/Common/ConfirmPhoneNum.ashx").get("identifyingCode"));

        type(two, R.id.et_phonealtert_num, "13700001111");
        click(two, R.id.btn_phonealtert_time);
        // Step two sends its SMS to the new number typed here, not to the current one.
        await(() -> sent("/User/SentSms.ashx").get("PhoneNum").equals("13700001111"));
        answers.put("/Me/ModifyPhoneNum.ashx", STATUS_TRUE);
        type(two, R.id.et_phonealtert_ckecknum, "654321");
        click(two, R.id.btn_phonealtert_ok);
        AlterPhonestepsuccessActivity done = follow(AlterPhonestepsuccessActivity.class);
        Map<String, String> change = sent("/Me/ModifyPhoneNum.ashx");
        assertEquals("13700001111", change.get("PhoneNum"));
        assertEquals("654321", change.get("IdentifyingCode"));
        assertEquals("100001", change.get("UserCode"));

        click(done, R.id.btn_phonesuccess_ok);
        // Leaving the success screen toasts the confirmation before returning to the main page.
        assertEquals("修改手机号码成功", ShadowToast.getTextOfLatestToast());
        follow(MainActivity.class);

        // leaving step one while a code is on its way: the dialog goes with it and the late answer finds no screen
        ActivityController<AlterPhonesteponeActivity> left = Robolectric.buildActivity(AlterPhonesteponeActivity.class).setup();
        click(left.get(), R.id.tv_phonealter_time);
        // This polls for up to 500 × 10 ms, about five seconds, until something has been posted to
        // the main looper.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        left.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The test passes only if running two seconds of queued work against the destroyed screen
        // throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void bankCardChangeChecksThePhoneThenStoresTheChosenBank() throws Exception {
        storeLogin();
        CardManagerActivity card = open(CardManagerActivity.class);
        assertEquals("工商银行", text(card, R.id.tv_card_bankname));
        assertEquals("银行卡号：6222020200112233445", text(card, R.id.tv_card_number));
        // The bank name, the card number and the background drawable all come from the stored
        // user's bank.
        assertEquals(R.drawable.png_cardmanager_gsbg,
                shadowOf(card.findViewById(R.id.ll_card_allbg).getBackground()).getCreatedFromResId());

        click(card, R.id.btn_card_alter);
        CardCheckphoneActivity check = follow(CardCheckphoneActivity.class);
        answers.put("/User/SentSms.ashx", STATUS_TRUE);
        click(check, R.id.tv_phonealter_time);
        await(() -> sent("/User/SentSms.ashx").get("PhoneNum").equals("13800138000"));
        answers.put("/Common/ConfirmPhoneNum.ashx", STATUS_TRUE);
        type(check, R.id.et_phonealter_checknum, "246810");
        click(check, R.id.btn_phonealter_ok);
        Intent next = nextStarted();
        // The entered code passes on as the checkcode extra, and the check screen finishes itself.
        assertEquals("246810", next.getStringExtra("checkcode"));
        assertEquals("13800138000", sent("/Common/ConfirmPhoneNum.ashx").get("PhoneNum"));
        assertTrue(check.isFinishing());

        CardManagerSelectActivity select = open(CardManagerSelectActivity.class, next);
        click(select, R.id.ll_cardselect_ny);
        // Choosing a bank shows its tick and hides the tick of the bank chosen before.
        assertEquals(View.VISIBLE, select.findViewById(R.id.iv_cardselect_nyicon).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.iv_cardselect_gsicon).getVisibility());
        type(select, R.id.et_cardselect_bankname, "上海浦东支行");
        type(select, R.id.et_cardselect_number, "6228480099887766");
        answers.put("/Me/ModifyBank.ashx", STATUS_TRUE);
        click(select, R.id.btn_cardselect_alter);
        CardManagerSuccess success = follow(CardManagerSuccess.class);
        Map<String, String> change = sent("/Me/ModifyBank.ashx");
        // The bank name sent is the label of the chosen row, the branch and account are as typed,
        // and the code comes from the phone check.
        assertEquals("农业银行", change.get("BankName"));
        assertEquals("上海浦东支行", change.get("BankBranch"));
        assertEquals("6228480099887766", change.get("BankAccount"));
        assertEquals("246810", change.get("IdentifyingCode"));
        assertEquals("100001", change.get("UserCode"));

        click(success, R.id.btn_cardsucess_y);
        follow(MainActivity.class);
    }
}
