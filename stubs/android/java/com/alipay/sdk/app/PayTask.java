// Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask (billing): no cashier runs, so every payment
// answers "6001" (用户取消, unpaid). Only a test's own call to setTestResultStatus may change the answer.
package com.alipay.sdk.app;

import android.app.Activity;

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
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus == null ? "6001" : testResultStatus);
        return result;
    }
}
