/*
 * Detail of one part: its name, device number, pname and sname, creator name, address, contact
 * name and phone, plus a list of attachments that each hold one file URL. All fields are strings
 * or lists with getters only.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class PartDetailBean {

    private String name;
    private String deviceNumber;
    private String pname;
    private String sname;
    private String createUserName;
    private String address;
    private String contactName;
    private String contactPhone;
    /**
     * Has no initializer, so it is null rather than empty when nothing set it; check before
     * looping.
     */
    private List<AttListBean> attList;

    public String getName() {
        return name;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getPname() {
        return pname;
    }

    public String getSname() {
        return sname;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public List<AttListBean> getAttList() {
        return attList;
    }

    /**
     * Attachment entry; only the file URL is carried.
     */
    public static class AttListBean {

        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
