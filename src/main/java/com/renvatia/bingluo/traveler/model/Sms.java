/*
 * Single status flag of an SMS reply, filled from the "status" key.
 */
package com.renvatia.bingluo.traveler.model;

/*
* 短信发送、验证及修改结果
* */
public class Sms {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
