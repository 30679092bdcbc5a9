/*
 * Reply with its own code and a list of User entries, without the codeinfo that BaseCallModel
 * carries.
 */
package com.renvatia.bingluo.traveler.model;

import java.util.List;

/*
* 会员编码对应的用户及手机号
* */
public class UserCodeSms {
    private int code;
    private List<User> data;

    public int getCode() {
        return code;
    }

    public List<User> getData() {
        return data;
    }
}
