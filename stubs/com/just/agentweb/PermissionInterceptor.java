// Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb.PermissionInterceptor): asked before a page gets a
// permission (geolocation); true refuses it.
package com.just.agentweb;

public interface PermissionInterceptor {
    /** intercept(url, permissions, action) */
    boolean a(String url, String[] permissions, String action);
}
