/*
 * Builds an image URL by appending the given asset name straight onto Url.baseUrl, adding no
 * separator between them.
 */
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
        return Url.baseUrl + imageAssetsName;
    }
}
