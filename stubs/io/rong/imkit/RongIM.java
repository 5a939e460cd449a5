// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM): no IM server here. A non-empty token connects
// and CONNECTED is reported; callbacks arrive later on the main thread, as with the real SDK.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static String appKey;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        MAIN.post(() -> {
            if (token == null || token.isEmpty()) {
                // An empty token cannot be checked; it is not reported as incorrect, which would be retried.
                callback.onError(RongIMClient.ConnectionErrorCode.UNKNOWN);
                return;
            }
            callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            // There are no user ids here; the token stands for the user.
            callback.onSuccess(token);
            report(ConnectionStatus.CONNECTED);
        });
    }

    public void disconnect() {
        MAIN.post(() -> report(ConnectionStatus.UNCONNECTED));
    }

    private static void report(ConnectionStatus status) {
        if (statusListener != null) statusListener.onChanged(status);
    }
}
