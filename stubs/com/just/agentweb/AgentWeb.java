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
        webParent.addView(layout != null ? layout : webView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        if (b.indicatorColor != -1) indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
        float dp = activity.getResources().getDisplayMetrics().density;
        webParent.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (b.indicatorHeight * dp), Gravity.TOP));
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

    /** with(fragment) */
    public static AgentBuilder a(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    /** getWebCreator */
    public WebCreator g() {
        return new WebCreator();
    }

    /** getWebLifeCycle */
    public WebLifeCycle h() {
        return new WebLifeCycle();
    }

    /** handleKeyEvent: the back key goes back in the page history while there is one. */
    public boolean a(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** destroy: the app calls it when its view goes away. */
    public void a() {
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

        /** setAgentWebParent(parent, index, params) */
        public IndicatorBuilder a(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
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

        /** useDefaultIndicator(color, heightDp); color -1 keeps the default. */
        public CommonBuilder a(int color, int heightDp) {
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

        public CommonBuilder a(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder a(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public CommonBuilder a(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        /** setSecurityType */
        public CommonBuilder a(SecurityType type) {
            return this;
        }

        /** setMainFrameErrorView(layoutId, clickId); clickId -1 makes the whole view clickable. */
        public CommonBuilder a(int layoutId, int clickId) {
            errorLayoutId = layoutId;
            errorClickId = clickId;
            return this;
        }

        public CommonBuilder a(IWebLayout layout) {
            webLayout = layout;
            return this;
        }

        /** setOpenOtherPageWays */
        public CommonBuilder a(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** interceptUnkownUrl */
        public CommonBuilder b() {
            return this;
        }

        /** createAgentWeb */
        public PreAgentWeb a() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** ready */
        public PreAgentWeb a() {
            return this;
        }

        /** go(url) */
        public AgentWeb a(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    public class WebCreator {
        /** getWebView */
        public WebView a() {
            return webView;
        }

        /** getWebParentLayout */
        public FrameLayout e() {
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
