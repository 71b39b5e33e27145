// Stand-in for Aliyun OSS's ListObjectsResult: the listed objects, in key order.
package com.alibaba.sdk.android.oss.model;

import java.util.List;

public class ListObjectsResult {
    private final List<OSSObjectSummary> objectSummaries;

    public ListObjectsResult(List<OSSObjectSummary> objectSummaries) {
        this.objectSummaries = objectSummaries;
    }

    public List<OSSObjectSummary> getObjectSummaries() {
        return objectSummaries;
    }
}
