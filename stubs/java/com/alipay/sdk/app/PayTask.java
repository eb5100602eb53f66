// Stand-in for the Alipay SDK (not served): it answers UNPAID to every payment (resultStatus "6001", cancelled); only a test may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile Map<String, String> resultForTest;

    /**
     * The activity is ignored here; Alipay's PayTask uses it to open the payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * No payment app or service is here, so nothing is paid: the answer is always "6001" (the user
     * left the payment), unless a test has set its own answer. showLoading has nothing to show.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> forTest = resultForTest;
        if (forTest != null) {
            return new HashMap<>(forTest);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }

    /** For tests only (the app never calls it): the answer payV2 gives from now on; null restores unpaid. */
    public static void setResultForTest(Map<String, String> result) {
        resultForTest = result;
    }
}
