// Stand-in for Aliyun OSS's OSSCredentialProvider: what an OSSClient is given its credentials through.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
