/*
 * Sets up the process-wide application object. It enables multidex before anything else runs and
 * stores itself in a static field that getInstance returns. In onCreate it starts the third-party
 * libraries in a fixed order, then location. initSdks runs the base library first, the analytics
 * step only while isUmengDisabled is false, then networking, the default refresh header and footer
 * factories, JPush, the RongCloud push settings and RongIM. The refresh factories and the vivo
 * lookup read the static instance, so they depend on onCreate having assigned it first.
 */
package com.galdara.itsg;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galdara.itsg.netconfig.RxHttpManager;
import com.galdara.itsg.utils.LocationUtils;
import com.galdara.itsg.utils.sdkinit.UMengInit;
import com.galdara.itsg.utils.sdkinit.XBasicLibInit;
import com.vivo.push.PushClient;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

public class MyApp extends Application {

    /**
     * Set once in onCreate; getInstance returns null until then.
     */
    private static MyApp instance;
    public static MyApp getInstance() { return instance; }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 开启分包模式
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initSdks so the refresh factories and the vivo registration lookup,
        // which both read instance, get a non-null context.
        instance = this;

        // 初始化各种三方sdk
        initSdks();
        // 初始化定位
        LocationUtils.initLocation(this);
    }

    /**
     * 初始化各种三方sdk
     */
    private void initSdks() {
        // 初始化基础库
        XBasicLibInit.init(this);
        if (!isUmengDisabled()) {
            UMengInit.init(this);
        }
        // 初始化网络框架
        RxHttpManager.init(this);
        // 初始化刷新框架
        configureRefreshLayouts();

        // 设置开启日志, 发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);

        // Turns on Huawei and vivo push and hands the settings to RongPushClient ahead of the
        // RongIM.init call below.
        PushConfig pushConfig = new PushConfig.Builder()
                .enableHWPush(true)
                .enableVivoPush(true)
                .build();
        RongPushClient.setPushConfig(pushConfig);

        // 初始化融云
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");
        Log.e("======vivo=====", PushClient.getInstance(instance).getRegId() + "====");
    }

    /**
     * 配置刷新控件
     */
    private void configureRefreshLayouts() {
        // Each call of this factory builds a fresh MaterialHeader with the three scheme colours
        // and stops the content from moving while the header is pulled.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableHeaderTranslationContent(false);
            MaterialHeader header = new MaterialHeader(instance);
            header.setColorSchemeResources(
                    R.color.color_red,
                    R.color.color_green,
                    R.color.color_blue
            );
            return header;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter classicsFooter = new ClassicsFooter(instance);
            classicsFooter.setTextSizeTitle(14);
            classicsFooter.setDrawableSize(16);
            return classicsFooter;
        });
    }

    /**
     * 是否禁用Umeng相关的调用
     */
    public static boolean isUmengDisabled() {
        // A constant false, so initSdks always calls UMengInit.init.
        return false;
    }

}
