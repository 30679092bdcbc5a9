/*
 * Checks, under Robolectric, the helpers the screens rest on: the request signer, MD5, the
 * ID-number and mobile checks, the callback's dispatch, cookie keeping across clients, CardList
 * parsing, and single-row storage of credentials and user. Each test calls the helper directly
 * with fixed inputs, so no screen is opened. The network tests use a local MockWebServer, or a
 * Retrofit call that is never executed.
 */
package com.renvatia.bingluo.traveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvatia.bingluo.traveler.db.dbNamePassword;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.model.BaseCallModel;
import com.renvatia.bingluo.traveler.model.CardList;
import com.renvatia.bingluo.traveler.model.Sms;
import com.renvatia.bingluo.traveler.model.User;
import com.renvatia.bingluo.traveler.net.ApiService;
import com.renvatia.bingluo.traveler.net.AppException;
import com.renvatia.bingluo.traveler.net.Appclient;
import com.renvatia.bingluo.traveler.net.MD5;
import com.renvatia.bingluo.traveler.net.MyCallback;
import com.renvatia.bingluo.traveler.utils.IdCheckUtil;
import com.renvatia.bingluo.traveler.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The rules the screens rest on: signing, hashing, the checks on user input, callbacks, cookies, parsing, storage. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void paramMapAddsTheCommonFieldsAndSignsTheSortedFieldsWithTheKey() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("b", 2);
        map.put("a", 1);
        // makeParamMap adds app_id, v and src, then signs every field sorted by name as key=value
        // pairs joined by &, with the key appended. So a and b fall in among the common fields
        // alphabetically.
        HashMap<String, Object> signed = Appclient.makeParamMap(map);
        assertEquals("YOUR_APP_ID", signed.get("app_id"));
        assertEquals("1.00", signed.get("v"));
        assertEquals("0", signed.get("src"));
        // md5("a=1&app_id=YOUR_APP_ID&b=2&src=0&v=1.00" + "YOUR_SECRET_KEY")
        assertEquals("a7d64b4e7aef4d1180fddefe7fd55fe1", signed.get("sig"));

        // A null map gives only the three common fields plus sig, so four entries.
        HashMap<String, Object> fresh = Appclient.makeParamMap(null);
        assertEquals(4, fresh.size());
        assertEquals(MD5.getMD5("app_id=YOUR_APP_ID&src=0&v=1.00YOUR_SECRET_KEY"), fresh.get("sig"));
    }

    @Test
    public void md5IsLowerCaseHexOfTheUtf8Bytes() {
        // The Chinese input shows that the hash is taken over UTF-8 bytes.
        assertEquals("c4ca4238a0b923820dcc509a6f75849b", MD5.getMD5("1"));
        assertEquals("615db57aa314529aaa0fbe95b3e95bd3", MD5.getMD5("张三"));
    }

    @Test
    public void idNumbersNeedARealDateAndTheRightCheckCharacter() {
        // For 18 characters the date sits in characters 7 to 14 and the last character is a check
        // character, with X accepted in either case.
        assertTrue(IdCheckUtil.IDCardValidate("110108199003074519"));
        assertTrue(IdCheckUtil.IDCardValidate("11010819900307106X"));
        assertTrue(IdCheckUtil.IDCardValidate("11010819900307106x"));
        assertFalse("wrong check character", IdCheckUtil.IDCardValidate("110108199003074510"));
        // 19900230 is not a real date.
        assertFalse("30 February", IdCheckUtil.IDCardValidate("110108199002304514"));
        assertFalse("17 characters", IdCheckUtil.IDCardValidate("11010819900307451"));
        // The 15-character form has a two-digit year and no check character, but its month must
        // still be valid.
        assertTrue(IdCheckUtil.IDCardValidate("110108900307451"));
        assertFalse("month 13", IdCheckUtil.IDCardValidate("110108901307451"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsFromThirteenOn() {
        // Only 13 as a start is accepted here; 12 is refused, and the length must be exactly
        // eleven digits.
        assertTrue(Utils.isMobile("13800138000"));
        assertFalse(Utils.isMobile("12800138000"));
        assertFalse(Utils.isMobile("1380013800"));
        assertFalse(Utils.isMobile("138001380001"));
        assertFalse(Utils.isMobile("1380013800a"));
    }

    @Test
    public void callbackSucceedsOnCodeZeroFailsWithTheMessageOtherwiseAndAlwaysDies() {
        final List<String> seen = new ArrayList<>();
        MyCallback<BaseCallModel<Sms>> callback = new MyCallback<BaseCallModel<Sms>>() {
            @Override
            public void onSuc(Response<BaseCallModel<Sms>> response) {
                seen.add("suc " + response.body().getData().isStatus());
            }

            @Override
            public void onFail(String message) {
                seen.add("fail " + message);
            }

            @Override
            public void onDie() {
                seen.add("die");
            }
        };
        // Code 0 calls onSuc and then onDie.
        callback.onResponse(null, Response.success(model("{\"code\":0,\"codeinfo\":\"ok\",\"data\":{\"status\":true}}")));
        // A non-zero code calls onFail with codeinfo and then onDie.
        callback.onResponse(null, Response.success(model("{\"code\":4,\"codeinfo\":\"验证码错误\",\"data\":null}")));
        // An HTTP error reaches onFail as the text Response.error().
        callback.onResponse(null, Response.<BaseCallModel<Sms>>error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        Call<BaseCallModel<Sms>> call = new Retrofit.Builder().baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiService.class).sendsms(new HashMap<String, Object>());
        // A transport failure passes the exception's message to onFail.
        callback.onFailure(call, new IOException("timeout"));
        call.cancel();
        // Once the call is cancelled, the failure calls only onDie, with no onFail.
        callback.onFailure(call, new IOException("Canceled"));
        // The recorded order shows onDie runs last after every outcome.
        assertEquals("[suc true, die, fail 验证码错误, die, fail Response.error(), die, fail timeout, die, die]", seen.toString());
    }

    /**
     * The TypeToken keeps the generic Sms type, so data is parsed into an Sms.
     */
    private static BaseCallModel<Sms> model(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseCallModel<Sms>>() { }.getType());
    }

    @Test
    public void receivedCookiesAreKeptAndSentBack() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first reply sets a cookie; the second reply is plain.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "session=abc; Path=/"));
        server.enqueue(new MockResponse());
        server.start();
        // The two clients come from separate getClient calls, yet the cookie from the first is
        // sent by the second.
        OkHttpClient first = Appclient.getClient(RuntimeEnvironment.getApplication());
        first.newCall(new Request.Builder().url(server.url("/one")).build()).execute().close();
        OkHttpClient second = Appclient.getClient(RuntimeEnvironment.getApplication());
        second.newCall(new Request.Builder().url(server.url("/two")).build()).execute().close();
        // takeRequest returns the requests in order: the first carried no cookie, the second
        // carried the kept one.
        assertNull(server.takeRequest().getHeader("Cookie"));
        assertEquals("session=abc", server.takeRequest().getHeader("Cookie"));
        server.shutdown();
    }

    @Test
    public void cardListParsesASuccessKeepsARefusalAndRejectsBrokenJson() throws Exception {
        // CardType stays the string "3", and reviewState is read as an int.
        CardList card = CardList.parse("{\"code\":0,\"codeinfo\":\"\",\"data\":{\"Id\":5,\"CardNo\":\"8800100001\","
                + "\"CardType\":\"3\",\"CardTypeName\":\"会员卡\",\"Emoney\":\"74.13\",\"reviewState\":2}}");
        assertEquals(5, card.getId());
        assertEquals("8800100001", card.getCardNo());
        assertEquals("3", card.getCardType());
        assertEquals("74.13", card.getEmoney());
        assertEquals(2, card.getReviewState());

        // On a non-zero code the empty data is not read, code and codeinfo are kept, and the card
        // fields stay null.
        CardList refused = CardList.parse("{\"code\":2,\"codeinfo\":\"没有这张卡\",\"data\":\"\"}");
        assertEquals(2, refused.getCode());
        assertEquals("没有这张卡", refused.getCodeInfo());
        assertNull(refused.getCardNo());

        try {
            // Code 0 with data that is not valid JSON raises AppException.
            CardList.parse("{\"code\":0,\"codeinfo\":\"\",\"data\":\"[1, 2\"}");
            fail("broken data");
        } catch (AppException expected) {
        }
        try {
            // A broken envelope fails earlier, with JSONException.
            CardList.parse("{\"code\":0,");
            fail("broken envelope");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void storedUserAndCredentialsKeepOneRow() {
        new dbNamePassword().addNamePassword("100001", "old");
        // Saving again under the same user code replaces the password instead of adding a row.
        new dbNamePassword().addNamePassword("100001", "new");
        List<dbNamePassword> rows = DataSupport.where("usercode = ?", "100001").find(dbNamePassword.class);
        assertEquals(1, rows.size());
        assertEquals("new", rows.get(0).getPassword());

        Gson gson = new Gson();
        new dbUser().addUser(gson.fromJson("{\"UserCode\":\"100001\",\"PhoneNum\":\"13800138000\"}", User.class));
        new dbUser().addUser(gson.fromJson("{\"UserCode\":\"100002\",\"PhoneNum\":\"13900139000\",\"Gender\":2}", User.class));
        // Both user codes match 1000%, so a single row means the second user replaced the first,
        // gender included.
        List<dbUser> users = DataSupport.where("UserCode like ?", "1000%").find(dbUser.class);
        assertEquals(1, users.size());
        assertEquals("13900139000", users.get(0).getPhoneNum());
        assertEquals(2, users.get(0).getGender());
    }
}
