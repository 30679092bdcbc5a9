/*
 * Carries a single user code string, exposed read-only through its getter.
 */
package com.renvatia.bingluo.traveler.model;

/*
* 子账号
* */
public class UserCodeList {
    private String UserCode;//用户编号

    public String getUserCode() {
        return UserCode;
    }
}
