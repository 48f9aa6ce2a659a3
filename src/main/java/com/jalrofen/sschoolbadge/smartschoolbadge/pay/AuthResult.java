/*
 * Parses the result map of an Alipay authorisation call in the constructor and keeps the values in
 * fields; only resultStatus and resultCode have getters. The three map entries are read first. The
 * result text is then split into pairs to fill the other three fields.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The outcome of an Alipay authorisation: resultStatus, memo and result, where result is a
 * "key=value&key=value" text holding result_code ("200" is authorised), auth_code and
 * alipay_open_id.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets whether the values in result are wrapped in quotes to strip, as
     *                       in {@code result_code="200"}
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
        // Without a result entry the three parsed fields stay null.
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // Splits at the first '=', so a value may itself contain '='. A key seen twice keeps
            // its last value.
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Strips one pair of quotes: with removeBrackets, result_code="200" gives 200. An
            // unquoted value or a lone quote character stays as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("alipay_open_id")) {
                alipayOpenId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}; alipayOpenId={" + alipayOpenId + "}";
    }
}
