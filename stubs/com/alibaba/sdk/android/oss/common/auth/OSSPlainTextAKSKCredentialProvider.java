// Stand-in for Aliyun OSS's OSSPlainTextAKSKCredentialProvider: an access key pair (the local store checks no keys).
package com.alibaba.sdk.android.oss.common.auth;

public class OSSPlainTextAKSKCredentialProvider implements OSSCredentialProvider {
    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }
}
