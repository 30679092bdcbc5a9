/*
 * Generic reply envelope Gson fills by field name; T is the data type, e.g. List<Bag> for the card
 * list, and MyCallback branches on code.
 */
package com.renvatia.bingluo.traveler.model;

/*
* 接口返回的统一格式：code 为 0 表示成功，否则 codeinfo 为提示信息
* */
public class BaseCallModel<T> {
    private int code;
    private String codeinfo;
    public T data;

    public int getCode() {
        return code;
    }

    public String getCodeinfo() {
        return codeinfo;
    }

    public T getData() {
        return data;
    }
}
