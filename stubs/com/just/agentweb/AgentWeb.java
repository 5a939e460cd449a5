// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): puts a WebView (or the app's IWebLayout) with a progress
// indicator into a parent view, wires the app's clients, loads the URL, and handles back keys, the error view
// and the WebView's lifecycle.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Builds the WebView, its progress bar and clients as soon as createAgentWeb() runs, and enables
 * only JavaScript and DOM storage, a smaller setup than AgentWeb's; with no error layout set, a
 * failed page shows no error view, while AgentWeb has a default one.
 */
public class AgentWeb {
    private final FrameLayout webParent;
    private final WebView webView;
    private final int errorLayoutId, errorClickId;
    private View errorView;

    private AgentWeb(CommonBuilder b) {
        Activity activity = b.activity;
        webParent = new FrameLayout(activity);
        ViewGroup layout = b.webLayout != null ? b.webLayout.getLayout() : null;
        webView = b.webLayout != null ? b.webLayout.getWebView() : new WebView(activity);
        webParent.addView(layout != null ? layout : webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        if (b.indicatorColor != -1) indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
        float dp = activity.getResources().getDisplayMetrics().density;
        webParent.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (b.indicatorHeight * dp), Gravity.TOP));
        b.parent.addView(webParent, b.index, b.params);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (b.webViewClient != null) {
            b.webViewClient.agentWeb = this;
            webView.setWebViewClient(b.webViewClient);
        }
        if (b.chromeClient != null) {
            b.chromeClient.indicator = indicator;
            b.chromeClient.permissionInterceptor = b.permissionInterceptor;
            webView.setWebChromeClient(b.chromeClient);
        }
        errorLayoutId = b.errorLayoutId;
        errorClickId = b.errorClickId;
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** The back key goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The app calls it when its view goes away. */
    public void destroy() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) parent.removeView(webView);
        webView.destroy();
    }

    /** Shows the main-frame error view; a click on it (or on its errorClickId view) reloads. */
    void showError() {
        if (errorLayoutId == 0) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(webParent.getContext()).inflate(errorLayoutId, webParent, false);
            webParent.addView(errorView);
            View click = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (click != null) click.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public enum SecurityType { STRICT_CHECK }

    public static class AgentBuilder {
        final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.index = index;
            b.params = params;
            return new IndicatorBuilder(b);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** Color -1 keeps the default. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.indicatorColor = color;
            builder.indicatorHeight = heightDp;
            return builder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        int index;
        ViewGroup.LayoutParams params;
        int indicatorColor = -1, indicatorHeight = 3, errorLayoutId, errorClickId = -1;
        WebViewClient webViewClient;
        WebChromeClient chromeClient;
        PermissionInterceptor permissionInterceptor;
        IWebLayout webLayout;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        /**
         * The type is ignored in this stub, while AgentWeb applies it when it configures the
         * WebView.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** ClickId -1 makes the whole view clickable. */
        public CommonBuilder setMainFrameErrorView(int layoutId, int clickId) {
            errorLayoutId = layoutId;
            errorClickId = clickId;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout layout) {
            webLayout = layout;
            return this;
        }

        /**
         * Ignored here, so links to other apps are left to the WebView and the app's client; in
         * AgentWeb, DISALLOW stops pages from opening other apps.
         */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * A no-op in this stub; AgentWeb uses it to keep URLs it cannot handle from being passed
         * on to other apps.
         */
        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Does nothing here because the constructor has already done all the setup; AgentWeb does
         * that setup in ready().
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }

        public FrameLayout getWebParentLayout() {
            return webParent;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }
    }
}
