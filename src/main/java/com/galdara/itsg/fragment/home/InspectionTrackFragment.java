/*
 * Shows one patrol member's work route for a chosen day on an AMap map. teamUserId comes from the
 * arguments set by newInstance, and the date starts as today. loadTrack posts both to the
 * workRoute endpoint. The reply's region points are drawn as a filled polygon that the camera fits
 * to, and the trajectory as a polyline with start and end markers. A TimeSelectBean event with a
 * non-empty time changes the date and loads again. The fragment forwards its lifecycle calls to
 * the MapView, as the AMap SDK needs.
 */
package com.galdara.itsg.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.InspectionTrackBean;
import com.galdara.itsg.bean.TimeSelectBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.TimeUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * @desc 查看历史轨迹
 */
@Page(anim = CoreAnim.none)
public class InspectionTrackFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the team user id.
     */
    private static final String ARG_PARAM1 = "teamUserId";

    private MapView mapView;

    /**
     * Stays 0 when the fragment was made without arguments.
     */
    private int teamUserId;

    private AMap aMap;

    /**
     * A date string in yyyy-MM-dd form, sent as createDay.
     */
    private String selectedDate;

    /**
     * Replaced on each load; the success and error callbacks dismiss whichever loader the latest
     * subscription showed.
     */
    private IMessageLoader messageLoader;

    /**
     * Use this rather than the bare constructor, so initView can read teamUserId from the
     * arguments.
     */
    public static InspectionTrackFragment newInstance(int teamUserId) {
        InspectionTrackFragment fragment = new InspectionTrackFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, teamUserId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspection_track;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            teamUserId = getArguments().getInt(ARG_PARAM1);
        }
        mapView = (MapView) this.findViewById(R.id.mapView);
        // Each new MapView's map is fetched and zoomed to level 12; a view made again gets its own.
        if (aMap == null || aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        }
        // The first request uses today's date.
        selectedDate = TimeUtils.getNowString(TimeUtils.getDateFormat("yyyy-MM-dd"));
    }

    @Override
    protected void addListeners() {
        // The first track load starts once the views are set up, because the reply draws on aMap.
        loadTrack(selectedDate);
    }

    /**
     * RxLife.to(this) ties the request to the fragment's lifecycle, so a reply that arrives after
     * the fragment is gone is not delivered to these callbacks.
     */
    private void loadTrack(String createDay){
        RxHttp.postForm(Url.workRoute)
                .add("teamUserId", teamUserId)
                .add("createDay", createDay)
                .asResponse(InspectionTrackBean.class)
                .doOnSubscribe(disposable -> {
                    messageLoader = showLoading("正在签退");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(inspectionTrackBean -> {
                    messageLoader.dismiss();

                    List<List<String>> regionalScope = inspectionTrackBean.getRegionalScope();
                    List<List<String>> trajectory = inspectionTrackBean.getTrajectory();
                    // The day drawn before goes, so only this day's track shows.
                    aMap.clear();

                    // 坐标格式为 [经度, 纬度]
                    List<LatLng> regionalDatas = new ArrayList<>();
                    for (List<String> regionalData : regionalScope) {
                        // The latitude comes from index 1 and the longitude from index 0:
                        // ["116.40", "39.90"] gives LatLng(39.90, 116.40). A string that is not a
                        // number throws inside the callback.
                        regionalDatas.add(new LatLng(Double.parseDouble(regionalData.get(1)), Double.parseDouble(regionalData.get(0))));
                    }
                    drawRegionalScope(aMap, regionalDatas);

                    List<LatLng> personTrackList = new ArrayList<>();
                    // The first point gets the start icon and the last point the end icon. With
                    // one point both markers sit on it, and with none no marker is added.
                    for (int i = 0; i< trajectory.size(); i++) {
                        if (i == 0) {
                            aMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.mipmap.ic_start_point))
                                    .position(new LatLng(Double.parseDouble(trajectory.get(0).get(1)), Double.parseDouble(trajectory.get(0).get(0)))));
                        }
                        if (i == trajectory.size() - 1) {
                            aMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.mipmap.ic_end_point))
                                    .position(new LatLng(Double.parseDouble(trajectory.get(trajectory.size() - 1).get(1)), Double.parseDouble(trajectory.get(trajectory.size() - 1).get(0)))));
                        }
                        personTrackList.add(new LatLng(Double.parseDouble(trajectory.get(i).get(1)), Double.parseDouble(trajectory.get(i).get(0))));
                    }
                    // The polyline is drawn after the markers and the region, so it goes on top of
                    // what was just added.
                    drawPersonTrack(personTrackList);
                }, throwable -> {
                    messageLoader.dismiss();
                    // Shows the failure's message as a toast, with nothing drawn and the earlier
                    // map left as it was.
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    /**
     * @desc 绘制电子围栏区域
     */
    private void drawRegionalScope(AMap aMap, List<LatLng> polylinelatLngList){
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng coord : polylinelatLngList) {
            polygonOptions.add(coord);
        }
        polygonOptions.visible(true);
        Polygon polygon = aMap.addPolygon(polygonOptions);
        // #99299ee3 is ARGB with alpha 0x99 (153 of 255, about 60% opaque), so the map stays
        // visible under the fill and the outline.
        polygon.setFillColor(Color.parseColor("#99299ee3"));
        polygon.setStrokeColor(Color.parseColor("#99299ee3"));
        polygon.setStrokeWidth(1);

        // The camera is fitted to the region points only, not to the trajectory; with none it
        // stays where it is.
        if (polylinelatLngList.isEmpty()) {
            return;
        }
        // The bounds take in every region point; the second argument of newLatLngBounds is the
        // padding, in pixels, kept around them.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i=0;i < polylinelatLngList.size(); i++) {
            builder.include(polylinelatLngList.get(i));
        }
        this.aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        this.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
    }

    /**绘制巡逻人员轨迹
     *
     * */
    private void drawPersonTrack(List<LatLng> personTrackList){
        // A width of 5 in the theme colour. With an empty list, no line shows.
        aMap.addPolyline(new PolylineOptions()
                .addAll(personTrackList)
                .width(5)
                .color(ResUtils.getColor(R.color.app_color_theme_5)));
    }

    /**
     * Runs on the main thread, so aMap and the loader are touched from there. An empty selectTime
     * is ignored and the current day stays drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(TimeSelectBean event){
        if (!TextUtils.isEmpty(event.getSelectTime())) {
            selectedDate = event.getSelectTime();
            loadTrack(selectedDate);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The MapView needs the saved state from this call to restore its map.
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
        // Frees the MapView's map resources together with the fragment.
        mapView.onDestroy();
    }
}
