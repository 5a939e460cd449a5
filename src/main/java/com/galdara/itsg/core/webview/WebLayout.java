/*
 * Builds the container and WebView that AgentWeb uses: the constructor creates a FrameLayout and
 * one WebView filling it, and the two getters return those same instances on every call.
 */
package com.galdara.itsg.core.webview;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * The layout AgentWeb puts into WebViewFragment: a FrameLayout holding the WebView.
 */
public class WebLayout implements IWebLayout {

    private final FrameLayout layout;
    private final WebView webView;

    public WebLayout(Activity activity) {
        layout = new FrameLayout(activity);
        // Both views take the Activity as their context.
        webView = new WebView(activity);
        // MATCH_PARENT on both axes, so the WebView fills the frame.
        layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ViewGroup getLayout() {
        return layout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
