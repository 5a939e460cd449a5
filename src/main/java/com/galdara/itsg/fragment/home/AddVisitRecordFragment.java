/*
 * Screen for entering a visit record and sending it to the server as a multipart form. The user
 * fills three text fields, picks a time that defaults to now, and chooses up to 8 images through
 * the picture selector. The chosen list lives in selectedMedia, is shared with the grid adapter,
 * and is replaced whenever the selector returns. The title bar's text action starts
 * submitVisitRecord, which validates the input, uploads each image's compressed file, and on a
 * success code posts an event on the default EventBus and leaves the page. A text watcher keeps
 * the character counter under the content field current.
 */
package com.galdara.itsg.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.galdara.itsg.utils.TimeUtils;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

@Page(name = "新增拜访记录")
public class AddVisitRecordFragment extends BaseFragment implements ImageSelectGridAdapter.onAddPicClickListener, OnItemClickListener, TextWatcher {
    /**
     * View fields filled by the matching binding class when the layout is bound. They are null
     * before binding and after unbind.
     */
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.etVisitLocation)
    EditText etVisitLocation;

    @BindView(R.id.etVisitObj)
    EditText etVisitObj;

    @BindView(R.id.etVisitCon)
    EditText etVisitCon;

    @BindView(R.id.tvConNum)
    TextView tvConNum;

    @BindView(R.id.rvSelectImg)
    RecyclerView rvSelectImg;

    /**
     * Created in initViews. initListeners dereferences it, so initListeners must run after
     * initViews.
     */
    private ImageSelectGridAdapter adapter;

    /**
     * Built on the first call to showTimePicker and reused for every later opening.
     */
    private TimePickerView timePicker;

    /**
     * Current image selection, which starts empty. It is passed to the adapter and the selector
     * and is swapped for a new list on each selector result, so the adapter must be handed each
     * new list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Loader shown while the submit request runs. It is assigned on subscribe and dismissed on
     * both success and error.
     */
    private IMessageLoader messageLoader;

    @Override
    protected TitleBar createTitleBar() {
        // Immersive title bar, 45dp high, with a back icon. Its text action is the only place in
        // this class that starts a submission.
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45f));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        titleBar.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View v) {
                submitVisitRecord();
            }
        });
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_visit_record;
    }

    @Override
    protected void initViews() {
        // Four columns. The adapter gets the same list object as selectedMedia and a maximum of 8
        // images.
        WidgetUtils.initGridRecyclerView(rvSelectImg, 4);
        adapter = new ImageSelectGridAdapter(getContext(), this);
        rvSelectImg.setAdapter(adapter);
        adapter.setSelectList(selectedMedia);
        adapter.setSelectMax(8);
        // Pre-fills the current time, so a submission that never opens the picker still sends a
        // visitorTime value.
        tvTime.setText(TimeUtils.getCurrentTime());
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this);
        etVisitCon.addTextChangedListener(this);
    }

    @OnClick(R.id.ivTimeSelect)
    public void onViewClicked() {
        showTimePicker();
    }

    private void showTimePicker() {
        if (timePicker == null) {
            // The chosen date is formatted with DateUtils' yyyyMMddHHmmss pattern and written into
            // tvTime, whose text is later sent as visitorTime.
            TimePickerBuilder builder = new TimePickerBuilder(mRootView.getContext(), (date, v) -> {
                tvTime.setText(DateUtils.date2String(date, DateUtils.yyyyMMddHHmmss.get()));
            });
            // Logs each intermediate wheel change at error level. Only confirming a date changes
            // tvTime.
            builder.setTimeSelectChangeListener(date -> Logger.e("" + date));
            builder.setTitleText("日期选择");
            timePicker = builder.build();
        }
        timePicker.show();
    }

    @Override
    public void onAddPicClick() {
        // Opens the selector preloaded with the current selection, so images already chosen stay
        // selected.
        PictureSelectionModel model = Utils.getPictureSelector(this);
        model.selectionData(selectedMedia);
        // The request code must match the case in onActivityResult, or the selection is never
        // applied.
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Opens a full-screen preview of selectedMedia, starting at the tapped position.
        PictureSelector.create(this).themeStyle(R.style.PicturePickerStyle_White).openExternalPreview(position,  selectedMedia);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are ignored, which leaves the previous selection intact.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // request code used when opening the picture selector
                case PictureConfig.CHOOSE_REQUEST:
                    // The returned list replaces the old one entirely. The adapter still holds the
                    // old list object, so it must get the new one before notifyDataSetChanged.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    adapter.setSelectList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks location, visitor object, content and at least one image, in that order, and stops
     * with a toast at the first failure. For example, with all text filled but no image, the
     * fourth check shows its toast and no request is sent.
     */
    private void submitVisitRecord() {
        if (TextUtils.isEmpty(etVisitLocation.getText().toString())) {
            ToastUtils.toast("请输入拜访地址");
            return;
        }
        if (TextUtils.isEmpty(etVisitObj.getText().toString())) {
            ToastUtils.toast("请输入拜访对象");
            return;
        }
        if (TextUtils.isEmpty(etVisitCon.getText().toString())) {
            ToastUtils.toast("请输入拜访内容");
            return;
        }
        if (selectedMedia.size() == 0) {
            ToastUtils.toast("请添加附件");
            return;
        }
        List<File> fileList = new ArrayList<>();
        for (int i = 0;i < selectedMedia.size();i++) {
            // Each image is uploaded from its compressed path, not its original path.
            fileList.add(new File(selectedMedia.get(i).getCompressPath()));
        }

        // Sends the four form fields plus all files under the single part name images, and reads
        // the reply as a raw string. RxLife ties the subscription to this fragment's lifecycle.
        RxHttp.postForm(Url.visitRecordAdd)
                .add("visitorObject", etVisitObj.getText().toString())
                .add("visitorNotes", etVisitCon.getText().toString())
                .add("visitorAddress", etVisitLocation.getText().toString())
                .add("visitorTime", tvTime.getText().toString())
                .addFiles("images", fileList)
                .asString()
                .doOnSubscribe(disposable -> {
                    // The loader appears on subscription, before the request goes out.
                    messageLoader = showLoading("提交中...");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                    messageLoader.dismiss();
                    // The body is parsed as JSON. Only a code of 0 counts as success: it shows a
                    // toast, posts the string addVisitReport on the default EventBus for other
                    // subscribers, and pops this page.
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastUtils.toast("新增成功");
                        EventBus.getDefault().post("addVisitReport");
                        popToBack();
                    }
                }, throwable -> {
                    // Request errors dismiss the loader and toast the throwable's message.
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length over 100 after every edit. For example, 37 characters shows "37
        // / 100".
        tvConNum.setText(s.length() + " / 100");
    }

    /**
     * The two remaining TextWatcher callbacks are required by the interface and do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
