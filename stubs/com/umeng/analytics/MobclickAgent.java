// Stand-in for Umeng's MobclickAgent: accepts the calls and records nothing (no analytics here).
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
