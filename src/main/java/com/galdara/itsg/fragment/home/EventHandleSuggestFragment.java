/*
 * A page where the user records a handling opinion for a pending event, picks a status and
 * attaches up to 8 pictures. initRouter fills pendingItem, and loadHandledDetail then posts its id
 * and shows the returned event fields in read-only text views. Picker results replace
 * selectedMedia and the grid's list, and the radio group keeps handleStatus in step with the
 * checked button. The title bar's confirm action runs submit. It checks the input, then uploads
 * the form with the compressed images. It returns to the previous page when the server code is 0,
 * and posts a refresh event on the event bus for any reply that parses.
 */
package com.galdara.itsg.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.ImageSelectGridAdapter;
import com.galdara.itsg.bean.EventHandleBean;
import com.galdara.itsg.bean.HandledDetailBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.tip.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

/**
 * Description:事件处理界面
 */
@Page(name = "处理意见", params = "itemPending")
public class EventHandleSuggestFragment extends BaseFragment implements ImageSelectGridAdapter.onAddPicClickListener, OnItemClickListener, TextWatcher, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tvEventTime)
    TextView tvEventTime;
    @BindView(R.id.tvEventArea)
    TextView tvEventArea;
    @BindView(R.id.tvEventDetail)
    TextView tvEventDetail;
    @BindView(R.id.tvContacts)
    TextView tvContacts;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.rbHandleOne)
    RadioButton rbHandleOne;
    @BindView(R.id.rbHandleTwo)
    RadioButton rbHandleTwo;
    @BindView(R.id.rbHandleThree)
    RadioButton rbHandleThree;
    @BindView(R.id.etReportCon)
    EditText etReportCon;
    @BindView(R.id.tvConNum)
    TextView tvConNum;
    @BindView(R.id.rvSelectImg)
    RecyclerView rvSelectImg;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvCenterIdea)
    TextView tvCenterIdea;
    /**
     * Filled by XRouter injection from the "itemPending" argument and null until then. Both
     * network calls read its id, so initRouter must run before loadHandledDetail or submit.
     */
    @AutoWired(name = "itemPending")
    EventHandleBean.RecordsBean pendingItem;
    /**
     * Reassigned each time a request subscribes, so every dismiss call acts on whichever loader
     * that request showed.
     */
    private IMessageLoader messageLoader;
    /**
     * The grid adapter is given this same list. onActivityResult swaps in a new instance, so the
     * adapter has to be pointed at it again.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private ImageSelectGridAdapter imageAdapter;
    /**
     * Sent as-is if the radio group never changes. It is the same value that rbHandleThree
     * selects.
     */
    private String handleStatus = "ycl";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_handle_suggest;
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        titleBar.addAction(new TitleBar.TextAction("确认") {
            @Override
            public void performAction(View view) {
                submit();
            }
        });
        return titleBar;
    }

    @Override
    protected void initRouter() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected void initViews() {
        // Four columns, so the 8-picture limit below fills at most two full rows.
        WidgetUtils.initGridRecyclerView(rvSelectImg, 4);
        imageAdapter = new ImageSelectGridAdapter(getContext(), this);
        rvSelectImg.setAdapter(imageAdapter);
        imageAdapter.setSelectList(selectedMedia);
        imageAdapter.setSelectMax(8);
    }

    @Override
    protected void initListeners() {
        radioGroup.setOnCheckedChangeListener(this);
        imageAdapter.setOnItemClickListener(this);
        etReportCon.addTextChangedListener(this);
        // Loading starts only after the listeners are attached, and it depends on pendingItem
        // already being injected.
        loadHandledDetail();
    }

    private void loadHandledDetail() {
        RxHttpFormParam formParam = RxHttp.postForm(Url.eventDetail)
                .add("id", pendingItem.getId());
        // doOnSubscribe shows the loader before the request goes out. RxLife disposes the request
        // with the fragment's lifecycle, so the callbacks below do not run after teardown.
        formParam.asResponse(HandledDetailBean.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                         messageLoader = getMessageLoader();
                         messageLoader.show();
                    }
                })
                .to(RxLife.to(this))
                .subscribe(handledDetailBean -> {
                    // Both the success callback and the error callback dismiss the loader, so it
                    // never stays on screen after a reply or failure.
                    messageLoader.dismiss();
                    tvEventTime.setText(handledDetailBean.getOccurTime());
                    tvEventArea.setText(handledDetailBean.getLocation());
                    tvEventDetail.setText(handledDetailBean.getDetail());
                    tvContacts.setText(handledDetailBean.getWitness());
                    tvPhone.setText(handledDetailBean.getPhone());
                    // The centre opinion comes only from the first entry of the handle list.
                    tvCenterIdea.setText(handledDetailBean.getHandleList().get(0).getOpinions());
                }, throwable -> messageLoader.dismiss());
    }

    private void submit() {
        // Validation runs in order: opinion text first, then at least one attachment. Each failure
        // shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(etReportCon.getText())) {
            ToastUtils.toast("请填写处理意见");
            return;
        }
        if (selectedMedia.size() == 0) {
            ToastUtils.toast("请选择附件");
            return;
        }
        List<File> fileList = new ArrayList<>();
        // Each picked item contributes its compressed path. For example, 3 picks give 3 files, all
        // sent under the single "images" part name.
        for (int i = 0; i < selectedMedia.size(); i++) {
            fileList.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        RxHttpFormParam formParam = RxHttp.postForm(Url.eventHandle)
                .add("eventId", pendingItem.getId())
                .add("handleStatus", handleStatus)
                .add("opinions", etReportCon.getText().toString());
        formParam.addFiles("images", fileList);
        formParam.asString()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        messageLoader = showLoading("发送中...");
                        messageLoader.show();
                    }
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                    messageLoader.dismiss();
                    // The reply is parsed as JSON and code 0 counts as success. A parse exception
                    // thrown in this callback is routed by RxJava to the error handler below,
                    // which shows its message.
                    int code = new JSONObject(response).getInt("code");
                    if (code == 0) {
                        ToastUtils.toast("处理完成");
                        popToBack();
                    }
                    // Posted for any parsed code, not only 0, so subscribers to
                    // "update_pending_data" refresh even when the page stays open.
                    EventBus.getDefault().post("update_pending_data");
                }, throwable -> {
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    @Override
    public void onAddPicClick() {
        // Passing the current selection makes the picker open with existing picks already marked.
        // The result comes back through onActivityResult with this request code.
        PictureSelectionModel model = Utils.getPictureSelector(this);
        model.selectionData(selectedMedia);
        // onActivityResult checks for this same request code.
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The preview opens at the tapped index and lets the user page through the whole selected
        // list.
        PictureSelector.create(this)
                .themeStyle(R.style.PicturePickerStyle_White)
                .openExternalPreview(position, selectedMedia);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only OK results are handled. A cancelled picker leaves the previous selection and grid
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker's result replaces the whole list rather than appending to it, so
                    // removals made in the picker also take effect.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    Logger.e(selectedMedia.get(0).getRealPath() + "===" + selectedMedia.get(0).getAndroidQToPath());
                    imageAdapter.setSelectList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int num = editable.length();
        // Shows the current length against 200. For example, 57 characters display "57 / 200".
        tvConNum.setText(num + " / 200");
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any id other than the three buttons leaves handleStatus unchanged.
        switch (checkedId) {
            case R.id.rbHandleOne:
                handleStatus = "noIdea";
                break;
            case R.id.rbHandleTwo:
                handleStatus = "clz";
                break;
            case R.id.rbHandleThree:
                handleStatus = "ycl";
                break;
        }
    }
}
