// Stand-in for Aliyun OSS's ListObjectsRequest: list a bucket's objects.
package com.alibaba.sdk.android.oss.model;

public class ListObjectsRequest extends OSSRequest {
    private final String bucketName;

    public ListObjectsRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }
}
