package com.renvatia.bingluo.traveler.db;

import android.util.Log;

import java.util.List;

import org.litepal.crud.DataSupport;

public class dbNamePassword extends DataSupport{
    private String password;
    private String usercode;

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void addNamePassword(String UserCode,String Password) {
            List<dbNamePassword> newsList = DataSupport.where("usercode = ?" ,UserCode).find(dbNamePassword.class);
            Log.i("tag","===========cursor"+newsList.size());
            if(newsList.size()!=0) {
                deleteAll();
            }
            dbNamePassword db1 = new dbNamePassword();
            db1.setUsercode(UserCode);
            db1.setPassword(Password);
            db1.save();

    }

    public void deleteAll() {

        DataSupport.deleteAll(dbNamePassword.class);
    }

}
