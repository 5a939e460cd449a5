package com.galdara.itsg.bean;

public class GridEventHandleBean {

    private int id;
    private String typeName;
    private String occurTime;
    private String detail;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getDetail() {
        return detail;
    }
}
