package com.galdara.itsg.utils;

import com.galdara.itsg.netconfig.Url;

/**
 * @describe 用于拼接图片的Url
 */
public class ImageHelper {

    private ImageHelper(){
        throw new RuntimeException("不允许创建");
    }

    /**
     * 获取图片的url
     */
    public static String getImageUrl(String imageAssetsName){
        // This is plain concatenation with no separator added, so baseUrl and the name must
        // already fit together.
        return Url.baseUrl + imageAssetsName;
    }

    /**
     * The model handed to Glide for a relative image path: the full url.
     */
    public static String toImageModel(String imageAssetsName) {
        return getImageUrl(imageAssetsName);
    }
}
