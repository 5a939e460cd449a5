/*
 * Holds a category pair: the display name and the code that identifies it.
 */
package com.galdara.itsg.bean;

public class EventCategoryBean {

    private String categoryName;
    private String categoryCode;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
