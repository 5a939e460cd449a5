package com.galdara.itsg.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * @describe 高德定位帮助类
 */
public class LocationUtils {

    /**
     * One client at a time: MyApp sets up the first and each main screen a new one. initLocation
     * must run first, or startLocation returns without doing anything.
     */
    private static AMapLocationClient client;

    public static AMapLocationClientOption clientOption = null;

    public static AMapLocation lastLocation = null;

    /**
     * 设置定位参数
     *
     * @param context 上下文
     */
    public static void initLocation(Context context) {
        client = new AMapLocationClient(context);
        clientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否优先返回GPS定位结果
        clientOption.setGpsFirst(false);
        // 设置网络请求超时时间
        clientOption.setHttpTimeOut(30000);
        //可选，设置定位间隔
        clientOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息
        clientOption.setNeedAddress(true);
        //可选，设置是否单次定位
        clientOption.setOnceLocation(false);
        //可选，设置是否等待设备wifi刷新
        clientOption.setOnceLocationLatest(false);
        // The protocol is set through a static call, so it applies to every client, not just this
        // option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //可选， 设置网络请求的协议
        clientOption.setSensorEnable(false);//可选，设置是否使用传感器
        clientOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        clientOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        //初始设置
        client.setLocationOption(clientOption);
    }

    public static void requestLocation(final MyLocationListener listener) {
        // A cached fix is returned at once. requestLocation never refreshes it once one has
        // arrived.
        if (lastLocation == null) {
            startLocation(listener);
        } else {
            listener.onLocated(lastLocation);
        }
    }

    public static void startLocation(final MyLocationListener listener) {
        if (client == null) {
            return;
        }
        //设置定位监听
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Location stops after the first good fix (error code 0) and this listener leaves
                // the client (which keeps every listener set on it), so each call yields one fix.
                // The fix is cached for requestLocation.
                if (location != null && location.getErrorCode() == 0) {
                    client.stopLocation();
                    client.unRegisterLocationListener(this);
                    lastLocation = location;
                    listener.onLocated(location);
                } else {
                    // A null or failed result does not stop the client, so further updates may still
                    // arrive.
                    ToastUtils.toast("定位失败，请重新选择或手动输入");
                }
            }
        });
        client.startLocation();
    }

    /**
     * 销毁定位
     */
    public static void destroyLocation() {
        //销毁定位客户端
        client.onDestroy();
    }

    public interface MyLocationListener {
        void onLocated(AMapLocation location);
    }
}
