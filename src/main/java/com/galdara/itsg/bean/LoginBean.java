/*
 * Mirrors the login response with a numeric code, a message, the logged-in user's fields and a
 * token result. Every field is read-only through getters.
 */
package com.galdara.itsg.bean;

/**
 * The login answer: the user and the IM token sit at the top level, not under data.
 */
public class LoginBean {

    /**
     * Compared by the caller; this class gives no meaning to any particular value.
     */
    private int code;
    private String msg;
    private UserPdBean userPd;
    private TokenResultBean tokenResult;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserPdBean getUserPd() {
        return userPd;
    }

    public TokenResultBean getTokenResult() {
        return tokenResult;
    }

    /**
     * The user record. stoken and appList are kept as raw strings, and appList is not split here.
     */
    public static class UserPdBean {

        private String appName;
        private int id;
        private String stoken;
        private String phone;
        private String appList;

        public String getAppName() {
            return appName;
        }

        public int getId() {
            return id;
        }

        public String getStoken() {
            return stoken;
        }

        public String getPhone() {
            return phone;
        }

        public String getAppList() {
            return appList;
        }
    }

    /**
     * Wraps a single token string.
     */
    public static class TokenResultBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
