/*
 * A search-and-pick screen for a place on an AMap map. onCreateView inflates the layout and wires
 * the views, then requests the device location, which sets the coordinates and puts a marker
 * there. Pressing Enter in the search field runs a POI search within 2000 m of those coordinates.
 * The results show in a popup list, and picking one moves the coordinates and the marker to it.
 * The confirm button returns the search text and the coordinates as a fragment result, and only
 * does so once a search has found something.
 */
package com.galdara.itsg.fragment.home;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.PoiItemAdapter;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.utils.LocationUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.PopupLayer;

/**
 * Registered as the search field's key listener and as the POI search callback, so Enter and
 * search results both come back to this class.
 */
@Page(name = "定位")
public class LocationFragment extends BaseFragment implements View.OnKeyListener, PoiSearch.OnPoiSearchListener {

    private MapView mapView;

    private AMap aMap;
    private View rootView;
    private LinearLayout belowLayout;
    /**
     * Both stay 0 until the location callback or a picked POI sets them. A search before that is
     * centred on (0, 0).
     */
    private double longitude, latitude;
    /**
     * Null until the first successful search, and then the result list of the latest one, even if
     * that list is empty.
     */
    private ArrayList<PoiItem> poiItems;
    private EditText searchEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location;
    }

    /**
     * The view is built here, not through initView, because the map must get savedInstanceState in
     * MapView.onCreate.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_location, container, false);

        initViews(savedInstanceState);

        return rootView;
    }

    private void initViews(Bundle savedInstanceState) {

        ImageView ivGoBack = rootView.findViewById(R.id.ivGoBack);
        TextView tvSure = rootView.findViewById(R.id.tvSure);

        belowLayout = rootView.findViewById(R.id.llBelow);

        mapView = rootView.findViewById(R.id.mapView);

        searchEditText = rootView.findViewById(R.id.etSearchPoi);

        searchEditText.setOnKeyListener(this);

        // 创建地图
        mapView.onCreate(savedInstanceState);

        View statusBar = rootView.findViewById(R.id.statusBar);

        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Gives the placeholder view the system status bar's height, so the content starts below
        // it.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(layoutParams);

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        ivGoBack.setOnClickListener(view -> popToBack());


        // Returns three strings under back_data, latitude and longitude, for example "Station",
        // "39.9" and "116.4". The coordinates are the latest picked POI or the device location,
        // whatever text the field holds.
        tvSure.setOnClickListener(view -> {

            if (!TextUtils.isEmpty(searchEditText.getText().toString())) {

                // Accepted only once the last search returned at least one POI; otherwise a toast
                // asks the user to try again.
                if (poiItems != null && poiItems.size() != 0) {

                    Intent intent = new Intent();
                    intent.putExtra("back_data", searchEditText.getText().toString());
                    intent.putExtra("latitude", String.valueOf(latitude));
                    intent.putExtra("longitude", String.valueOf(longitude));
                    setFragmentResult(Activity.RESULT_OK, intent);
                    popToBack();
                } else
                    ToastUtils.toast("检索内容有误，请重新输入");
            } else
                ToastUtils.toast("请输入要检索的内容");

        });

        // Sets the coordinates from the device location, then marks them on the map.
        LocationUtils.requestLocation(aMapLocation ->  {

            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();

            LatLng latLng = new LatLng(latitude, longitude);

            showLocationMarker(latLng);
        });
    }

    /**
     * Each call adds a new marker and does not remove old ones; the POI pick clears the map first.
     * The marker can be dragged, but that does not change latitude or longitude.
     */
    private void showLocationMarker(LatLng latLng) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        markerOption.position(latLng);
        markerOption.draggable(true);
        Marker marker = aMap.addMarker(markerOption);
        // Zooms to level 17 first, then moves the centre to the point, so it ends up at that zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        marker.showInfoWindow();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        // Only the Enter key's down event searches, so one press starts one search and not two.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(searchEditText.getText())) {
                searchPoi();
            }
            else
                ToastUtils.toast("请输入搜索内容");
        }

        // Returning false lets the EditText also handle the key.
        return false;
    }

    private void searchPoi() {

        // Empty category and city strings leave the query to the text and the bound below; page 0
        // with 10 results per page.
        PoiSearch.Query query = new PoiSearch.Query(searchEditText.getText().toString(), "", "");
        query.setPageSize(10);
        query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        // 以当前位置为中心，2000 米范围内检索
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 2000, true);
        poiSearch.setBound(searchBound);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {

        // 1000 is AMap's success code. Any other code is dropped with no message and poiItems
        // stays as it was.
        if (resultCode == 1000) {
            // Kept even when empty, so the confirm button then refuses to return a result.
            poiItems = poiResult.getPois();
            if (poiItems.size() != 0)
                showPoiList(poiItems);
            else
                ToastUtils.toast("附近没有找到您搜索的内容");
        }
    }

    private void showPoiList(List<PoiItem> poiItems) {

        // Anchored to belowLayout: shown centred below it, closed by a touch outside, with the
        // background dimmed.
        PopupLayer popupLayer = AnyLayer.popup(belowLayout);
        popupLayer.align(Align.Direction.VERTICAL, Align.Horizontal.CENTER, Align.Vertical.BELOW, true);
        popupLayer.cancelableOnTouchOutside(true);
        popupLayer.backgroundDimDefault();
        popupLayer.contentView(R.layout.layout_poi_item);
        popupLayer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(@NonNull View target) {
                return AnimatorHelper.createTopInAnim(target);
            }

            @Override
            public Animator createOutAnimator(@NonNull View target) {
                return AnimatorHelper.createTopOutAnim(target);
            }
        });
        // Runs when the popup's content is created and fills its list with this search's POIs.
        popupLayer.onInitialize(internalLayer -> {
            RecyclerView recyclerView = internalLayer.getView(R.id.rvPoiItem);
            WidgetUtils.initRecyclerView(recyclerView, 0);
            PoiItemAdapter poiItemAdapter = new PoiItemAdapter();
            poiItemAdapter.setList(poiItems);
            recyclerView.setAdapter(poiItemAdapter);
            poiItemAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

                // Picking a POI puts its title in the field, clears the map, moves the coordinates
                // and the marker to it, and closes the popup.
                PoiItem poiItem = (PoiItem) baseQuickAdapter.getItem(i);
                searchEditText.setText(poiItem.getTitle());
                aMap.clear();
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                longitude = latLonPoint.getLongitude();
                latitude = latLonPoint.getLatitude();
                showLocationMarker(new LatLng(latitude, longitude));
                internalLayer.dismiss();
            });
        });
        popupLayer.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the MapView, as the AMap SDK needs; onPause and onSaveInstanceState
        // below do the same for their events.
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
        // 销毁地图
        mapView.onDestroy();
    }
}
