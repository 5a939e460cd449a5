// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb.WebChromeClient): the app's chrome client base; it moves
// the AgentWeb progress indicator and asks the permission interceptor about geolocation.
package com.just.agentweb;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClient extends android.webkit.WebChromeClient {
    ProgressBar indicator;
    PermissionInterceptor permissionInterceptor;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicator == null) return;
        indicator.setProgress(newProgress);
        indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        boolean refused = permissionInterceptor != null
                && permissionInterceptor.intercept(origin, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, "Location");
        callback.invoke(origin, !refused, false);
    }
}
