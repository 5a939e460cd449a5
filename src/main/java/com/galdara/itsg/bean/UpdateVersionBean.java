/*
 * Describes an available app update: version code and name, download URL, force-update flag, APK
 * size and change notes. Every field is read-only through a getter.
 */
package com.galdara.itsg.bean;

public class UpdateVersionBean {

    /**
     * The only numeric field, so it can be compared directly; versionName is text.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    /**
     * A String, not a boolean, so its meaning rests on the text the caller checks for.
     */
    private String forceUpdate;
    /**
     * Text as received; no unit conversion is done here.
     */
    private String apkSize;
    private String modifyContent;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getModifyContent() {
        return modifyContent;
    }
}
