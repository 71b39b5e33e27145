package com.zentanix.resume.master.util.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zentanix.resume.master.util.pay.AliPayListener;

import java.util.Map;

/**
 * Hands a signed order to Alipay's PayTask on a worker thread (the call blocks until Alipay
 * answers) and gives the answer to the listener on the main thread.
 */
public class AliPayHelper {
    private final Activity activity;
    private String orderInfo;
    private AliPayListener listener;
    private boolean showLoading;

    public AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setListener(AliPayListener listener) {
        this.listener = listener;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void pay() {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, showLoading);
            activity.runOnUiThread(() -> listener.onResult(result.get("resultStatus"), result.get("result"), result.get("memo")));
        }).start();
    }
}
