/*
 * Lets the user pick an image and start a comparison with it. The upload area asks for permission
 * and then opens the picker. A picked file that is not empty has its path stored in the view model
 * and shown as a preview. The compare area opens ComparisonResultFragment with that path under
 * "path", or shows a toast when no image has been chosen. Picker results reach ImagePickerHelper
 * through onActivityResult.
 */
package com.galdara.itsg.fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdara.itsg.R;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.utils.FileUtils;
import com.galdara.itsg.utils.ImagePickerHelper;
import com.galdara.itsg.viewmodel.PersonnelComparisonViewModel;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "人员比对")
public class ComparisonFragment extends BaseFragment {

    @BindView(R.id.mUp)
    View mUp;
    @BindView(R.id.mComparison)
    View mComparison;
    @BindView(R.id.mImageView)
    ImageView mImageView;

    private ImagePickerHelper imagePicker = new ImagePickerHelper();
    private PersonnelComparisonViewModel viewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personnal_comparison;
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void initData() {
        // The chosen path is kept in a ViewModel scoped to this fragment, so it survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(PersonnelComparisonViewModel.class);

        // pickImage runs only from the callback of the permission request.
        mUp.setOnClickListener(v -> requestPermissions(() -> pickImage(), new String[]{"android.permission-group.CAMERA"}));

        mComparison.setOnClickListener(v -> {
            if (TextUtils.isEmpty(viewModel.imagePath)) {
                ToastUtils.toast(getResString(R.string.select_picture));
            } else {
                // The result page reads this value with getString("path").
                openPageWithStringArg(ComparisonResultFragment.class, "path", viewModel.imagePath);
            }
        });
    }


    public void pickImage() {
        imagePicker.pickImages(this, (requestCode, pathList) -> {
            if (pathList == null || pathList.isEmpty()) {
                return;
            }

            // Only the first picked item is used, and only when its file holds data.
            String path = pathList.get(0).getCompressPath();

            // An empty or unreadable file leaves the earlier path and preview unchanged and shows
            // a failure toast instead.
            if (FileUtils.isFileNotEmpty(path)) {
                viewModel.imagePath = path;
                Glide.with(getActivity()).load(viewModel.imagePath).into(mImageView);
            } else {
                ToastUtils.toast(getResString(R.string.picture_fail));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to imagePicker so it can finish the pick that pickImage
        // started.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }
}
