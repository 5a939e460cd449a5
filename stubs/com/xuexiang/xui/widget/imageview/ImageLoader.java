// Stand-in for XUI (com.xuexiang.xui): ImageLoader, loads a url, file path or resource into an ImageView (with Glide).
package com.xuexiang.xui.widget.imageview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, Object path) {
        Glide.with(imageView).load(path).into(imageView);
    }
}
