/*
 * One peddler row from a query: identity number, name, sex, nation, birthday, domicile, address
 * and mobile, a numeric id, and the belonging grid id, lids and address. Every field has a getter
 * and none has a setter.
 */
package com.galdara.itsg.bean;

public class QueryPeddlerBean {

    private String identityNum;
    private String name;
    private String sex;
    private String nation;
    private String birthday;
    private String domicile;
    private String address;
    private String mobile;
    /**
     * The only numeric field; it reads 0 when unset.
     */
    private int id;
    /**
     * Kept as a String, while id above is an int, so the two can't be compared directly.
     */
    private String belongGridId;
    private String belongLids;
    private String belongAddress;

    public String getIdentityNum() {
        return identityNum;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDomicile() {
        return domicile;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public int getId() {
        return id;
    }

    public String getBelongGridId() {
        return belongGridId;
    }

    public String getBelongLids() {
        return belongLids;
    }

    public String getBelongAddress() {
        return belongAddress;
    }
}
