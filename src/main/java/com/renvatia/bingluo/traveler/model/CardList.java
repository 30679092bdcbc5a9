/*
 * Holds one bound card's fields and builds a CardList from a JSON reply. parse first reads the
 * common envelope through baseParse into code, code info and data. Code 0 means the data payload
 * is deserialised with Gson into a new CardList. Any other code returns the envelope-only object
 * with its card fields at their defaults, and Gson syntax errors become AppException parser
 * errors.
 */
package com.renvatia.bingluo.traveler.model;

import com.renvatia.bingluo.traveler.net.AppException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 已绑卡实体类
 * 用户卡片列表管理
 */


public class CardList extends Base {
    /**
     * Gson matches JSON keys to these field names exactly, including the leading capitals, when
     * parse fills the object.
     */
    private int Id;//卡编号
    private String CardNo;//卡号
    private String CardType;//卡类别键值
    private String CardTypeName;//卡类别名称
    private String Emoney;//电子钱包余额
    private String validityDate;//有效期
    private String applyDate;//申请时间
    private String reviewDate;//审核时间
    /**
     * Because reviewState and Id are ints, a key missing from the JSON leaves them at 0 rather
     * than null.
     */
    private int reviewState;//审核状态键值

    public CardList()
    {

    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getCardTypeName() {
        return CardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        CardTypeName = cardTypeName;
    }

    public String getEmoney() {
        return Emoney;
    }

    public void setEmoney(String emoney) {
        Emoney = emoney;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public int getReviewState() {
        return reviewState;
    }

    public void setReviewState(int reviewState) {
        this.reviewState = reviewState;
    }

    /**
     * The declared IOException and JSONException come from baseParse; only JsonSyntaxException is
     * translated here.
     */
    public static CardList parse(String json) throws IOException, AppException, JSONException {
        CardList cardList=new CardList();
        try {
            Base base= baseParse(json);
            cardList.setCode(base.getCode());
            cardList.setCodeInfo(base.getCodeInfo());
            cardList.setData(base.getData());
            // With a code of 3, for example, the method returns at once with code 3 and its info
            // set, CardNo null and Id 0.
            if(cardList.getCode()==0)
            {
                // The new object replaces the envelope one, and the code, code info and data set
                // above are not copied across. On success, the returned CardList carries only what
                // the data JSON itself holds.
                cardList= new Gson().fromJson(cardList.getData().toString(),CardList.class);
                // The printout goes through toString below, so it lists the card fields only.
                System.out.println("=========================user"+cardList);
                return cardList;

            }
            else
            {return cardList;}

        } catch (JsonSyntaxException e) {
            throw AppException.parserError(e);
        }
    }


    @Override
    public String toString() {
        return "CardList{" +
                "Id=" + Id +
                ", CardNo='" + CardNo + '\'' +
                ", CardType='" + CardType + '\'' +
                ", CardTypeName='" + CardTypeName + '\'' +
                ", Emoney='" + Emoney + '\'' +
                ", validityDate='" + validityDate + '\'' +
                ", applyDate='" + applyDate + '\'' +
                ", reviewDate='" + reviewDate + '\'' +
                ", reviewState=" + reviewState +
                '}';
    }
}
