// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb.AgentWebConfig): global WebView settings.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {

    /** Lets the WebView contents be inspected. */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
