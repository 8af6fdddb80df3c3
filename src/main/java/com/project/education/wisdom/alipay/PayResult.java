package com.project.education.wisdom.alipay;

import android.text.TextUtils;

/**
 * The answer of Alipay's PayTask.pay: text of the form
 * resultStatus={9000};memo={...};result={...}. resultStatus "9000" means paid, "8000" still being
 * confirmed, anything else not paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that ends the field (the one followed by ";" or the
     * end of the text), or null when the key is absent.
     */
    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        int start;
        if (content.startsWith(prefix)) {
            start = prefix.length();
        } else {
            int at = content.indexOf(";" + prefix);
            if (at < 0) {
                return null;
            }
            start = at + 1 + prefix.length();
        }
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf('}');
        }
        return end < start ? null : content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
