/*
 * One member event update: an int id, a title, a creation time kept as text and a detail body, all
 * read through getters.
 */
package com.galdara.itsg.bean;

public class MemberEventUpdateBean {

    private int id;
    private String title;
    private String createTime;
    private String detail;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }
}
