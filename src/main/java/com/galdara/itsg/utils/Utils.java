package com.galdara.itsg.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.galdara.itsg.R;
import com.galdara.itsg.core.webview.WebViewFragment;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.core.CoreSwitchBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App helpers: the multi-image picker and the in-app web page.
 */
public final class Utils {

    /**
     * The argument WebViewFragment reads its address from.
     */
    public static final String KEY_URL = "newsDetailUrl";

    private Utils() {
    }

    /**
     * A gallery picker for up to 8 images (camera and compression on); the caller adds the current
     * selection and starts it with its request code.
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.PicturePickerStyle_White)
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(8)
                .isCamera(true)
                .isCompress(true);
    }

    /**
     * Opens the address in the app's web page (WebViewFragment), from a page's context.
     */
    public static void openWebPage(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        ((XPageActivity) context).openPage(new CoreSwitchBean(WebViewFragment.class).setBundle(bundle));
    }

    /**
     * Shows an HTML page in the app's web page: its address (the camera play page the server hands out) or its text.
     */
    public static void openHtml(Context context, String html) {
        if (html.matches("(?s)\\s*https?://\\S*\\s*")) {
            openWebPage(context, html.trim());
            return;
        }
        String data = Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        openWebPage(context, "data:text/html;charset=utf-8;base64," + data);
    }

    /**
     * The SHA-256 of a text as hex, so that a password is kept only as its hash.
     */
    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
