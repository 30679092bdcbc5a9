/*
 * Walks the password screens under Robolectric: changing the pay password after a phone check,
 * resetting a forgotten login password by user code or by ID number and phone, the phone check's
 * handling of refused answers, and the length and match checks on a new password. checkPhone is
 * the shared middle step. Given the intent that leads to CheckPhoneActivity, it asks for an SMS
 * code, submits 135790 and waits until the next screen is started, leaving the caller to follow
 * it. The tests assert on the forms sent to each endpoint, including that passwords go out as MD5
 * hashes rather than as typed.
 */
package com.renvatia.bingluo.traveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvatia.bingluo.traveler.activity.CheckPhoneActivity;
import com.renvatia.bingluo.traveler.activity.ForgetPasswordBackActivity;
import com.renvatia.bingluo.traveler.activity.ForgetPasswordCodeActivity;
import com.renvatia.bingluo.traveler.activity.ForgetPasswordSelectActivity;
import com.renvatia.bingluo.traveler.activity.LoginActivity;
import com.renvatia.bingluo.traveler.activity.MainActivity;
import com.renvatia.bingluo.traveler.activity.PasswordManagerAlter;
import com.renvatia.bingluo.traveler.activity.PasswordManagerPayAlter;
import com.renvatia.bingluo.traveler.activity.PasswordManagerSelectActivity;
import com.renvatia.bingluo.traveler.activity.PasswordManagerSuccessActivity;
import com.renvatia.bingluo.traveler.net.MD5;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the login or pay password, and the two ways to a forgotten one. */
public class PasswordTest extends AppTest {
    /** CheckPhoneActivity: sends the code to the intent's phone, checks it, then opens the next screen. */
    CheckPhoneActivity checkPhone(Intent intent, String phone) throws Exception {
        CheckPhoneActivity check = open(CheckPhoneActivity.class, intent);
        // The screen hides the middle four digits: 13800138000 shows as 138 + **** + 8000, taken
        // from substring(0, 3) and substring(7).
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) check.findViewById(R.id.tv_phonealter_number)).getText().toString());
        answers.put("/User/SentSms.ashx", STATUS_TRUE);
        answers.put("/Common/ConfirmPhoneNum.ashx", STATUS_TRUE);
        click(check, R.id.tv_phonealter_time);
        // The wait assumes the recorded requests were empty when checkPhone was entered, so the
        // one request is the SMS request. The user-code test clears the list before calling.
        await(() -> requests.size() == 1);
        assertEquals(phone, sent("/User/SentSms.ashx").get("PhoneNum"));
        // This code, 135790, is the IdentifyingCode that the pay-password change later sends.
        type(check, R.id.et_phonealter_checknum, "135790");
        click(check, R.id.btn_phonealter_ok);
        // peekNextStartedActivity leaves the started intent in place, so the caller's follow can
        // still take it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(phone, sent("/Common/ConfirmPhoneNum.ashx").get("PhoneNum"));
        return check;
    }

    @Test
    public void payPasswordChangeGoesThroughThePhoneCheckAndBackToTheMainPage() throws Exception {
        storeLogin();
        PasswordManagerSelectActivity select = open(PasswordManagerSelectActivity.class);
        click(select, R.id.ll_password_selectzf);
        Intent intent = nextStarted();
        // The pay-password choice passes type 1 to the phone check.
        assertEquals(1, intent.getIntExtra("type", 0));
        checkPhone(intent, "13800138000");
        PasswordManagerPayAlter alter = follow(PasswordManagerPayAlter.class);
        type(alter, R.id.et_password_newp, "246810");
        type(alter, R.id.et_password_newpt, "246810");
        answers.put("/Me/ModifyPayPassWord.ashx", STATUS_TRUE);
        click(alter, R.id.btn_password_ok);
        PasswordManagerSuccessActivity success = follow(PasswordManagerSuccessActivity.class);
        Map<String, String> change = sent("/Me/ModifyPayPassWord.ashx");
        // The new pay password is sent as its MD5 hash, not as typed.
        assertEquals(MD5.getMD5("246810"), change.get("PayPassWord"));
        // The code comes from checkPhone, and the phone and user code come from the stored login.
        assertEquals("135790", change.get("IdentifyingCode"));
        assertEquals("13800138000", change.get("PhoneNum"));
        assertEquals("100001", change.get("UserCode"));
        click(success, R.id.btn_password_success);
        follow(MainActivity.class);
    }

    @Test
    public void forgottenPasswordByUserCodeSetsANewLoginPasswordThenOpensLogin() throws Exception {
        ForgetPasswordSelectActivity select = open(ForgetPasswordSelectActivity.class);
        click(select, R.id.ll_forget_selectyd);
        ForgetPasswordCodeActivity code = follow(ForgetPasswordCodeActivity.class);
        type(code, R.id.et_forgetcode_num, "999999");
        click(code, R.id.btn_forgetcode_ok);
        // With no answer set for the endpoint, the request fails and the screen toasts Client
        // Error.
        await(() -> "Client Error".equals(ShadowToast.getTextOfLatestToast()));
        answers.put("/user/UsercodeSms.ashx", refused("该会员编号不存在"));
        click(code, R.id.btn_forgetcode_ok);
        // A refusal from the server shows the not-found label under the user-code field.
        await(() -> code.findViewById(R.id.tv_forgetcode_num).getVisibility() == View.VISIBLE);

        // The phone in the found user's record is what the phone check later masks and sends.
        answers.put("/user/UsercodeSms.ashx", ok("[{\"UserCode\":\"100003\",\"PhoneNum\":\"13912345678\"}]"));
        type(code, R.id.et_forgetcode_num, "100003");
        click(code, R.id.btn_forgetcode_ok);
        Intent intent = nextStarted();
        assertEquals("100003", sent("/user/UsercodeSms.ashx").get("UserCode"));
        assertEquals("100003", intent.getStringExtra("usercode"));
        // The list is cleared so that checkPhone's wait on exactly one request counts only its SMS
        // request.
        requests.clear();
        checkPhone(intent, "13912345678");
        PasswordManagerAlter alter = follow(PasswordManagerAlter.class);
        type(alter, R.id.et_password_newp, "newpass1");
        type(alter, R.id.et_password_newpt, "newpass1");
        answers.put("/Me/ModifyPassWord.ashx", STATUS_TRUE);
        click(alter, R.id.btn_password_ok);
        PasswordManagerSuccessActivity success = follow(PasswordManagerSuccessActivity.class);
        Map<String, String> change = sent("/Me/ModifyPassWord.ashx");
        // The login password is also sent as its MD5 hash.
        assertEquals(MD5.getMD5("newpass1"), change.get("PassWord"));
        assertEquals("100003", change.get("UserCode"));
        assertEquals("13912345678", change.get("PhoneNum"));
        click(success, R.id.btn_password_success);
        // Unlike the pay change, the forgotten-password path ends at the login screen rather than
        // the main page.
        follow(LoginActivity.class);
    }

    @Test
    public void phoneCheckShowsTheServersWordsWhenTheCodeIsNotSentOrNotRight() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPhoneActivity.class);
        CheckPhoneActivity check = open(CheckPhoneActivity.class, intent.putExtra("usercode", "100001").putExtra("phonenum", "13800138000"));
        // The envelope carries code 0 but status false, and the screen toasts its codeinfo.
        answers.put("/User/SentSms.ashx", "{\"code\":0,\"codeinfo\":\"发送失败\",\"data\":{\"status\":false}}");
        click(check, R.id.tv_phonealter_time);
        await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed send the resend label is still clickable, so the user can try again at
        // once.
        assertTrue(check.findViewById(R.id.tv_phonealter_time).isClickable());
        answers.put("/Common/ConfirmPhoneNum.ashx", "{\"code\":0,\"codeinfo\":\"验证码错误\",\"data\":{\"status\":false}}");
        type(check, R.id.et_phonealter_checknum, "000000");
        click(check, R.id.btn_phonealter_ok);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code starts no next screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void newPasswordMustHaveSixToEighteenCharactersAndMatch() {
        // No answers are set because every check here fails before any request is made.
        PasswordManagerAlter alter = open(PasswordManagerAlter.class);
        View lengthSign = alter.findViewById(R.id.tv_password_newpc);
        View matchSign = alter.findViewById(R.id.tv_password_newpct);
        // The empty string, 5 characters and 19 characters each fall outside six to eighteen.
        for (String wrong : new String[] {"", "12345", "1234567890123456789"}) {
            // The sign is reset before each try, so a VISIBLE left over from the previous try
            // cannot pass the assert.
            lengthSign.setVisibility(View.GONE);
            type(alter, R.id.et_password_newp, wrong);
            type(alter, R.id.et_password_newpt, wrong);
            click(alter, R.id.btn_password_ok);
            assertEquals(wrong, View.VISIBLE, lengthSign.getVisibility());
        }
        // Both entries have 18 characters, so they pass the length check, but they differ in the
        // last character and so fail to match.
        type(alter, R.id.et_password_newp, "123456789012345678");
        type(alter, R.id.et_password_newpt, "123456789012345670");
        click(alter, R.id.btn_password_ok);
        assertEquals(View.VISIBLE, matchSign.getVisibility());
        // None of the failed checks sent a request.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void forgottenPasswordByIdNumberAndPhoneListsTheUserCodesOrSaysNoneFound() throws Exception {
        ForgetPasswordBackActivity back = open(ForgetPasswordBackActivity.class);
        // This ID number has a wrong check character (see RulesTest), so the ID error shows.
        type(back, R.id.et_forgetinfo_info, "110108199003074510");
        type(back, R.id.et_forgetinfo_num, "13800138000");
        click(back, R.id.btn_forgetinfo_ok);
        assertEquals(View.VISIBLE, back.findViewById(R.id.tv_forgetinfo_info).getVisibility());
        // The ID is now valid, but the phone has ten digits, so the phone error shows instead.
        type(back, R.id.et_forgetinfo_info, "110108199003074519");
        type(back, R.id.et_forgetinfo_num, "1380013800");
        click(back, R.id.btn_forgetinfo_ok);
        assertEquals(View.VISIBLE, back.findViewById(R.id.tv_forgetinfo_num).getVisibility());
        assertTrue(requests.isEmpty());

        // An empty list of user codes brings up a popup and keeps the bottom part hidden.
        answers.put("/user/UsercodeList.ashx", ok("[]"));
        type(back, R.id.et_forgetinfo_num, "13800138000");
        click(back, R.id.btn_forgetinfo_ok);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow none = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(none.isShowing());
        assertEquals(View.GONE, back.findViewById(R.id.ll_forgetinfo_bottom).getVisibility());
        // The left button closes the popup before the next try.
        click(none.getContentView().findViewById(R.id.pp_popupwindow_left));

        answers.put("/user/UsercodeList.ashx", ok("[{\"UserCode\":\"100001\"},{\"UserCode\":\"100002\"}]"));
        click(back, R.id.btn_forgetinfo_ok);
        RecyclerView list = (RecyclerView) back.findViewById(R.id.rlv_password_info);
        await(() -> list.getAdapter().getItemCount() == 2);
        Map<String, String> form = sent("/user/UsercodeList.ashx");
        assertEquals("110108199003074519", form.get("IdenCode"));
        assertEquals("13800138000", form.get("PhoneNum"));
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_forgetinfo_bottom).getVisibility());
        // The rows must be laid out before the second one can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(list.getChildAt(1));
        Intent intent = nextStarted();
        assertEquals(CheckPhoneActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen row passes its user code and the phone typed on this screen to the phone
        // check.
        assertEquals("100002", intent.getStringExtra("usercode"));
        assertEquals("13800138000", intent.getStringExtra("phonenum"));
    }
}
