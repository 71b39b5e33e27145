// Stand-in for Aliyun OSS's ListObjectsRequest: list a bucket's objects, optionally those whose key has a prefix.
package com.alibaba.sdk.android.oss.model;

public class ListObjectsRequest extends OSSRequest {
    private final String bucketName;
    private String prefix;

    public ListObjectsRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
