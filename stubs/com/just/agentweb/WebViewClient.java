// Stand-in for AgentWeb's WebViewClient (com.just.agentweb.WebViewClient): the app's web client base; a failed main
// page shows AgentWeb's error view.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (agentWeb != null && request.isForMainFrame()) agentWeb.showError();
    }
}
