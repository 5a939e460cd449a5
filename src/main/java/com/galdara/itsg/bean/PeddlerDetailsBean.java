/*
 * One class carries the fields of both list items, so each item maps to this type and leaves the
 * other item's fields at their defaults. Every field is a String except license, and all are read
 * through getters only.
 */
package com.galdara.itsg.bean;

/**
 * The detail answer is a list: the first item holds the person, the second the stall.
 */
public class PeddlerDetailsBean {

    private String residentImage;
    private String identityType;
    private String identityNum;
    private String name;
    private String mobile;
    private String birthday;
    private String sex;
    private String nation;
    private String address;
    private String domicile;
    private String stallage;
    private String manage;
    /**
     * An int, so an unset value reads as 0 and can't be told apart from an explicit 0.
     */
    private int license;
    /**
     * Free text, passed through unchanged.
     */
    private String remark;

    public String getResidentImage() {
        return residentImage;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getAddress() {
        return address;
    }

    public String getDomicile() {
        return domicile;
    }

    public String getStallage() {
        return stallage;
    }

    public String getManage() {
        return manage;
    }

    public int getLicense() {
        return license;
    }

    public String getRemark() {
        return remark;
    }
}
