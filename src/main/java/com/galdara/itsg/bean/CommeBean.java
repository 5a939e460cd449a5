package com.galdara.itsg.bean;

/**
 * The plain {code, msg} answer.
 */
public class CommeBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
