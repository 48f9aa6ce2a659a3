package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (a billing service that cannot be had): no payment can be
 * made, so payV2 answers at once that the user cancelled (resultStatus "6001"), never "9000".
 * Only a test's own call to {@link #setResultStatusForTestsOnly(String)} changes the answer.
 */
public class PayTask {

    /** The status of a payment the user cancelled. */
    public static final String STATUS_USER_CANCELLED = "6001";

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Returns the result map: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus != null ? testResultStatus : STATUS_USER_CANCELLED;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_USER_CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    /**
     * FOR TESTS ONLY: makes later payV2 calls answer with the given resultStatus; null restores the
     * unpaid answer. The app never calls this.
     */
    public static void setResultStatusForTestsOnly(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
