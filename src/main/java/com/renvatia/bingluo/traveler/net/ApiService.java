/*
 * Declares the Retrofit endpoints for login, sub-account listing and notice SMS, the card list,
 * sending and checking SMS codes, and changing the login password, pay password, phone number and
 * bank card. Each method posts a form-encoded body built from the given map, such as one returned
 * by Appclient.makeParamMap, and Retrofit turns every entry into a form field. All but one
 * endpoint parse the response into a BaseCallModel wrapper around the payload type.
 */
package com.renvatia.bingluo.traveler.net;

import com.renvatia.bingluo.traveler.model.Bag;
import com.renvatia.bingluo.traveler.model.BaseCallModel;
import com.renvatia.bingluo.traveler.model.Sms;
import com.renvatia.bingluo.traveler.model.User;
import com.renvatia.bingluo.traveler.model.UserCodeList;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * 登录
     */
    public static final String RES_LOGIN="/User/login.ashx";
    /**
     * Paths start with a slash, so Retrofit resolves them from the host root of the base URL
     * rather than appending them to any path the base URL carries.
     */
    @FormUrlEncoded
    @POST(RES_LOGIN)
    Call<BaseCallModel<List<User>>> userlogin(@FieldMap Map<String, Object> map);

    /**
     * 获取子账号列表
     */
    public static final String RES_USERCODELIST="/user/UsercodeList.ashx";
    @FormUrlEncoded
    @POST(RES_USERCODELIST)
    Call<BaseCallModel<List<UserCodeList>>> usercodelist(@FieldMap Map<String, Object> map);
    /**
     *用户登录子账号通知短信
     */
    public static final String RES_USERCODESMS="/user/UsercodeSms.ashx";
    /**
     * The body comes back as a plain String rather than a BaseCallModel, so the caller must read
     * any status inside it itself.
     */
    @FormUrlEncoded
    @POST(RES_USERCODESMS)
    Call<String> usercodesms(@FieldMap Map<String, Object> map);
    /**
     * 卡包列表
     */
    public static final String RES_CARDBAG="/card/CardList.ashx";
    @FormUrlEncoded
    @POST(RES_CARDBAG)
    Call<BaseCallModel<List<Bag>>> cardbag(@FieldMap Map<String, Object> map);
    /**
     * 发送短信
     */
    public static final String RES_SENDSMS="/User/SentSms.ashx";
    /**
     * sendsms, smscheck and the four modify endpoints below all share BaseCallModel<Sms> as their
     * response type, whatever each one changes.
     */
    @FormUrlEncoded
    @POST(RES_SENDSMS)
    Call<BaseCallModel<Sms>> sendsms(@FieldMap Map<String, Object> map);
    /**
     * 验证码验证
     */
    public static final String RES_CONFIRMPHONENUM="/Common/ConfirmPhoneNum.ashx";
    @FormUrlEncoded
    @POST(RES_CONFIRMPHONENUM)
    Call<BaseCallModel<Sms>> smscheck(@FieldMap Map<String, Object> map);
    /**
     * 修改登录密码
     */
    public static final String RES_ALTERPASSWORD="/Me/ModifyPassWord.ashx";
    @FormUrlEncoded
    @POST(RES_ALTERPASSWORD)
    Call<BaseCallModel<Sms>> alterpassword(@FieldMap Map<String, Object> map);
    /**
     * 修改支付密码
     */
    public static final String RES_ZHIFU="/Me/ModifyPayPassWord.ashx";
    @FormUrlEncoded
    @POST(RES_ZHIFU)
    Call<BaseCallModel<Sms>> alterzhifu(@FieldMap Map<String, Object> map);
    /**
     * 修改手机号
     */
    public static final String RES_ALTERPHONE="/Me/ModifyPhoneNum.ashx";
    @FormUrlEncoded
    @POST(RES_ALTERPHONE)
    Call<BaseCallModel<Sms>> alterphone(@FieldMap Map<String, Object> map);
    /**
     * 修改银行卡
     */
    public static final String RES_ALTERBANK="/Me/ModifyBank.ashx";
    @FormUrlEncoded
    @POST(RES_ALTERBANK)
    Call<BaseCallModel<Sms>> alterbank(@FieldMap Map<String, Object> map);
}
