/*
 * Keeps a local LitePal copy of a User, one table row per instance with each field stored as a
 * column. addUser is the entry point: it clears any stored rows and calls insertUser, so after a
 * successful call only the given user is stored. Calling insertUser on its own appends a row
 * without clearing.
 */
package com.renvatia.bingluo.traveler.db;

import android.util.Log;

import com.renvatia.bingluo.traveler.model.User;

import org.litepal.crud.DataSupport;

public class dbUser extends DataSupport {
    /**
     * Field names become column names, so renaming one changes the stored schema.
     */
    private int UserID;
    private String UserCode;
    private int IsOpend;
    private int IsLock;
    private String BankAccount;
    private String BankAccountUser;
    private String BankName;
    private String BankBranch;
    private String TrueName;
    private String NiceName;
    private String IdenCode;
    private String PhoneNum;
    private int Gender;


    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public int getIsOpend() {
        return IsOpend;
    }

    public void setIsOpend(int isOpend) {
        IsOpend = isOpend;
    }

    public int getIsLock() {
        return IsLock;
    }

    public void setIsLock(int isLock) {
        IsLock = isLock;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public String getBankAccountUser() {
        return BankAccountUser;
    }

    public void setBankAccountUser(String bankAccountUser) {
        BankAccountUser = bankAccountUser;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankBranch() {
        return BankBranch;
    }

    public void setBankBranch(String bankBranch) {
        BankBranch = bankBranch;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getNiceName() {
        return NiceName;
    }

    public void setNiceName(String niceName) {
        NiceName = niceName;
    }

    public String getIdenCode() {
        return IdenCode;
    }

    public void setIdenCode(String idenCode) {
        IdenCode = idenCode;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }


    public void addUser(User user) {
        try {
            // findFirst returns null on an empty table; both branches insert, and the check only
            // decides whether a delete runs first.
            dbUser sqluser=DataSupport.findFirst(dbUser.class);
            if(sqluser==null){
                insertUser(user);
            }else{
                deleteAll();
                insertUser(user);
            }

        }catch (Exception e){
            // Any failure is only logged; if it happens after deleteAll, the table is left empty
            // and the caller is not told.
            Log.e("exception e","==="+e);
        }

    }

    /**
     * Removes every dbUser row, not only the rows for one user.
     */
    public void deleteAll() {
        DataSupport.deleteAll(dbUser.class);
    }

    /**
     * Copies each field from the given User into a fresh instance; a null user throws at the first
     * getter, which addUser catches.
     */
    public void insertUser(User user) {
        dbUser db = new dbUser();
        Log.i("tag","========="+"tag"+user.getUserID());
        db.setUserID(user.getUserID());
        db.setBankAccount(user.getBankAccount());
        db.setBankAccountUser(user.getBankAccountUser());
        db.setBankBranch(user.getBankBranch());
        db.setBankName(user.getBankName());
        db.setUserCode(user.getUserCode());
        db.setIsOpend(user.getIsOpend());
        db.setIdenCode(user.getIdenCode());
        db.setIsLock(user.getIsLock());
        db.setGender(user.getGender());
        db.setTrueName(user.getTrueName());
        db.setNiceName(user.getNiceName());
        db.setPhoneNum(user.getPhoneNum());
        // save inserts a new row, so calling insertUser directly adds to any rows already stored.
        db.save();
    }
}
