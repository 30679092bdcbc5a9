/*
 * Reply envelope read by hand with org.json: the code, its message, and the data part held as
 * text.
 */
package com.renvatia.bingluo.traveler.model;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 接口返回的外层：code、codeinfo 与 data
* */
public class Base {
    private int code;
    private String codeInfo;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * A missing or non-numeric "code" makes getInt throw JSONException; "codeinfo" (lower-case
     * key, unlike the field) and "data" become empty strings when absent, and data is kept as a
     * String rather than parsed further.
     */
    public static Base baseParse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Base base = new Base();
        base.setCode(object.getInt("code"));
        base.setCodeInfo(object.optString("codeinfo"));
        base.setData(object.optString("data"));
        return base;
    }
}
