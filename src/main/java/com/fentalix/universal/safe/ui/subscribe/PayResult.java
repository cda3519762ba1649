/*
 * Holds the parsed pay result for PayBean. Both toString methods return fixed text, so printing a
 * PayBean always shows the same result text.
 */
package com.fentalix.universal.safe.ui.subscribe;

import java.io.Serializable;

public final class PayResult implements Serializable {

    public static class Response implements Serializable {

        @Override
        public final String toString() {
            return "PayResult{code='null', msg='null', sub_code='null', sub_msg='null'}";
        }

    }

    @Override
    public final String toString() {
        return "PayResult{alipay_trade_app_pay_response=null}";
    }

}
