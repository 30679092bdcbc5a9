/*
 * Stores user code and password pairs through LitePal, where each instance maps to one table row.
 */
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

    public void addNamePassword(String usercode,String password) {
            // If any row already has this usercode, every stored row is deleted, not just the
            // matching ones; otherwise the new row is added beside the existing ones.
            List<dbNamePassword> stored = DataSupport.where("usercode = ?" ,usercode).find(dbNamePassword.class);
            Log.i("tag","===========cursor"+stored.size());
            if(stored.size()!=0) {
                deleteAll();
            }
            dbNamePassword namePassword = new dbNamePassword();
            namePassword.setUsercode(usercode);
            namePassword.setPassword(password);
            // save inserts a new row each time.
            namePassword.save();

    }

    public void deleteAll() {

        DataSupport.deleteAll(dbNamePassword.class);
    }

}
