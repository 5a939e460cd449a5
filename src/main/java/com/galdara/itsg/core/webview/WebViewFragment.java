/*
 * Shows a web page inside this fragment using the AgentWeb library, loading the URL from the
 * fragment arguments or a fixed portal address. initViews builds the AgentWeb instance from the
 * client, chrome client and permission interceptor held in fields. Once that instance exists, the
 * lifecycle and key overrides forward to it. The chrome client writes page titles into the title
 * bar saved by createTitleBar, and the web client logs load times per URL.
 */
package com.galdara.itsg.core.webview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.galdara.itsg.R;
import com.galdara.itsg.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.HashMap;

@Page(params = "com.xuexiang.xui.widget.preview.KEY_URL")
public class WebViewFragment extends BaseFragment {
    /**
     * Null until initViews runs; onResume, onPause, onKeyEvent and onDestroyView each check for
     * null before using it.
     */
    protected AgentWeb agentWeb;
    /**
     * Kept by createTitleBar so onReceivedTitle can replace the fixed title with the page's own.
     */
    private TitleBar titleBar;

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Skips null or empty titles, so the title set in createTitleBar stays until the page
            // reports one.
            if(null !=titleBar && !TextUtils.isEmpty(title)){
                // long titles are cut to 10 characters
                if(title.length()>10){
                    // A 14-character title keeps characters 0 to 9 and gains "...", giving 13
                    // characters; titles of 10 or fewer characters are shown whole.
                    title = title.substring(0,10).concat("...");
                }
                titleBar.setTitle(title);
            }
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {
        // Keyed by the exact URL string; entries are never removed, and loading the same URL again
        // overwrites its start time.
        private HashMap<String, Long> pageStartTimes = new HashMap<>();

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Converts the request's Uri to text and defers to the String overload, which returns
            // false, so every navigation stays in this WebView.
            return shouldOverrideUrlLoading(view, request.getUrl() + "");
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records when loading began; onPageFinished reads it back to compute the elapsed
            // time.
            pageStartTimes.put(url, System.currentTimeMillis());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Logs only when onPageStarted saw the same URL string, so a finish reported under a
            // different URL logs nothing.
            if (pageStartTimes.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = pageStartTimes.get(url);
                // Example: a start at 1000 ms and a finish at 1450 ms log a used time of 450.
                Logger.d(" page mUrl:" + url + "  used time:" + (overTime - startTime));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    protected PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            Logger.d("mUrl:" + url + "  permission:" + JsonUtil.toJson(permissions) + " action:" + action);
            // Returning false leaves the permission request to AgentWeb's normal handling; this
            // interceptor only logs it.
            return false;
        }
    };

    @Override
    protected TitleBar createTitleBar() {
        // Keeps the base title bar so the chrome client can retitle it later.
        titleBar = super.createTitleBar();
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        titleBar.setTitle("新闻详情");
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initViews() {
        // The root view must be a LinearLayout or the cast fails; index -1 appends the web
        // container, which fills the parent.
        AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) getRootView(), -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3);
        // Every setting must be applied to the builder before createAgentWeb, which fixes the
        // configuration.
        commonBuilder.setWebViewClient(webViewClient);
        commonBuilder.setWebChromeClient(chromeClient);
        commonBuilder.setPermissionInterceptor(permissionInterceptor);
        commonBuilder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        commonBuilder.setMainFrameErrorView(R.layout.agentweb_error_page, -1);
        commonBuilder.setWebLayout(createWebLayout());
        commonBuilder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW);
        commonBuilder.interceptUnkownUrl();
        AgentWeb.PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();

        // ready() must run before go(), which starts loading getUrl() and returns the instance the
        // rest of the fragment uses.
        preAgentWeb.ready();
        agentWeb = preAgentWeb.go(getUrl());

        AgentWebConfig.debug();
        // Adds the tip text to the layout that also holds the web view.
        addTipView(agentWeb.getWebCreator().getWebParentLayout());
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

    }

    protected IWebLayout createWebLayout() {
        return new WebLayout(getActivity());
    }

    protected void addTipView(FrameLayout frameLayout) {
        TextView textView = new TextView(frameLayout.getContext());
        textView.setText("技术由示例科技提供");
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#727779"));
        frameLayout.setBackgroundColor(Color.parseColor("#272b2d"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Converts 15 dp to pixels with rounding: at density 2.0, 15 × 2 + 0.5 = 30.5, which
        // truncates to 30.
        float scale = frameLayout.getContext().getResources().getDisplayMetrics().density;
        params.topMargin = (int) (15 * scale + 0.5f);
        // Index 0 puts the text first in the frame, behind the web view that is already there.
        frameLayout.addView(textView, 0, params);
    }

    /**
     * Reads "newsDetailUrl" from the arguments; a missing bundle, a missing key or an empty string
     * falls back to the portal address.
     */
    public String getUrl() {
        String url = "";
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("newsDetailUrl");
        }
        if (TextUtils.isEmpty(url)) {
            url = "https://portal.example/";
        }
        return url;
    }

    @Override
    public void onResume() {
        // Resumes the web view before the fragment's own resume work.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();

        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            // Pauses the web view before the fragment's own pause work.
            agentWeb.getWebLifeCycle().onPause();

        }
        super.onPause();
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // Returns false before initViews has run, so the key event is not consumed; after that
        // AgentWeb decides, for example by going back in web history.
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onDestroyView() {
        if (agentWeb != null) {
            // Tears the web view down before super releases the view hierarchy.
            agentWeb.destroy();

        }
        super.onDestroyView();
    }


}
