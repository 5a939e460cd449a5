// Stand-in for AgentWeb's IWebLayout (com.just.agentweb.IWebLayout): an app-supplied layout holding the WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
