// Stand-in for Alipay's PayTask: there is no Alipay here, so every payment answers unpaid, resultStatus "6001"
// (user cancelled); an empty order answers "4000" (payment failed). Only test code can make it answer paid ("9000"),
// through the static answerPaidForTest switch; no setting or property reaches it. Blocking, like the real call:
// call it off the main thread.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test-only: set from test code to answer paid. Never set by the app, a setting or a property. */
    public static volatile boolean answerPaidForTest = false;

    public PayTask(Activity activity) {
    }

    /** Keys resultStatus, result and memo, as Alipay answers. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            answer.put("resultStatus", "4000");
            answer.put("memo", "订单支付失败");
            answer.put("result", "");
        } else if (answerPaidForTest) {
            answer.put("resultStatus", "9000");
            answer.put("memo", "");
            answer.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("memo", "用户中途取消");
            answer.put("result", "");
        }
        return answer;
    }
}
