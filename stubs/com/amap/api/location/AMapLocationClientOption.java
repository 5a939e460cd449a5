// Stand-in for AMap's location options: keeps the settings the client reads (interval, once, address).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }
    public enum AMapLocationProtocol { HTTP, HTTPS }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;
    boolean needAddress = true;
    boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { this.mode = mode; return this; }
    /**
     * Unlike AMap, this setter and setHttpTimeOut, setOnceLocationLatest, setLocationProtocol,
     * setSensorEnable, setWifiScan and setLocationCacheEnable ignore their argument, and the
     * client never reads mode.
     */
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) { return this; }
    public AMapLocationClientOption setHttpTimeOut(long timeout) { return this; }
    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { this.needAddress = needAddress; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { this.onceLocation = once; return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { return this; }
    public static void setLocationProtocol(AMapLocationProtocol protocol) { }
    public AMapLocationClientOption setSensorEnable(boolean enable) { return this; }
    public AMapLocationClientOption setWifiScan(boolean scan) { return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) { return this; }
}
