/*
 * A plain data holder for one user from the login reply, with a getter and setter per field and a
 * toString that lists them all. Gson, set up in PersonFragment, fills it by matching JSON keys to
 * these field names exactly, including their capitals. PersonFragment reads the identity number,
 * true name, user code and phone number for display.
 */
package com.renvatia.bingluo.traveler.model;

/*
* 用户实体类
* */
public class User {
    /**
     * The int fields (UserID, IsOpend, IsLock, Gender) default to 0 when their key is absent from
     * the JSON; the String fields stay null.
     */
    private int UserID;//用户账号ID
    private String UserCode;//用户编号
    /**
     * IsOpend and IsLock are plain ints, not booleans, so any whole number the server sends is
     * kept as is.
     */
    private int IsOpend;//是否启用
    private int IsLock;//是否锁定
    private String BankAccount;//银行账号
    private String BankAccountUser;//银行账户名
    private String BankName;//银行名称
    private String BankBranch;//银行支行
    private String TrueName;//真实姓名
    private String NiceName;//昵称
    private String IdenCode;//证件号码
    private String PhoneNum;//电话号码
    private int Gender;//性别

    /**
     * Gson uses this no-argument constructor when it creates a User from JSON.
     */
    public User() {

    }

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

    /**
     * Every field appears in the result, including bank account and identity number, so anything
     * that prints a User carries them too.
     */
    @Override
    public String toString() {
        return "User{" +
                "UserID=" + UserID +
                ", UserCode='" + UserCode + '\'' +
                ", IsOpend=" + IsOpend +
                ", IsLock=" + IsLock +
                ", BankAccount='" + BankAccount + '\'' +
                ", BankAccountUser='" + BankAccountUser + '\'' +
                ", BankName='" + BankName + '\'' +
                ", BankBranch='" + BankBranch + '\'' +
                ", TrueName='" + TrueName + '\'' +
                ", NiceName='" + NiceName + '\'' +
                ", IdenCode='" + IdenCode + '\'' +
                ", PhoneNum='" + PhoneNum + '\'' +
                ", Gender=" + Gender +
                '}';
    }

}
