// Stand-in for RongCloud push (io.rong.push.pushconfig.PushConfig): which vendor pushes are enabled.
package io.rong.push.pushconfig;

public class PushConfig {

    private boolean hwPush;
    private boolean vivoPush;

    public static class Builder {

        private final PushConfig config = new PushConfig();

        public Builder enableHWPush(boolean enable) {
            config.hwPush = enable;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            config.vivoPush = enable;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
