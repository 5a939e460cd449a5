/*
 * Collects a written feedback text and up to eight picked images, then posts them as one multipart
 * form and returns to the previous page when the server reports success. The image grid adapter
 * and the picker share the selectedMedia list. The picker preselects from it, its result replaces
 * it, the preview reads it and submission turns each entry's compressed path into an uploaded
 * file. Submission starts from the title bar action, and a loading dialog stays up until the
 * request succeeds or fails.
 */
package com.galdara.itsg.fragment.mine;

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

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.ImageSelectGridAdapter;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * @describe 意见反馈
 */
@Page(anim = CoreAnim.slide, name = "意见反馈")
public class FeedbackFragment extends BaseFragment implements ImageSelectGridAdapter.onAddPicClickListener, OnItemClickListener, TextWatcher {

    @BindView(R.id.etReportCon)
    EditText etReportCon;
    @BindView(R.id.tvConNum)
    TextView tvConNum;
    @BindView(R.id.rvSelectImg)
    RecyclerView rvSelectImg;

    /**
     * Shows selectedMedia as a four-column grid, with an add cell that calls onAddPicClick.
     */
    private ImageSelectGridAdapter imageAdapter;
    /**
     * The one list of picked images. It is reassigned on each picker result, so every reader must
     * reach it through this field.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Assigned when the upload is subscribed and dismissed in both the success and the error path.
     */
    private IMessageLoader messageLoader;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45f));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        // The text action ("提交", submit) is the only way this page sends feedback.
        titleBar.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                submitFeedback();
            }
        });
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initGridRecyclerView(rvSelectImg, 4);
        rvSelectImg.setAdapter(imageAdapter = new ImageSelectGridAdapter(getContext(), this));
        imageAdapter.setSelectList(selectedMedia);
        // Caps the grid at eight images, which limits how many files one submission can carry.
        imageAdapter.setSelectMax(8);
    }

    @Override
    protected void initListeners() {
        imageAdapter.setOnItemClickListener(this);
        // Keeps the length counter in step with the text through afterTextChanged.
        etReportCon.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only writes the label from the current length. For example, 37 characters show "37 /
        // 100".
        tvConNum.setText(s.length() + " / 100");
    }

    @Override
    public void onItemClick(View v, int position) {
        PictureSelector
                .create(this)
                .themeStyle(R.style.PicturePickerStyle_White)
                .openExternalPreview(position, selectedMedia);
    }

    @Override
    public void onAddPicClick() {
        PictureSelectionModel model = Utils.getPictureSelector(this);
        // Passing the current list makes the picker open with those images already ticked, so its
        // result is the full new selection and not only the additions.
        model.selectionData(selectedMedia);
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled picker (any result other than RESULT_OK) leaves the selection as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The old list is replaced, so setSelectList must come before notifyDataSetChanged.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setSelectList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 意见反馈上报
     */
    private void submitFeedback() {
        // TextUtils.isEmpty checks only for zero length, so text made only of spaces still passes
        // and is sent.
        if (TextUtils.isEmpty(etReportCon.getText().toString())) {
            ToastUtils.toast("请输入上报内容");
            return;
        }

        List<File> fileList = new ArrayList<>();
        // With no images picked the loop adds nothing, and the form goes out with an empty file
        // list.
        for (int i = 0; i < selectedMedia.size(); i++) {
            fileList.add(new File(selectedMedia.get(i).getCompressPath()));
        }

        RxHttp.postForm("shzl/appFeedback/addFeedBack")
                .add("content", etReportCon.getText().toString())
                .addFiles("images", fileList)
                .asString()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        // Runs when the request is subscribed, so the dialog is up before any
                        // network work starts.
                        messageLoader = showLoading("上报中...");
                        messageLoader.show();
                    }
                })
                .to(RxLife.to(this))
                .subscribe(s -> {
                    messageLoader.dismiss();
                    JSONObject json = new JSONObject(s);
                    int code = json.getInt("code");
                    // Only code 0 counts as success. Any other code closes the dialog and keeps
                    // the page open, with no message.
                    if (code == 0) {
                        ToastUtils.toast("上报成功");
                        popToBack();
                    }
                }, throwable -> {
                    messageLoader.dismiss();
                    // A network or parsing failure shows the throwable's own message.
                    ToastUtils.toast(throwable.getMessage());
                });
    }

}
