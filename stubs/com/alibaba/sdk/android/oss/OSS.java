// Stand-in for Aliyun OSS's OSS client interface: store an object, list a bucket.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    /** Blocking: call it off the main thread. */
    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;

    /** Lists on a background thread and answers the callback there. */
    void asyncListObjects(ListObjectsRequest request, OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> callback);
}
