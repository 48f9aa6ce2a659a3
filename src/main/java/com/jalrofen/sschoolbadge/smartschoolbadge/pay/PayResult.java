package com.jalrofen.sschoolbadge.smartschoolbadge.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The outcome of an Alipay payment as PayTask returns it: a map with resultStatus ("9000" is
 * paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so callers must cope with a null status.
        if (rawResult == null) {
            return;
        }
        // Keys other than resultStatus and result are ignored.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
