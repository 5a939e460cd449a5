/*
 * Collects a new city part's details, images and location and submits them as one multipart form.
 * Category and type come from two chained server lookups: choosing a category stores its dict code
 * and clears any earlier type, and the type list is then fetched for that code. The location
 * starts from the device fix requested in initViews and can be replaced by a result from the map
 * page. The title bar's add action validates each field in turn and posts the form; on success it
 * signals over EventBus and closes the page.
 */
package com.galdara.itsg.fragment.home.cityparts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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
import com.galdara.itsg.bean.EventLevelBean;
import com.galdara.itsg.bean.PartsTypeBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.fragment.home.LocationFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.LocationUtils;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;
import rxhttp.RxHttpNoBodyParam;

/*
 * 添加部件
 */
@Page(name = "添加部件")
public class AddCityPartsFragment extends BaseFragment implements ImageSelectGridAdapter.onAddPicClickListener, OnItemClickListener {
    @BindView(R.id.etPartName)
    EditText etPartName;
    @BindView(R.id.etPartNum)
    EditText etPartNum;
    @BindView(R.id.etPartCategory)
    EditText etPartCategory;
    @BindView(R.id.etPartType)
    EditText etPartType;
    @BindView(R.id.etUnits)
    EditText etUnits;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etDirectorName)
    EditText etDirectorName;
    @BindView(R.id.etDirectorPhone)
    EditText etDirectorPhone;
    @BindView(R.id.rvAppendix)
    RecyclerView rvAppendix;


    /**
     * Created when the submit request is subscribed to, and dismissed on both success and failure.
     */
    private IMessageLoader loadingDialog;

    private ImageSelectGridAdapter imageAdapter;
    /**
     * The list the image grid displays and the selector starts from; onActivityResult swaps in a
     * new list and hands it to the adapter, so the two stay aligned.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Server codes for the chosen category and type; these, not the visible text, are what the
     * form sends as sortP and sortS.
     */
    private String sortPrimaryCode, sortSecondaryCode;
    /**
     * Filled by the device fix or by the map page; latitude and longitude are sent as strings and
     * stay null until one of them delivers.
     */
    private String longitude, latitude, address;


    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        // The add action is the only path that reaches submitParts.
        titleBar.addAction(new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                submitParts();
            }
        });

        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_city_parts;
    }

    @Override
    protected void initViews() {
        // 配置图片选择器
        WidgetUtils.initGridRecyclerView(rvAppendix, 3);
        rvAppendix.setAdapter(imageAdapter = new ImageSelectGridAdapter(getContext(),  this));
        imageAdapter.setSelectList(selectedMedia);
        // The grid here and the selector in onAddPicClick both cap the selection at nine images.
        imageAdapter.setSelectMax(9);
        imageAdapter.setOnItemClickListener(this);

        // 定位
        LocationUtils.requestLocation(location -> {
            // The fix arrives asynchronously and overwrites address and coordinates, so a fix
            // arriving after a map selection replaces that choice.
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            address = location.getAddress();
            etAddress.setText(address);
        });
    }

    @OnClick({R.id.ivAddress, R.id.ivPartCategory, R.id.ivPartType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPartCategory:
                showPartCategoryPopup(view);
                break;
            case R.id.ivPartType:

                // Types depend on the chosen category, so the type picker is offered only once the
                // category field has text.
                if (!TextUtils.isEmpty(etPartCategory.getText())) {
                    showPartTypePopup(view);
                } else {
                    ToastUtils.toast("请先选择部件类别");
                }

                break;
            case R.id.ivAddress:
                PageOption option = PageOption.to(LocationFragment.class);
                // Request code 100 is the value handleActivityResult matches to accept the map
                // page's result.
                option.setRequestCode(100);
                option.open(this);
                break;
        }
    }

    //提交 添加部件
    private void submitParts() {

        // Checks run in form order and stop at the first empty field, so each attempt shows one
        // toast; with name and number filled but no category, only the category prompt appears.
        if (TextUtils.isEmpty(etPartName.getText())) {
            ToastUtils.toast("请输入部件名称");
            return;
        }
        if (TextUtils.isEmpty(etPartNum.getText())) {
            ToastUtils.toast("请输入部件编号");
            return;
        }
        if (TextUtils.isEmpty(etPartCategory.getText())) {
            ToastUtils.toast("请选择部件类别");
            return;
        }
        if (TextUtils.isEmpty(etPartType.getText())) {
            ToastUtils.toast("请选择部件类型");
            return;
        }
        if (TextUtils.isEmpty(etUnits.getText())) {
            ToastUtils.toast("请输入所属单位");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText())) {
            ToastUtils.toast("请输入或选择部件所在地址");
            return;
        }
        if (TextUtils.isEmpty(etDirectorName.getText())) {
            ToastUtils.toast("请输入负责人姓名");
            return;
        }
        if (TextUtils.isEmpty(etDirectorPhone.getText())) {
            ToastUtils.toast("请输入负责人电话");
            return;
        }
        // At least one image is required before anything is sent.
        if (selectedMedia.size() == 0) {
            ToastUtils.toast("请选择附件");
            return;
        }
        List<File> files = new ArrayList<>();

        // Each image is sent from its compressed path, so every selected item needs one.
        for (int i = 0; i < selectedMedia.size(); i++) {
            Log.e("========", selectedMedia.get(i).getCompressPath());
            files.add(new File(selectedMedia.get(i).getCompressPath()));
        }

        RxHttpFormParam param = RxHttp.postForm(Url.componentAdd);
        param.addFiles("images", files);
        param.add("deviceNumber", etPartNum.getText());
        param.add("name", etPartName.getText());
        param.add("contactName", etDirectorName.getText());
        param.add("propertyUnit", etUnits.getText());
        param.add("contactPhone", etDirectorPhone.getText());

        param.add("sortP", sortPrimaryCode);
        param.add("sortS", sortSecondaryCode);
        param.add("address", etAddress.getText());
        param.add("lng", longitude);
        param.add("lat", latitude);
        // Every new part is submitted with status 0.
        param.add("status", 0);

        // The loader appears as soon as the request is subscribed to, and each outcome below
        // dismisses it.
        param.asString()
                .doOnSubscribe(disposable -> {
                    loadingDialog = getMessageLoader();
                    loadingDialog.show();
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                            loadingDialog.dismiss();
                            // Posts the plain string "addPartsSuccess", so any EventBus subscriber
                            // matching that string learns that the part was added.
                            EventBus.getDefault().post("addPartsSuccess");
                            ToastUtils.toast("部件添加成功");
                            popToBack();
                        }
                        , throwable -> {
                            loadingDialog.dismiss();
                            ToastUtils.toast(throwable.getMessage());
                        });
    }

    //显示 选择部件类别 弹窗
    private void showPartCategoryPopup(View anchorView) {
        // Fetches the category dictionary with dictType sort_p on every tap of the picker; nothing
        // is cached.
        RxHttpNoBodyParam param = RxHttp.get(Url.dictDataSecondary);
        param.add("dictType", "sort_p");

        param.asResponseList(EventLevelBean.class)
                .to(RxLife.to(this))
                .subscribe(response -> {
                    // 创建弹窗数据
                    List<AdapterItem> titleList = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        titleList.add(new AdapterItem(response.get(i).getDictLabel()));
                    }
                    // 实例化弹窗
                    XUISimplePopup<AdapterItem> mListPopup = new XUISimplePopup<>(rootView.getContext(), titleList);
                    mListPopup.create(DensityUtils.dp2px(rootView.getContext(), 170), (adapter, item, position) -> {
                        etPartCategory.setText(item.getTitle());
                        // The popup position indexes the same response list the titles were built
                        // from, so the stored code matches the chosen label. Changing the category
                        // clears both the type text and its code, forcing a fresh type choice.
                        sortPrimaryCode = response.get(position).getDictCode();
                        etPartType.getText().clear();
                        sortSecondaryCode = "";
                    });
                    mListPopup.setHasDivider(true);
                    mListPopup.showDown(anchorView);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    //显示 选择部件类型 弹窗
    private void showPartTypePopup(View anchorView) {
        RxHttpFormParam param = RxHttp.postForm(Url.componentsSortList);
        // Sends the current category code as parentValue, so the returned types belong to that
        // category.
        param.add("parentValue", sortPrimaryCode);

        param.asResponseList(PartsTypeBean.class)
                .to(RxLife.to(this))
                .subscribe(response -> {
                    // 创建弹窗数据
                    List<AdapterItem> titleList = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        titleList.add(new AdapterItem(response.get(i).getDictLabel()));
                    }
                    // 实例化弹窗
                    XUISimplePopup<AdapterItem> mListPopup = new XUISimplePopup<>(rootView.getContext(), titleList);
                    mListPopup.create(DensityUtils.dp2px(rootView.getContext(), 170), (adapter, item, position) -> {
                        etPartType.setText(item.getTitle());
                        // The type keeps getDictValue, while the category keeps getDictCode, which
                        // is what feeds parentValue above.
                        sortSecondaryCode = response.get(position).getDictValue();
                    });
                    mListPopup.setHasDivider(true);
                    mListPopup.showDown(anchorView);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    @Override
    public void onAddPicClick() {
        // Opens the selector preloaded with the current selection so earlier picks stay checked;
        // the result returns through onActivityResult under CHOOSE_REQUEST.
        PictureSelectionModel model = Utils.getPictureSelector(this);
        model.maxSelectNum(9);
        model.selectionData(selectedMedia);
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Preview opens at the tapped position within selectedMedia.
     */
    @Override
    public void onItemClick(View v, int position) {
        // 预览图片
        PictureSelector.create(this)
                .themeStyle(R.style.PicturePickerStyle_White)
                .openExternalPreview(position, selectedMedia);
    }

    //接受图片选择器回调值
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled selection, or any other request code, leaves the current images untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            imageAdapter.setSelectList(selectedMedia);
            imageAdapter.notifyDataSetChanged();
        }
    }

    //接受定位地图回调值
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 100 is accepted, and an empty back_data
        // leaves address and coordinates as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Bundle extras = data.getExtras();
            if (!TextUtils.isEmpty(extras.getString("back_data"))) {
                address = extras.getString("back_data");
                latitude = extras.getString("latitude");
                longitude = extras.getString("longitude");
                etAddress.setText(address);
            }
        }
    }
}
