/*
 * Main screen after login. It builds bottom tabs from resource arrays and pairs indices 0 to 3
 * with the home, data-centre, video and mine fragments. onCreate then starts location, connects
 * RongIM with the stored token, checks battery optimisation, asks the server for a newer version,
 * may prompt for a password change and starts the location service. Tab 1 is gated by the stored
 * app_list, and a refused selection snaps the bar back to currentTab. Back presses go through a
 * two-press exit, and onDestroy releases the location client that onCreate sets up.
 */
package com.galdara.itsg.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.aries.ui.view.tab.CommonTabLayout;
import com.aries.ui.view.tab.listener.CustomTabEntity;
import com.aries.ui.view.tab.listener.OnTabSelectListener;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.TabEntity;
import com.galdara.itsg.bean.UpdateVersionBean;
import com.galdara.itsg.core.BaseActivity;
import com.galdara.itsg.fragment.datacenter.DataCenterFragment;
import com.galdara.itsg.fragment.home.ChangePasswordFragment;
import com.galdara.itsg.fragment.home.HomeFragment;
import com.galdara.itsg.fragment.mine.MineFragment;
import com.galdara.itsg.fragment.snowvideo.SnowVideoFragment;
import com.galdara.itsg.listener.LocationService;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.BatteryUtils;
import com.galdara.itsg.utils.LocationUtils;
import com.galdara.itsg.utils.SPUtils;
import com.galdara.itsg.utils.Utils;
import com.galdara.itsg.utils.XToastUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.resource.ResUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

import rxhttp.RxHttp;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity implements ClickUtils.OnClick2ExitListener,
        OnTabSelectListener, OnButtonClickListener {

    /**
     * Set by MainActivity_ViewBinding from tabLayout_commonFastLib and set back to null by its
     * unbind.
     */
    @BindView(R.id.tabLayout_commonFastLib)
    CommonTabLayout mTabLayout;

    /**
     * Parallel lists filled once in initTabs: entry i of tabEntities is the tab for entry i of
     * fragments.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Last selected position other than 1. onTabSelect moves the bar back here when tab 1 is
     * refused, and it starts at 0 to match setCurrentTab(0) in initTabs.
     */
    private int currentTab = 0;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A main activity made again after onDestroy needs a location client again.
        LocationUtils.initLocation(getApplicationContext());

        // Tabs are built before the listener is attached at the setOnTabSelectListener call, so
        // the initial setCurrentTab(0) inside initTabs does not reach onTabSelect.
        initTabs();

        // The token saved under ryToken; connectRongIM compares the value stored later against
        // this one before it retries.
        connectRongIM(SPUtils.getDefault().getString("ryToken"));

        BatteryUtils.checkBatteryOptimization(this);

        mTabLayout.setOnTabSelectListener(this);

        checkAppUpdate();

        showChangePasswordDialog();

        startLocationService();
        /**
         *设置连接状态监听器
         */
        RongIM.setConnectionStatusListener(connectionStatus -> {
            //响应连接状态变化
            switch (connectionStatus){
                // Only CONNECTED does more than log: it also calls RongCallKit.onViewCreated.
                case CONNECTED://连接成功。
                    Log.e("test", "连接成功");
                    RongCallKit.onViewCreated();
                    break;
                case UNCONNECTED://断开连接。
                    Log.e("test", "断开连接");
                    break;
                case CONNECTING://连接中。
                    Log.e("test", "连接中");
                    break;
                case NETWORK_UNAVAILABLE://网络不可用。
                    Log.e("test", "网络不可用");
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 启动定位后台服务
     */
    private void startLocationService() {
        // From Android O the platform requires startForegroundService to start a service from the
        // background, and the service must then call startForeground soon after.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), LocationService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }).start();
    }

    @Override
    public void onTabSelect(int position) {
        // Position 1 holds DataCenterFragment. It is allowed only if app_list contains "sjzx": for
        // example "abc,sjzx" passes, while the "" default used when the key is missing fails and
        // triggers the snap-back and the toast.
        if(position == 1){
            if (!SPUtils.getDefault().getString("app_list", "").contains("sjzx")) {
                mTabLayout.setCurrentTab(currentTab);
                ToastUtils.toast("无查看权限，如需查看请联系管理员！");
            }
        }else {
            // An allowed visit to tab 1 leaves currentTab unchanged, so a later refusal returns to
            // the last tab other than 1.
            currentTab = position;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTabs() {
        // Title i, selected icon i and unselected icon i are read by the same index, so the two
        // icon arrays must line up with the titles; an entry with no resource id yields 0.
        String[] titles = ResUtils.getStringArray(R.array.arrays_tab_main);
        TypedArray ta_normal = getResources().obtainTypedArray(R.array.arrays_tab_icon_unselectd);
        TypedArray ta_press = getResources().obtainTypedArray(R.array.arrays_tab_icon_selectd);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], ta_press.getResourceId(i, 0), ta_normal.getResourceId(i, 0)));
            // Only indices 0 to 3 get a fragment, so a title beyond index 3 would add a tab with
            // no matching fragment.
            switch (i) {
                case 0:
                    fragments.add(HomeFragment.newInstance());
                    break;
                case 1:
                    fragments.add(DataCenterFragment.newInstance());
                    break;
                case 2:
                    fragments.add(SnowVideoFragment.newInstance());
                    break;
                case 3:
                    fragments.add(MineFragment.newInstance());
                    break;
            }
        }
        // Recycled once the ids are copied into the TabEntity objects, as the platform requires
        // after a TypedArray is used.
        ta_normal.recycle();
        ta_press.recycle();
        // Hands both lists to the tab bar, which swaps the matching fragment into
        // fLayout_containerFastMain as tabs change.
        mTabLayout.setTabData(tabEntities, this, R.id.fLayout_containerFastMain, fragments);
        mTabLayout.setCurrentTab(0);
    }

    /**
     * 融云连接
     *
     * @param token 融云token
     */
    public void connectRongIM(String token) {
        // onSuccess only logs the user id. onError may call this method again with a newer token,
        // so one call can lead to a chain of attempts.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.e("ssssssss", userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                Log.e("======", e + "");
                // Only a token error retries, and only when a different token has been stored
                // meanwhile; the refused token is not tried again.
                String storedToken = SPUtils.getDefault().getString("ryToken");
                // Example: a connect with token A fails with RC_CONN_TOKEN_INCORRECT; if ryToken
                // now holds B it retries with B, and if it still holds A it stops.
                if(e == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT && !storedToken.equals(token)){
                    connectRongIM(storedToken);
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    /**
     * 升级管理
     */
    private void checkAppUpdate() {
        // Posts type "shehuizhili" to the version URL. RxLife ties the request to this activity's
        // lifecycle, so the callbacks are dropped once the activity is destroyed; any error is
        // shown as a toast.
        RxHttp.postForm(Url.appVersion)
                .add("type", "shehuizhili")
                .asResponse(UpdateVersionBean.class)
                .to(RxLife.to(this))
                .subscribe(bean->{
                    String appDownloadUrl = bean.getDownloadUrl();
                    String isForceUpdate = bean.getForceUpdate();
                    // Updates only when the server's versionCode is greater than the installed
                    // one; for example, installed 12 with server 13 downloads, while server 12
                    // does nothing.
                    if(AppUtils.getAppVersionCode() < bean.getVersionCode()){
                        UpdateConfiguration configuration = new UpdateConfiguration();
                        configuration.setEnableLog(true);
                        configuration.setJumpInstallPage(true);
                        configuration.setDialogButtonColor(ResUtils.getColor(R.color.color_2574d9));
                        configuration.setDialogButtonTextColor(Color.WHITE);
                        configuration.setShowBgdToast(true);
                        configuration.setShowNotification(false); //去掉通知栏
                        // Only the exact string "1" forces the upgrade; any other value, such as
                        // "0", leaves it optional.
                        configuration.setForcedUpgrade(isForceUpdate.equals("1") ? true : false);//判断是否强制更新
                        // Clicks on the update dialog's buttons come to onButtonClick, which does
                        // nothing.
                        configuration = configuration.setButtonClickListener(this);

                        // The APK name is fixed, and every other APK detail comes from the server
                        // reply; download() then runs the update flow with the configuration built
                        // above.
                        DownloadManager manager = DownloadManager.getInstance(this);
                        manager.setApkName("SocialManager.apk");
                        manager.setApkUrl(appDownloadUrl);
                        manager.setSmallIcon(R.mipmap.ic_launcher);
                        manager.setShowNewerToast(true);
                        manager.setConfiguration(configuration);
                        manager.setApkVersionCode(bean.getVersionCode());
                        manager.setApkVersionName(bean.getVersionName());
                        manager.setApkSize(bean.getApkSize());
                        manager.setApkDescription(bean.getModifyContent());
                        manager.download();
                    }
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * 按钮监听
     */
    @Override
    public void onButtonClick(int which) {
    }

    /**
     * 展示修改密码的弹窗
     */
    private void showChangePasswordDialog() {
        // The prompt appears while the stored password hash is that of the initial "111111" and
        // isFirstStart is not yet true. Both buttons set isFirstStart, so it shows once.
        if (SPUtils.getDefault().getString("password").equals(Utils.sha256("111111")) && !SPUtils.getDefault().getBoolean("isFirstStart")) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.iconRes(R.drawable.change_password_icon);
            // Not cancelable, so the dialog closes only through one of its two buttons, and both
            // of them mark the prompt as shown.
            builder.cancelable(false);
            builder.title("修改初始密码");
            builder.content("1、初始密码过于简单，存在安全隐患\n2、建议修改字母和数字组合的密码");
            builder.positiveText("修改");
            builder.onPositive((dialog, which) -> {
                // Opens the change-password page with keyForgetPassword set to "1", then records
                // isFirstStart so the prompt does not appear again.
                openPage(ChangePasswordFragment.class, "keyForgetPassword", "1");
                SPUtils.getDefault().putBooleanNow("isFirstStart", true);
            });
            builder.negativeText("取消");
            builder.negativeColor(ResUtils.getColor(R.color.color_999999));
            builder.onNegative((dialog, which) -> {
                SPUtils.getDefault().putBooleanNow("isFirstStart", true);
            });
            builder.show();
        }
    }

    /**
     * 双击退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to ClickUtils with 2000 and this listener, which answers through onRetry
        // and onExit below. Only the back key is consumed here; other keys go on as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            ClickUtils.exitBy2Click(2000, this);
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 点击一次弹窗
     */
    @Override
    public void onRetry() {
        // Called by ClickUtils on a back press that does not follow another one within the 2000 ms
        // window.
        XToastUtils.toast("再按一次退出程序");
    }

    /**
     * 点击两次退出应用
     */
    @Override
    public void onExit() {
        // Called by ClickUtils when a second back press comes within 2000 ms of the first.
        XUtil.exitApp();
    }

    /**
     * 当前界面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the location client; the next onCreate sets up a new one.
        LocationUtils.destroyLocation();
    }
}
