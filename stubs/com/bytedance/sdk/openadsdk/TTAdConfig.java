// Stand-in for the Pangle/CSJ TTAdConfig and its Builder: holds the app id; the other options are accepted.
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the SDK, which applies them, each setter except appId drops its value and returns the
 * builder.
 */
public final class TTAdConfig {
    private String appId;

    private TTAdConfig() {
    }

    String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder data(String data) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
