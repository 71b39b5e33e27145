// Stand-in for Aliyun OSS's OSSObjectSummary: one listed object, its key and size in bytes.
package com.alibaba.sdk.android.oss.model;

public class OSSObjectSummary {
    private final String key;
    private final long size;

    public OSSObjectSummary(String key, long size) {
        this.key = key;
        this.size = size;
    }

    public String getKey() {
        return key;
    }

    public long getSize() {
        return size;
    }
}
