// Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient): the callback and status types of a connection.
package io.rong.imlib;

public class RongIMClient {

    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, UNKNOWN
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        /**
         * The real SDK has more statuses than these four, such as being kicked offline by another
         * client.
         */
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED
        }
    }
}
