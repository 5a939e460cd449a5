/*
 * Holds a person's basic details (name, mobile, city name and address), exposed through getters
 * with no setters.
 */
package com.galdara.itsg.bean;

public class BasicInfoBean {

    private String name;
    private String mobile;
    private String cityName;
    private String address;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }
}
