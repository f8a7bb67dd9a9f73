// Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask (billing): no cashier runs, so every payment
// answers "6001" (用户取消, unpaid). Only a test's own call to setTestResultStatus may change the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResultStatus;

    // The activity would host the Alipay cashier; none is started here
    public PayTask(Activity activity) {
    }

    // For tests only: "9000" answers paid, "4000" failed; null goes back to cancelled
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    // showLoading: there is no cashier screen to show a loading state on
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testResultStatus == null ? "6001" : testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "4000".equals(status) ? "订单支付失败" : "用户取消");
        result.put("result", "9000".equals(status) ? payResult(orderInfo) : "");
        return result;
    }

    // The app-pay answer for the order: trade number and amount taken from the order's biz_content
    private String payResult(String orderInfo) {
        try {
            JSONObject response = new JSONObject().put("code", "10000").put("msg", "Success");
            for (String pair : (orderInfo == null ? "" : orderInfo).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("biz_content")) {
                    JSONObject biz = new JSONObject(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    response.put("out_trade_no", biz.optString("out_trade_no")).put("total_amount", biz.optString("total_amount"));
                } else if (eq > 0 && pair.substring(0, eq).equals("app_id")) {
                    response.put("app_id", URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return new JSONObject().put("alipay_trade_app_pay_response", response).put("sign_type", "RSA2").toString();
        } catch (JSONException | IllegalArgumentException e) {
            return "";
        }
    }
}
