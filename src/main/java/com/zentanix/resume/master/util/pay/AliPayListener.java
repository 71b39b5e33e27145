package com.zentanix.resume.master.util.pay;

/**
 * Alipay's answer to a payment: resultCode is Alipay's resultStatus ("9000" paid, "6001"
 * cancelled), then the result text and the memo.
 */
public interface AliPayListener {
    void onResult(String resultCode, String resultStatus, String memo);
}
