/*
 * Card record that Gson fills from the card list reply; field names match the JSON keys, capitals
 * included, and are only read afterwards.
 */
package com.renvatia.bingluo.traveler.model;

/*
* 卡包实体类
* */
public class Bag {
    private String CardNo;//卡号
    private int CardType;//卡类别键值
    private String CardTypeName;//卡类别名称
    private String Emoney;//电子钱包余额

    public String getCardNo() {
        return CardNo;
    }

    public int getCardType() {
        return CardType;
    }

    public String getCardTypeName() {
        return CardTypeName;
    }

    public String getEmoney() {
        return Emoney;
    }
}
