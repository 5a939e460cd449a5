/*
 * Shows a form for a work report and sends the report to the server with its attached images. The
 * form holds a time, an address, coordinates, text and images. initViews fills in the current time
 * and caps the image grid at 8. It also starts a location request that writes latitude, longitude
 * and the address text. The location icon opens LocationFragment, whose result comes back through
 * onPageResult. The image picker's result comes back through onActivityResult, which replaces
 * selectedMedia. The title bar action calls submitReport. submitReport checks the fields, builds
 * the file list and posts everything as one multipart form while a loader is shown.
 */
package com.galdara.itsg.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.ImageSelectGridAdapter;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.LocationUtils;
import com.galdara.itsg.utils.TimeUtils;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * @describe 日志上报界面
 *
 */
@Page(name = "日志上报")
public class DailyRecordReportingFragment extends BaseFragment implements ImageSelectGridAdapter.onAddPicClickListener, OnItemClickListener, TextWatcher {



    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivTimeSelect)
    ImageView ivTimeSelect;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.etReportCon)
    EditText etReportCon;
    @BindView(R.id.tvConNum)
    TextView tvConNum;
    @BindView(R.id.rvSelectImg)
    RecyclerView rvSelectImg;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;

    private ImageSelectGridAdapter adapter;
    /**
     * The adapter, the preview and the upload all read this one list. onActivityResult swaps in a
     * new list object, so every swap must be followed by adapter.setSelectList, or the grid keeps
     * showing the old images.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private TimePickerView timePicker;
    private IMessageLoader messageLoader;

    /**
     * These stay null until the location callback in initViews fires, and submitReport does not
     * wait for that callback. onPageResult changes only the address text, so these coordinates
     * always come from the device location.
     */
    private String longitude;
    private String latitude;


    @Override
    protected TitleBar createTitleBar() {
        // The bar height is 45 dp converted to pixels. The right-hand text action is what calls
        // submitReport.
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        titleBar.addAction(new TitleBar.TextAction("上报") {
            @Override
            public void performAction(View view) {
                submitReport();
            }
        });

        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_record_reporting;
    }


    @Override
    protected void initViews() {

        // The grid has 4 columns, so the maximum of 8 images fills at most two full rows.
        WidgetUtils.initGridRecyclerView(rvSelectImg, 4);
        rvSelectImg.setAdapter(adapter = new ImageSelectGridAdapter(getContext(), this));
        adapter.setSelectList(selectedMedia);

        adapter.setSelectMax(8);


        // This text is sent as happenTime unless the time picker later overwrites it.
        tvTime.setText(TimeUtils.getCurrentTime());


        // The callback runs asynchronously, after initViews has returned.
        LocationUtils.requestLocation(location -> {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            tvAddress.setText(location.getAddress());
        });


    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener(this);
        etReportCon.addTextChangedListener(this);
    }

    @OnClick({R.id.ivLocation, R.id.ivTimeSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLocation:
                PageOption pageOption = PageOption.to(LocationFragment.class);
                // Request code 100 must match the check in onPageResult, or the chosen address is
                // ignored.
                pageOption.setRequestCode(100);
                pageOption.open(this);
                break;

            case R.id.ivTimeSelect:
                showTimePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 提交日志上报
     */
    private void submitReport() {

        // The check passes if either field has text. Both are later joined into one site value.
        if (TextUtils.isEmpty(tvAddress.getText().toString()) && TextUtils.isEmpty(etDetailAddress.getText().toString())) {
            ToastUtils.toast("请重新选择地址或手动输入地址");
            return;
        }

        if (TextUtils.isEmpty(etReportCon.getText().toString())) {
            ToastUtils.toast("请输入上报内容");
            return;
        }

        if (selectedMedia.size() == 0) {
            ToastUtils.toast("请选择附件");
            return;
        }

        // Each upload uses the compressed copy's path, so the selected media are expected to carry
        // a compressed file.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            fileList.add(new File(selectedMedia.get(i).getCompressPath()));
        }

        // The site field is the address text followed directly by the detail text, with no
        // separator. For example, "A" and "B" are sent as "AB".
        RxHttp.postForm(Url.logReport)
                .add("remark", etReportCon.getText().toString())
                .add("site", tvAddress.getText().toString() + etDetailAddress.getText())
                .add("lng", longitude)
                .add("lat", latitude)
                .add("happenTime", tvTime.getText().toString())
                .addFiles("images", fileList)
                .asString()
                .doOnSubscribe(disposable -> {
                    // The loader is created when the request subscribes, so it exists before
                    // either callback dismisses it.
                    messageLoader = showLoading("上报中");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                    messageLoader.dismiss();
                    // The response is read as raw JSON, with a "code" field and an optional "msg"
                    // field.
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 shows the success toast. Any other code shows the server's
                    // message.
                    if (code == 0) {
                        ToastUtils.toast("上报成功");
                        popToBack();
                    } else {
                        ToastUtils.toast(jsonObject.optString("msg"));
                    }
                }, throwable -> {
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });


    }


    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        // The picker is built on the first tap and reused on later taps.
        if (timePicker == null) {
            // A confirmed date replaces the time text using DateUtils' yyyyMMddHHmmss pattern.
            TimePickerBuilder builder = new TimePickerBuilder(rootView.getContext(),
                    (date, v) -> tvTime.setText(DateUtils.date2String(date, DateUtils.yyyyMMddHHmmss.get())));
            // The change listener only logs each date as the wheels move.
            builder.setTimeSelectChangeListener(date -> Logger.e("" + String.valueOf(date)));
            builder.setTitleText("日期选择");
            timePicker = builder.build();
        }
        timePicker.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter only displays the length; it does not limit it. For example, 37 characters
        // shows "37 / 200".
        int length = s.length();
        tvConNum.setText(length + " / 200");
    }

    @Override
    public void onAddPicClick() {
        PictureSelectionModel model = Utils.getPictureSelector(this);
        // The current selection is passed in, so the picker opens with those items already chosen
        // and returns the full new set.
        model.selectionData(selectedMedia);
        // The request code must match the check in onActivityResult.
        model.forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    public void onItemClick(View v, int position) {
        // Opens a full-screen preview starting at the tapped image.
        PictureSelector.create(this)
                .themeStyle(R.style.PicturePickerStyle_White)
                .openExternalPreview(position, selectedMedia);

    }

    @Override
    public void onPageResult(int requestCode, int resultCode, Intent data) {
        super.onPageResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Bundle bundle = data.getExtras();
            // An empty or missing "back_data" leaves the previous address in place.
            if (!TextUtils.isEmpty(bundle.getString("back_data"))) {
                tvAddress.setText(bundle.getString("back_data"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择器回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // The adapter still holds the old list object, so it must get the new one before
                // it is notified.
                adapter.setSelectList(selectedMedia);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
