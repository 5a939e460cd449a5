/*
 * Serializable bean holding one user's profile and account fields as plain values, with a getter
 * and setter for each field and no logic. The numeric fields center_id and id are primitive ints
 * that read 0 until set; every other field is a String that reads null until set. Accessor names
 * copy the field spelling underscore for underscore, such as getShiny_ip for shiny_ip. Renaming a
 * field therefore means renaming its pair of accessors too, to keep the property name unchanged.
 */
package com.galdara.itsg.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape; any field change
 * alters it, and older serialized forms no longer read back.
 */
public class UserBean implements Serializable {

    private String appName;
    private String dept;
    private String deptName;
    /**
     * appList is one String, not a collection; any splitting is left to callers.
     */
    private String appList;
    private String shiny_ip;
    private String sex;
    private String cityname;
    private String photo;
    private String sysuser;
    /**
     * isWadePlague is a String, not a boolean, so it holds whatever text the caller sets; no
     * conversion happens here.
     */
    private String isWadePlague;
    private String shiny_account;
    private int center_id;
    private String phone;
    private String name;
    private String shiny_password;
    private String rong_clound;
    private int id;
    private String shiny_port;
    private String typename;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getAppList() {
        return appList;
    }

    public void setAppList(String appList) {
        this.appList = appList;
    }

    public String getShiny_ip() {
        return shiny_ip;
    }

    public void setShiny_ip(String shiny_ip) {
        this.shiny_ip = shiny_ip;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSysuser() {
        return sysuser;
    }

    public void setSysuser(String sysuser) {
        this.sysuser = sysuser;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getIsWadePlague() {
        return isWadePlague;
    }

    public void setIsWadePlague(String isWadePlague) {
        this.isWadePlague = isWadePlague;
    }

    public String getShiny_account() {
        return shiny_account;
    }

    public void setShiny_account(String shiny_account) {
        this.shiny_account = shiny_account;
    }

    /**
     * Returns 0, not null, when center_id was never set.
     */
    public int getCenter_id() {
        return center_id;
    }

    public void setCenter_id(int center_id) {
        this.center_id = center_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShiny_password() {
        return shiny_password;
    }

    public void setShiny_password(String shiny_password) {
        this.shiny_password = shiny_password;
    }

    public String getRong_clound() {
        return rong_clound;
    }

    public void setRong_clound(String rong_clound) {
        this.rong_clound = rong_clound;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShiny_port() {
        return shiny_port;
    }

    public void setShiny_port(String shiny_port) {
        this.shiny_port = shiny_port;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
