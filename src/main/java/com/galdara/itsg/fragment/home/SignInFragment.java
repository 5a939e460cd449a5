/*
 * Runs the clock-in and clock-out screen: a map centred on the device's location, a clock that
 * ticks every second, and one button whose label decides whether a tap signs in or signs out. The
 * schedule request returns the shift, the sign times already recorded and an optional area
 * polygon. The location callback and the schedule response can arrive in either order, and
 * whichever comes second computes inArea from the shared currentLatLng and polygonPoints. Signing
 * in uses the cached schedule, while signing out first fetches the schedule again and acts on that
 * answer; both successes post "updateSignInfo" on EventBus.
 */
package com.galdara.itsg.fragment.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.SchedulingInfoBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.LocationUtils;
import com.galdara.itsg.utils.TimeUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * @description: 签到签退界面
 */
@Page(name = "签到签退")
public class SignInFragment extends BaseFragment {


    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvSystemTime)
    TextView tvSystemTime;
    @BindView(R.id.tvAgainLocation)
    TextView tvAgainLocation;
    @BindView(R.id.llSignIn)
    LinearLayout llSignIn;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.tvSignOut)
    TextView tvSignOut;

    private MapView mapView;
    private AMap aMap;
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * Null until the first location fix; requestSchedule treats a null position as outside the
     * area.
     */
    private LatLng currentLatLng;
    /**
     * Replaced on each schedule answer that carries an area; while it is empty, location fixes
     * leave inArea unchanged.
     */
    private List<LatLng> polygonPoints = new ArrayList<>();
    private boolean inArea = false;//判断是否在区域内
    private IMessageLoader loader;
    /**
     * Set only by a schedule answer with code 0; sign-in refuses to run while it is null, and
     * doSignIn and doSignOut read its id and dates.
     */
    private SchedulingInfoBean.DataBean signInfo;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected void initViews() {
        mapView = (MapView) findViewById(R.id.mapView);
        // aMap lives as long as this fragment instance, so the map settings are applied only on
        // the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false); // 不显示缩放按钮
        }
        // Starts the self-repeating clock; onDestroy removes it.
        handler.post(clockRunnable);
        // Each fix stores the coordinates that the next schedule request sends as lat and lng.
        LocationUtils.requestLocation((AMapLocation location) -> {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            tvAgainLocation.setText(location.getAddress());

            currentLatLng = new LatLng(latitude, longitude);
            addMarker(currentLatLng);//添加标记
            // A fix that comes after the schedule tests the area the schedule gave.
            if (!polygonPoints.isEmpty()) {
                inArea = isInPolygon(aMap, polygonPoints, currentLatLng);
            }

        });
    }

    @Override
    protected void loadData() {
        // Passing true only refreshes the schedule, labels and area test and never signs out; the
        // lat and lng sent are still 0.0 if no fix has arrived yet.
        requestSchedule(true);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Writes the time as HH:mm:ss, for example 09:05:07, then posts itself again 1000 ms later, so
     * it repeats until onDestroy removes it.
     */
    private Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            tvSystemTime.setText(sdf.format(date));
            handler.postDelayed(this, 1000);// 间隔1000毫秒，1秒
        }

    };

    @OnClick(R.id.llSignIn)
    public void onViewClicked() {
        // The button label is the state: "签到打卡" signs in with the cached schedule, "签退打卡" fetches
        // the schedule again and signs out, and any other label, such as the one after signing
        // out, does nothing.
        switch (tvSign.getText().toString()) {
            case "签到打卡":
                if (signInfo == null) {
                    ToastUtils.toast("暂无排班信息");
                } else {
                    //在指定区域内才可以打卡
                    Log.e("sssss", inArea + "");
                    if (inArea) {
                        doSignIn();
                    } else {
                        ToastUtils.toast("不在打卡范围内");
                    }
                }
                break;
            case "签退打卡":
                // Sign-out is checked against a fresh schedule and area test rather than the
                // cached inArea.
                requestSchedule(false);
                break;
        }
    }

    /**
     * 添加标记
     */
    private void addMarker(LatLng latlng) {
        //显示定位标记
        MarkerOptions markerOption = new MarkerOptions().icon(
                BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .position(latlng)
                .draggable(true);
        // Each call adds another marker; markers from earlier fixes stay on the map.
        Marker marker = aMap.addMarker(markerOption);
        // Zooms to level 15 first, then centres, so the camera ends on latlng at that zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//地图的缩放
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng)); // 设置中心点
        marker.showInfoWindow(); //默认显示 marker 窗口
    }

    /**
     * 获取排班信息
     *
     * @param hideSignOut 为 false 时，在打卡范围内直接签退
     */
    private void requestSchedule(boolean hideSignOut) {
        // Sends the last stored coordinates and parses the raw response string with Gson.
        RxHttp.postForm(Url.workCheckInfo)
                .add("lat", latitude)
                .add("lng", longitude)
                .asString()
                .to(RxLife.to(this))
                .subscribe(response -> {
                    Gson gson = new Gson();
                    SchedulingInfoBean scheduleResult =
                            gson.fromJson(response, SchedulingInfoBean.class);
                    // Code 0 means success; any other code switches the button to the
                    // sign_oval_unclick background and shows the server message, leaving signInfo
                    // as it was.
                    if (scheduleResult.getCode() == 0) {
                        signInfo = scheduleResult.getData();
                        String signOn = signInfo.getSignOn();
                        String signOff = signInfo.getSignOff();
                        // A null time keeps the existing label text.
                        if (signOn != null) {
                            tvSignIn.setText("签到打卡：" + signOn);
                        }
                        if (signOff != null) {
                            tvSignOut.setText("签退打卡：" + signOff);
                        }
                        // Label choice: no sign-in yet gives the sign-in label, signed in but not
                        // out gives the sign-out label, and both recorded disables the button. For
                        // example, signOn "08:58" with an empty signOff gives "签退打卡".
                        if (TextUtils.isEmpty(signOn)) {
                            tvSign.setText("签到打卡");
                        } else if (TextUtils.isEmpty(signOff)) {
                            tvSign.setText("签退打卡");
                        } else {
                            tvSign.setText("签到打卡");
                            llSignIn.setBackgroundResource(R.mipmap.sign_oval_unclick);
                            llSignIn.setClickable(false);
                        }
                        List<List<String>> regionScope = signInfo.getRegionalScope();
                        if (regionScope.size() != 0) {
                            // Each schedule answer gives the whole area again.
                            polygonPoints.clear();
                            for (int i = 0; i < regionScope.size(); i++) {
                                // Each entry is [longitude, latitude] as strings, so index 1
                                // becomes the latitude: ["120.1", "30.2"] gives LatLng(30.2,
                                // 120.1).
                                polygonPoints.add(
                                        new LatLng(
                                                Double.parseDouble(regionScope.get(i).get(1)),
                                                Double.parseDouble(regionScope.get(i).get(0))
                                        )
                                );
                            }
                            // Without a fix yet the area is tested when the fix comes.
                            inArea = currentLatLng != null && isInPolygon(aMap, this.polygonPoints, currentLatLng);
                            Log.e("====", inArea + "");
                        } else {
                            // A schedule with no area allows signing anywhere; polygonPoints is
                            // left as it was.
                            inArea = true;
                        }
                        Log.e("sssss", inArea + "");

                        // hideSignOut is false only on the sign-out path from onViewClicked, where
                        // the area test just made decides whether to sign out.
                        if (!hideSignOut) {
                            if (inArea) {
                                doSignOut();
                            } else {
                                ToastUtils.toast("不在打卡范围内");
                            }
                        }

                    } else {
                        llSignIn.setBackgroundResource(R.mipmap.sign_oval_unclick);
                        ToastUtils.toast(scheduleResult.getMsg());
                    }
                }, throwable -> {
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    /**
     * 签到
     */
    private void doSignIn() {
        // Sends the cached schedule's id and startDate; signInfo must be non-null, which
        // onViewClicked checks before calling.
        RxHttp.postForm(Url.workSignOn)
                .add("id", signInfo.getId())
                .add("startDate", signInfo.getStartDate())
                .asString()
                .doOnSubscribe(disposable -> {
                    // The loader is created when the request is subscribed and dismissed in both
                    // callbacks.
                    loader = showLoading("正在签到");
                    loader.show();
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                    loader.dismiss();

                    // The response is read as JSON with an int "code" and, on failure, a "msg"
                    // string.
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // On code 0 the label switches so the next tap takes the sign-out path, the
                    // sign-in time is shown from the device clock, and any EventBus subscribers to
                    // "updateSignInfo" are notified.
                    if (code == 0) {
                        ToastUtils.toast("签到成功");
                        tvSign.setText("签退打卡");
                        tvSignIn.setText("签到打卡：" + TimeUtils.getCurrentTime());
                        EventBus.getDefault().post("updateSignInfo");
                    } else {
                        ToastUtils.toast(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    loader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    /**
     * 签退
     */
    private void doSignOut() {
        // Called only from requestSchedule after a fresh schedule answer, with that schedule's id
        // and endDate.
        RxHttp.postForm(Url.workSignOff)
                .add("id", signInfo.getId())
                .add("endDate", signInfo.getEndDate())
                .asString()
                .doOnSubscribe(disposable -> {
                    loader = showLoading("正在签退");
                    loader.show();
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                    loader.dismiss();

                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // Success ends the flow: the button is disabled, its new label matches no
                        // case in onViewClicked, and the clock text is hidden while its runnable
                        // keeps running until onDestroy.
                        llSignIn.setBackgroundResource(R.mipmap.sign_oval_unclick);
                        llSignIn.setClickable(false);
                        ToastUtils.toast("签退成功");
                        tvSign.setText("签退成功");
                        tvSystemTime.setVisibility(View.GONE);
                        tvSignOut.setText("签退打卡：" + TimeUtils.getCurrentTime());
                        EventBus.getDefault().post("updateSignInfo");
                    } else {
                        ToastUtils.toast(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    loader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    /**
     * 判断点是否在区域内
     */
    public static boolean isInPolygon(AMap aMap, List<LatLng> polygonPoints, LatLng currentLatLng) {
        // Tests containment by adding the polygon to the given map, so each call also draws
        // another outlined area on it; callers pass only a non-empty point list.
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : polygonPoints) {
            polygonOptions.add(latLng);
        }
        polygonOptions.visible(true);
        Polygon polygon = aMap.addPolygon(polygonOptions);
        //设置填充颜色
        polygon.setFillColor(Color.parseColor("#99FFFFFF"));
        //设置线条颜色
        polygon.setStrokeColor(ResUtils.getColor(R.color.color_299ee3));
        //设置线条宽度
        polygon.setStrokeWidth(1);
        return polygon.contains(currentLatLng);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mapView must already be set by initViews when this runs; the MapView gets each lifecycle
        // call forwarded, and onCreate receives the state that onSaveInstanceState stores below.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Removing the runnable stops the clock from posting itself again after the fragment is
        // destroyed.
        handler.removeCallbacks(clockRunnable);
    }
}
