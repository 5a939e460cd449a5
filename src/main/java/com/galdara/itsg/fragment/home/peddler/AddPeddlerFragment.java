/*
 * Shows a form for adding a peddler record, optionally pre-filled from an IDCardResultBean that
 * injectArgs reads from the page arguments. Pickers fill most fields: fixed two-item popups for
 * sex and licence, server dictionary lists for ID type and nation, a date picker, a child page for
 * the grid and the image picker for the photo. The grid choice and photo path wait in fields until
 * the title bar's confirm action calls submitForm, which posts everything as one multipart form. A
 * success response broadcasts an EventBus string and closes the page.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.EventStatusBean;
import com.galdara.itsg.bean.IDCardResultBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.FileUtils;
import com.galdara.itsg.utils.ImagePickerHelper;
import com.galdara.itsg.utils.TimeUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttp;

@Page(name = "添加商贩", params = "idCardInfo")
public class AddPeddlerFragment extends BaseFragment {
    @BindView(R.id.ivVendors)
    ImageView ivVendors;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.etIDCardType)
    EditText etIDCardType;
    @BindView(R.id.ivSelectID)
    ImageView ivSelectID;
    @BindView(R.id.etIDCard)
    EditText etIDCard;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvDateOfBirth)
    EditText tvDateOfBirth;
    @BindView(R.id.etSex)
    EditText etSex;
    @BindView(R.id.etNation)
    EditText etNation;
    @BindView(R.id.tvCurrentResidence)
    EditText tvCurrentResidence;
    @BindView(R.id.etPermanentAddress)
    EditText etPermanentAddress;
    @BindView(R.id.etStall)
    EditText etStall;
    @BindView(R.id.etModeOfOperation)
    EditText etModeOfOperation;
    @BindView(R.id.etHaveLicence)
    EditText etHaveLicence;
    @BindView(R.id.etRemarks)
    EditText etRemarks;
    @BindView(R.id.tvGrid)
    TextView tvGrid;

    /**
     * Null when the page opens without this argument, which leaves the form blank and the record
     * new.
     */
    @AutoWired
    IDCardResultBean idCardInfo;
    /**
     * Held across the pick so onActivityResult can pass it the picker's result, which then reaches
     * the callback given to pickImages.
     */
    private ImagePickerHelper imagePickerHelper = new ImagePickerHelper();

    /**
     * Copied from idCardInfo in initViews; 0 is sent as an empty id, any other value is sent as
     * the id itself.
     */
    private int uid;
    /**
     * True only when idCardInfo carried a nonzero uid; submitForm sends it as the "none"
     * parameter, choosing between two fixed codes.
     */
    private boolean isExist;
    /**
     * These three come from SelectGridFragment's result under request code 100; they stay null
     * until a grid is picked and are then sent as empty strings.
     */
    private String gridId;
    private String gridLids;
    private String gridName;
    private IMessageLoader messageLoader;
    /**
     * Compressed image path from the last successful pick; submitForm refuses to send while it is
     * empty.
     */
    private String picturePath;


    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        // The action reads uid and isExist when tapped, so it sees the values initViews stored,
        // not those at title-bar creation.
        titleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                submitForm(uid, isExist);
            }
        });
        return titleBar;
    }

    @Override
    protected void injectArgs() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_peddler;
    }

    @Override
    protected void initViews() {
        // Four outcomes: no bean leaves the form empty; uid 0 with a name fills every field as a
        // new record; uid 0 with only a card number fills just the ID number; a nonzero uid fills
        // every field and marks the record as existing.
        if (idCardInfo != null) {
            uid = idCardInfo.getUid();
            if (uid == 0) {
                if (!TextUtils.isEmpty(idCardInfo.getName())) {
                    fillIdCardInfo();
                } else if (!TextUtils.isEmpty(idCardInfo.getCardNumber())) {
                    etIDCard.setText(idCardInfo.getCardNumber());
                }
            } else {
                isExist = true;
                fillIdCardInfo();
            }
        }
    }

    /**
     * Requires idCardInfo to be non-null, which both callers check. The ID type is fixed to the
     * ID-card label; sex codes "0" and "1" become the two labels and any other value is shown as
     * is.
     */
    private void fillIdCardInfo() {
        etIDCardType.setText("身份证");
        etIDCard.setText(idCardInfo.getCardNumber());
        etUserName.setText(idCardInfo.getName());
        tvDateOfBirth.setText(idCardInfo.getBirth());
        // 性别 0：男 1：女
        if (idCardInfo.getSex().equals("0")) etSex.setText("男");
        else if (idCardInfo.getSex().equals("1")) etSex.setText("女");
        else etSex.setText(idCardInfo.getSex());

        etNation.setText(idCardInfo.getNation());
        etPermanentAddress.setText(idCardInfo.getDomicile());
        tvCurrentResidence.setText(idCardInfo.getAddress());

        etPhone.setText(idCardInfo.getPhone());
        tvGrid.setText(TextUtils.isEmpty(idCardInfo.getBelongAddress()) ? "" : idCardInfo.getBelongAddress());
    }

    /**
     * All seven bound click targets arrive here and the view id selects the picker; nation and ID
     * type reload their choices from the server on every tap.
     */
    @OnClick({R.id.tvGrid, R.id.ivVendors, R.id.ivSelectID, R.id.ivSelectDate, R.id.ivSelectSex, R.id.ivSelectNation, R.id.ivSelectHaveLicence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelectNation:
                showDictPopup(view, "nation");
                break;
            case R.id.tvGrid:
                // Request code 100 must match the check in handleActivityResult, which reads the
                // chosen grid from the result extras.
                PageOption option = PageOption.to(SelectGridFragment.class);
                option.setRequestCode(100);
                option.open(AddPeddlerFragment.this);
                break;
            case R.id.ivSelectID:
                showDictPopup(view, "identity_type");
                break;
            case R.id.ivSelectDate:
                // The picked date is written as yyyy-MM-dd, so 5 March 1990 becomes 1990-03-05,
                // the text submitForm posts as birthday.
                TimePickerBuilder builder = new TimePickerBuilder(getContext(),
                        (date, v) -> tvDateOfBirth.setText(TimeUtils.formatDate(date, TimeUtils.getDateFormat("yyyy-MM-dd"))));
                builder.setTitleText("日期选择");
                builder.build().show();
                break;
            case R.id.ivSelectSex:
                // submitForm sends the first label as sex "0" and any other text as "1".
                List<AdapterItem> titleList = new ArrayList<>();
                titleList.add(new AdapterItem("男"));
                titleList.add(new AdapterItem("女"));

                XUISimplePopup popup = new XUISimplePopup<>(rootView.getContext(), titleList);
                popup.create(DensityUtils.dp2px(rootView.getContext(), 170.0F), (adapter, item, position) -> {
                    etSex.setText(item.getTitle());
                });
                popup.setHasDivider(true);
                popup.showDown(view);
                break;
            case R.id.ivVendors:
                // The picker runs only after requestPermissions succeeds; only the first item's
                // compressed file is used, and an empty or missing file shows a toast and keeps
                // any earlier picturePath.
                requestPermissions(() -> imagePickerHelper.pickImages(this, (requestCode, mediaList) -> {
                    if (mediaList != null && !mediaList.isEmpty()) {
                        String compressPath = mediaList.get(0).getCompressPath();
                        if (FileUtils.isFileNotEmpty(compressPath)) {
                            picturePath = compressPath;
                            ImageLoader.get().loadImage(ivVendors, compressPath);
                        } else {
                            showToast(getResString(R.string.picture_fail));
                        }
                    }
                }), new String[]{"android.permission-group.CAMERA"});
                break;
            case R.id.ivSelectHaveLicence:
                // submitForm sends the first label as licence "0" and any other text as "1".
                List<AdapterItem> havePaper = new ArrayList<>();
                havePaper.add(new AdapterItem("有"));
                havePaper.add(new AdapterItem("无"));

                XUISimplePopup licencePopup = new XUISimplePopup<>(rootView.getContext(), havePaper);
                licencePopup.create(DensityUtils.dp2px(rootView.getContext(), 170.0F), (adapter, item, position) -> {
                    etHaveLicence.setText(item.getTitle());
                });
                licencePopup.setHasDivider(true);
                licencePopup.showUp(view);
                break;
            default:
        }
    }

    /**
     * Fetches the entries of dictType on every call and lists their labels in a popup under view;
     * the chosen label goes to the ID-type or nation field, and any other dictType shows the popup
     * but writes nothing. RxLife binds the request to this fragment's lifecycle; a failure shows
     * its message as a toast.
     */
    private void showDictPopup(View view, final String dictType) {
        RxHttp.get(Url.dictData)
                .add("dictType", dictType)
                .asResponseList(EventStatusBean.class)
                .to(RxLife.to(this))
                .subscribe(eventStatusBeans -> {
                    List<AdapterItem> titleList = new ArrayList<>();
                    for (int i = 0; i < eventStatusBeans.size(); i++) {
                        titleList.add(new AdapterItem(eventStatusBeans.get(i).getDictLabel()));
                    }

                    XUISimplePopup popup = new XUISimplePopup<>(rootView.getContext(), titleList);
                    popup.create(DensityUtils.dp2px(rootView.getContext(), 170.0F), (adapter, item, position) -> {
                        switch (dictType) {
                            case "identity_type":
                                etIDCardType.setText(item.getTitle());
                                break;
                            case "nation":
                                etNation.setText(item.getTitle());
                                break;
                            default:
                        }
                    });
                    popup.setHasDivider(true);
                    popup.showDown(view);
                }, throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    /**
     * Checks required inputs in a fixed order (photo, ID type, ID number, name, birth date, sex,
     * nation, permanent address, licence, stall) and stops at the first empty one with a toast;
     * phone, residence, operation mode, remarks and grid may be empty.
     */
    private void submitForm(int uid, boolean isExist) {
        if (TextUtils.isEmpty(picturePath)) {
            ToastUtils.toast("请添加商贩照片");
            return;
        }

        if (TextUtils.isEmpty(etIDCardType.getText())) {
            ToastUtils.toast("请选择证件类型");
            return;
        }

        if (TextUtils.isEmpty(etIDCard.getText())) {
            ToastUtils.toast("请输入证件号码");
            return;
        }

        if (TextUtils.isEmpty(etUserName.getText())) {
            ToastUtils.toast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(tvDateOfBirth.getText())) {
            ToastUtils.toast("请选择出生日期");
            return;
        }

        if (TextUtils.isEmpty(etSex.getText())) {
            ToastUtils.toast("请选择性别");
            return;
        }

        if (TextUtils.isEmpty(etNation.getText())) {
            ToastUtils.toast("请选择民族");
            return;
        }

        if (TextUtils.isEmpty(etPermanentAddress.getText())) {
            ToastUtils.toast("请输入户籍地址");
            return;
        }

        if (TextUtils.isEmpty(etHaveLicence.getText())) {
            ToastUtils.toast("请选择是否有证照");
            return;
        }

        if (TextUtils.isEmpty(etStall.getText())) {
            ToastUtils.toast("请输入摆摊地点");
            return;
        }

        // A record loaded with uid 42 sends id 42 and a new one sends an empty id; sex and licence
        // are sent as "0" only when the field equals the first popup label, so any other text,
        // even typed by hand, becomes "1".
        RxHttp.postForm(Url.specialCrowdAdd)
                .addFile("imgs", new File(picturePath))
                .add("type", "ldtf")
                .add("id", uid == 0 ? "" : uid)
                .add("name", etUserName.getText())
                .add("sex", etSex.getText().toString().equals("男") ? "0" : "1")
                .add("mobile", etPhone.getText().toString())
                .add("identityNum", etIDCard.getText().toString())
                .add("address", tvCurrentResidence.getText().toString())
                .add("domicile", etPermanentAddress.getText().toString())
                .add("stallage", etStall.getText().toString())
                .add("manage", etModeOfOperation.getText().toString())
                .add("license", etHaveLicence.getText().toString().equals("有") ? "0" : "1")
                .add("nation", etNation.getText().toString())
                .add("birthday", tvDateOfBirth.getText().toString())
                .add("remark", etRemarks.getText().toString())
                .add("none", isExist ? "cz" : "bcz")
                .add("belongGridId", TextUtils.isEmpty(gridId) ? "" : gridId)
                .add("belongLids", TextUtils.isEmpty(gridLids) ? "" : gridLids)
                .add("belongAddress", TextUtils.isEmpty(gridName) ? "" : gridName)
                .asString()
                .doOnSubscribe(disposable -> {
                    // Creating the loader at subscribe time guarantees it exists before either
                    // callback below dismisses it.
                    messageLoader = showLoading("添加中...");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                    messageLoader.dismiss();

                    // Only code 0 posts "addPeddlerSuccess" on the default EventBus, shows a toast
                    // and pops this page; any other code leaves the form open. A body that is not
                    // JSON or lacks code makes these calls throw.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        EventBus.getDefault().post("addPeddlerSuccess");
                        ToastUtils.toast("添加成功");
                        popToBack();
                    }
                }, throwable -> {
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Only the grid page's result is read, and only when "sort" is non-empty; it becomes
        // gridId along with "lids" and "gridName", and a result without it keeps the previous
        // grid.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Bundle bundle = data.getExtras();
            if (!TextUtils.isEmpty(bundle.getString("sort"))) {
                gridId = bundle.getString("sort");
                gridLids = bundle.getString("lids");
                gridName = bundle.getString("gridName");
                tvGrid.setText(gridName);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded so the image picker helper can deliver a picked image
        // to the callback given in onViewClicked.
        imagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }
}
