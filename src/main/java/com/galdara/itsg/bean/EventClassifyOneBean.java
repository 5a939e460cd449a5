package com.galdara.itsg.bean;

/**
 * select is a local flag for the list, not sent by the server.
 */
public class EventClassifyOneBean {

    private String categoryName;
    private String categoryCode;
    private boolean select;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
