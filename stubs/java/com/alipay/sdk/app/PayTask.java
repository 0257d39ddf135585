// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served here): no payment is made.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Only a test sets this: the next payV2 then answers paid ("9000") once. */
    public static volatile boolean nextPaidForTest = false;

    public PayTask(Activity activity) {
    }

    /** Answers unpaid (resultStatus "6001", cancelled), the way the SDK does when the user leaves the payment. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid = nextPaidForTest;
        nextPaidForTest = false;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
