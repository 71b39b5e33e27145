// Stand-in for Aliyun OSS's ClientConfiguration: network options are accepted (there is no network); the CRC64
// check makes the local store read each stored object back and compare it.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    boolean checkCRC64;

    public void setMaxErrorRetry(int maxErrorRetry) {
    }

    public void setConnectionTimeout(int timeoutMs) {
    }

    public void setSocketTimeout(int timeoutMs) {
    }

    public void setHttpDnsEnable(boolean enable) {
    }

    public void setCheckCRC64(boolean check) {
        this.checkCRC64 = check;
    }
}
