package com.galdara.itsg.bean;

/**
 * One home tile the user may use: its label and the id of its group (23 = events).
 */
public class AuthBean {

    private String name;
    private int parentId;

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }
}
