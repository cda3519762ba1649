/*
 * Holds a user id, an order id and a time, with a nested PaymentState that pairs a boolean state
 * with a message. Its toString quotes the message and prints the state as true or false.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 支付状态
 */
public final class PaymentStateApi implements Serializable {

    private String userId;
    private String orderId;
    private long time;

    public static class PaymentState implements Serializable {
        private String msg;
        private boolean state;

        @NonNull
        @Override
        public final String toString() {
            return "PaymentState{" +
                    "msg='" + msg + '\'' +
                    ", state=" + state +
                    '}';
        }
    }

}
