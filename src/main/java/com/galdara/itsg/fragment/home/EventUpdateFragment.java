/*
 * Collects an event report (title, category, type, level, time, address with coordinates,
 * description, witness, phone and up to 8 images) and posts it to the server as a multipart form.
 * Category, type and level each come from a server list shown in a popup. Each pick shows the
 * label and stores a matching code field. The type list is requested with the category code, so a
 * category must be picked first. The address and coordinates are filled by a location callback or
 * by the map page's result, and images arrive through onActivityResult. The title-bar action runs
 * submitReport, which checks every required field before sending.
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
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.galdara.itsg.bean.EventCategoryBean;
import com.galdara.itsg.bean.EventLevelBean;
import com.galdara.itsg.bean.EventTypeBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.LocationUtils;
import com.galdara.itsg.utils.TimeUtils;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;
import rxhttp.RxHttpNoBodyParam;

/**
 * 事件上报
 */
@Page(name = "事件上报")
public class EventUpdateFragment extends BaseFragment implements ImageSelectGridAdapter.onAddPicClickListener, OnItemClickListener, TextWatcher {
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.tvKind)
    TextView tvKind;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.etReportCon)
    EditText etReportCon;
    @BindView(R.id.tvConNum)
    TextView tvConNum;
    @BindView(R.id.rvSelectImg)
    RecyclerView rvSelectImg;
    @BindView(R.id.etPart)
    EditText etPart;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.ctLayoutOne)
    ConstraintLayout ctLayoutOne;
    /**
     * Created in initViews and used by initListeners, onActivityResult and the image callbacks, so
     * it must exist before those run.
     */
    private ImageSelectGridAdapter adapter;  //图片选择适配器
    /**
     * Holds the same list instance as the adapter. onActivityResult replaces both with the
     * picker's result, and submitReport reads it to build the upload.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();  //已选图片的结果 用于显示图片
    private TimePickerView timePicker; //时间选择器
    /**
     * Set only when the user picks an item in a popup, and sent as-is in the form. They stay null
     * until a pick is made.
     */
    private String categoryCode;
    private String typeCode;
    /**
     * Kept as strings because they go straight into the form. They come from the location callback
     * or the map page's extras.
     */
    private String latitude;
    private String longitude;
    private String levelCode;
    private IMessageLoader messageLoader;  //上传图片的时候显示加载框

    @Override
    protected TitleBar createTitleBar() {
        // The immersive bar is given a fixed 45dp height, converted to pixels for the current
        // screen density.
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        // This action is the only path shown here that starts submitReport.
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
        return R.layout.fragment_event_update;
    }

    @Override
    protected void initViews() {
        // The grid has four columns, so the 8-image cap fills at most two rows.
        WidgetUtils.initGridRecyclerView(rvSelectImg, 4);
        rvSelectImg.setAdapter(adapter = new ImageSelectGridAdapter(getContext(), this));
        // The adapter reads this list directly and does not get a copy.
        adapter.setSelectList(selectedMedia);
        adapter.setSelectMax(8);
        // The time starts as the current time, so submitReport never finds it empty and does not
        // check it.
        tvTime.setText(TimeUtils.getCurrentTime());
        // Every location callback overwrites both coordinates and the address text together, so
        // the three values stay in step.
        LocationUtils.requestLocation(aMapLocation -> {
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
            String address = aMapLocation.getAddress();
            tvAddress.setText(address);
        });
    }

    @Override
    protected void initListeners() {
        // Relies on the adapter built in initViews, and hooks the text watcher that keeps the
        // character counter current.
        adapter.setOnItemClickListener(this);
        etReportCon.addTextChangedListener(this);
    }

    /**
     * The binding class wraps each of these views in a debounced listener that calls this method.
     */
    @OnClick({R.id.ivLocation, R.id.ivTimeSelect, R.id.ctLayoutOne, R.id.ctLayoutTwo, R.id.ctLayoutThree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTimeSelect: //时间选择
                showTimePicker();
                break;
            case R.id.ctLayoutOne: //类别
                showCategoryPopup(view);
                break;
            case R.id.ctLayoutTwo: //类型
                showTypePopup(view);
                break;
            case R.id.ctLayoutThree:  //级别
                showLevelPopup(view);
                break;
            case R.id.ivLocation:  //地图定位
                // Request code 100 is the value that onPageResult checks before reading the
                // address extras.
                PageOption option = PageOption.to(LocationFragment.class);
                option.setRequestCode(100);
                option.open(this);
                break;
        }
    }

    /**
     * 显示事件类别
     */
    private void showCategoryPopup(View view) {
        // The list is fetched again on every tap. RxLife ties the request to this fragment, so
        // results are dropped once it goes away.
        RxHttp.get(Url.eventCategories).asResponseList(EventCategoryBean.class)
                .to(RxLife.to(this))
                .subscribe(categoryBeans -> {
                    // 设置数据
                    List<AdapterItem> titleList = new ArrayList<>();
                    for (int i = 0; i < categoryBeans.size(); i++) {
                        titleList.add(new AdapterItem(categoryBeans.get(i).getCategoryName()));
                    }
                    XUISimplePopup popup = new XUISimplePopup(rootView.getContext(), titleList);
                    // The popup position indexes categoryBeans directly because titleList was
                    // built in the same order. Resetting the type label makes submitReport reject
                    // the form until a type is picked again.
                    popup.create(DensityUtils.dp2px(rootView.getContext(), 170.0F), (adapter1, item, position) -> {
                        tvClassify.setText(item.getTitle());
                        categoryCode = categoryBeans.get(position).getCategoryCode();
                        tvKind.setText("请选择类型");
                    });
                    popup.setHasDivider(true);
                    popup.showDown(view);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * 选择事件类型
     */
    private void showTypePopup(View view) {
        String classify = tvClassify.getText().toString();
        // The category label still showing its prompt text means no category has been picked, so
        // there is no categoryCode to send.
        if (classify.equals("请选择类别")) {
            ToastUtils.toast("请先选择类别");
            return;
        }
        RxHttpNoBodyParam getParam = RxHttp.get(Url.eventTypes);
        // Only types under the chosen category are returned.
        getParam.add("categoryCode", categoryCode);
        getParam.asResponseList(EventTypeBean.class)
                .to(RxLife.to(this))
                .subscribe(typeBeans -> {
                    // 设置数据
                    List<AdapterItem> titleList = new ArrayList<>();
                    for (int i = 0; i < typeBeans.size(); i++) {
                        titleList.add(new AdapterItem(typeBeans.get(i).getTypeName()));
                    }
                    XUISimplePopup popup = new XUISimplePopup(rootView.getContext(), titleList);
                    popup.create(DensityUtils.dp2px(rootView.getContext(), 170.0F), (adapter1, item, position) -> {
                        tvKind.setText(item.getTitle());
                        typeCode = typeBeans.get(position).getTypeCode();
                    });
                    popup.setHasDivider(true);
                    popup.showDown(view);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * 选择事件级别
     */
    private void showLevelPopup(View view) {
        RxHttpNoBodyParam getParam = RxHttp.get(Url.dictDataSecondary);
        // Levels come from the shared dictionary endpoint, filtered by the eventLevel dictionary
        // type.
        getParam.add("dictType", "eventLevel");
        getParam.asResponseList(EventLevelBean.class)
                .to(RxLife.to(this))
                .subscribe(levelBeans -> {
                    // 设置数据
                    List<AdapterItem> titleList = new ArrayList<>();
                    for (int i = 0; i < levelBeans.size(); i++) {
                        titleList.add(new AdapterItem(levelBeans.get(i).getDictLabel()));
                    }
                    XUISimplePopup popup = new XUISimplePopup(rootView.getContext(), titleList);
                    popup.create(DensityUtils.dp2px(rootView.getContext(), 170.0F), (adapter1, item, position) -> {
                        tvLevel.setText(item.getTitle());
                        // The dictionary value, not the label, is what goes into the form's level
                        // field.
                        levelCode = levelBeans.get(position).getDictValue();
                    });
                    popup.setHasDivider(true);
                    popup.showDown(view);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * 提交上报
     */
    private void submitReport() {
        String title = etTitle.getText().toString();
        // Checks run in form order, and the first failing one shows a toast and stops the submit.
        // TextUtils.isEmpty treats an empty string as missing.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.toast("请填写标题");
            return;
        }
        // Category, type and level are compared with their prompt texts, because a label that
        // still shows the prompt means nothing was picked.
        CharSequence classify = tvClassify.getText();
        if (classify.equals("请选择类别")) {
            ToastUtils.toast("请选择类别");
            return;
        }
        CharSequence kind = tvKind.getText();
        if (kind.equals("请选择类型")) {
            ToastUtils.toast("请选择类型");
            return;
        }
        CharSequence level = tvLevel.getText();
        if (level.equals("请选择级别")) {
            ToastUtils.toast("请选择级别");
            return;
        }
        // The address stays empty until a location callback or a map result fills it.
        String address = tvAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.toast("请选择地址");
            return;
        }
        String reportCon = etReportCon.getText().toString();
        if (TextUtils.isEmpty(reportCon)) {
            ToastUtils.toast("请输入要上报的内容");
            return;
        }
        // At least one image is required. With 0 selected, the submit stops here.
        if (selectedMedia.size() == 0) {
            ToastUtils.toast("请选择附件");
            return;
        }

        // The upload uses each item's compressed file path.
        List<File> images = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            images.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        RxHttpFormParam post = RxHttp.postForm(Url.eventAdd);
        // Form field names map to the widgets and code fields. For example, witness comes from
        // etPart and detail comes from etReportCon.
        post.add("title", etTitle.getText())
                .add("categoryCode", categoryCode)
                .add("typeCode", typeCode)
                .add("level", levelCode)
                .add("occurTime", tvTime.getText().toString())
                .add("location", tvAddress.getText().toString())
                .add("lat", latitude)
                .add("lng", longitude)
                .add("detail", etReportCon.getText().toString())
                .add("witness", etPart.getText().toString())
                .add("phone", etPhone.getText().toString())
                .addFiles("images", images)
                .asString()
                .doOnSubscribe(disposable -> {
                    // The loader is created when the request is subscribed and is shown before the
                    // upload begins. Both result branches dismiss it.
                    messageLoader = showLoading("上报中...");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                    messageLoader.dismiss();
                    // The response is plain text parsed as JSON. Only code 0 shows the success
                    // toast and leaves the page. Any other code just closes the loader.
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastUtils.toast("上报成功");
                        popToBack();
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
        // The picker is built once and then reused. Confirming a date writes it to tvTime using
        // DateUtils' yyyyMMddHHmmss pattern.
        if (timePicker == null) {
            TimePickerBuilder builder = new TimePickerBuilder(rootView.getContext(), (date, v) -> {
                tvTime.setText(DateUtils.date2String(date, DateUtils.yyyyMMddHHmmss.get()));
            });
            // Each scroll change in the picker is only logged and does not touch tvTime.
            builder.setTimeSelectChangeListener(date -> Logger.e("" + date));
            builder.setTitleText("日期选择");
            timePicker = builder.build();
        }
        timePicker.show();
    }

    //图片适配器 添加图片
    @Override
    public void onAddPicClick() {
        // Passing the current selection makes the picker open with those images already checked,
        // and its result replaces the whole list.
        PictureSelectionModel pictureSelectionModel = Utils.getPictureSelector(this);
        pictureSelectionModel.selectionData(selectedMedia);// 是否传入已选图片
        // onActivityResult checks for this same request code.
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Opens a full-screen preview of the current selection, starting at the tapped image.
        PictureSelector.create(this)
                .themeStyle(R.style.PicturePickerStyle_White)
                .openExternalPreview(position, selectedMedia);
    }

    @Override
    public void onPageResult(int requestCode, int resultCode, Intent data) {
        super.onPageResult(requestCode, resultCode, data);
        // Handles only the map page's result, matching the request code 100 used in onViewClicked.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Bundle extras = data.getExtras();
            String back_data = extras.getString("back_data");
            // An empty back_data leaves the previous address and coordinates unchanged.
            if (!TextUtils.isEmpty(back_data)) {
                tvAddress.setText(back_data);
                latitude = extras.getString("latitude");
                longitude = extras.getString("longitude");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The picker result replaces the whole selection rather than adding to it. The new list is
        // handed to the adapter so both share it again.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            selectedMedia = result;
            adapter.setSelectList(result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only shows the count and does not enforce the limit. For example, 12 characters shows as
        // "12 / 200".
        tvConNum.setText(s.length() + " / 200");
    }
}
