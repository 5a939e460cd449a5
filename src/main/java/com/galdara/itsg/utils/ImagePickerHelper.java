/*
 * Opens the PictureSelector gallery from a fragment for picking one image, with camera, preview
 * and compression enabled, then hands the result to a callback. pickImages must run first, because
 * it stores the callback and request code that onActivityResult checks. The host screen must
 * forward its onActivityResult here. Each helper tracks only one pending pick at a time.
 */
package com.galdara.itsg.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galdara.itsg.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerHelper {

    /**
     * Public and mutable, so changing it changes the code used by every later two-argument
     * pickImages call.
     */
    public static int defaultRequestCode = 10;
    private int requestCode = defaultRequestCode;
    private OnImageSelect callback;

    public void pickImages(Fragment fragment, OnImageSelect onImageSelect, int requestCode){
        this.callback = onImageSelect;
        this.requestCode = requestCode;

        PictureSelectionModel model = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage());
        model.theme(R.style.PicturePickerStyle_White);
        model.selectionMode(PictureConfig.SINGLE);
        model.isCamera(true);
        model.imageEngine(GlideEngine.getInstance());
        model.isCompress(true);
        model.isPreviewImage(true);
        // Compression is skipped for images below this threshold, in the picker library's own
        // unit.
        model.minimumCompressSize(80);
        model.forResult(requestCode);
    }
    public void pickImages(Fragment fragment, OnImageSelect onImageSelect){
        pickImages(fragment,  onImageSelect, defaultRequestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is dropped without telling the callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Results for other request codes belong to other pickers on the same screen and are left
        // alone.
        if (requestCode != this.requestCode) {
            return;
        }
        // 图片选择结果回调
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
        // The media are copied into a new ArrayList, so the callback receives a list separate from
        // the picker's.
        List<LocalMedia> selectList = new ArrayList<>();
        for(LocalMedia localMedia:localMedias){
            selectList.add(localMedia);
        }

        callback.onImagesSelected(this.requestCode, selectList);
    }

    public interface OnImageSelect {
        public void onImagesSelected(int requestCode, List<LocalMedia> list);
    }
}
