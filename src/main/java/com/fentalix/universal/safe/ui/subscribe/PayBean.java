/*
 * Turns a raw pay-result map into fields. The constructor copies the resultStatus and memo strings
 * and parses the result string as JSON into a PayResult, and toString prints all three fields. A
 * null map leaves every field null.
 */
package com.fentalix.universal.safe.ui.subscribe;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import app.util.GsonHolder;

public final class PayBean implements Serializable {

    public String resultStatus;
    public String memo;

    public PayResult result;

    public PayBean(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // Each key fills only its own field and unknown keys are ignored, so the order of entries
        // in the map does not matter.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                PayResult parsed;
                // Any parse error is printed and leaves result null, so a malformed result string
                // does not stop the bean from being built.
                try {
                    parsed = GsonHolder.gson.fromJson(rawResult.get(key), PayResult.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                    parsed = null;
                }
                result = parsed;
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public final String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

}
