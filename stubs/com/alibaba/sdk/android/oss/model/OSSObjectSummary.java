// Stand-in for Aliyun OSS's OSSObjectSummary: one listed object, by its key.
package com.alibaba.sdk.android.oss.model;

public class OSSObjectSummary {
    private final String key;

    public OSSObjectSummary(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
