// Stand-in for Aliyun OSS's OSSRequest: base of the requests; carries the CRC64 check choice.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
    public enum CRC64Config {
        YES
    }

    private CRC64Config crc64;

    public void setCRC64(CRC64Config crc64) {
        this.crc64 = crc64;
    }

    public CRC64Config getCRC64() {
        return crc64;
    }
}
