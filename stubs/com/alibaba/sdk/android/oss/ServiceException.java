// Stand-in for Aliyun OSS's ServiceException: a failure answered by the service (the local store raises none).
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
}
