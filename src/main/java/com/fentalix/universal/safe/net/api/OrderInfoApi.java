/*
 * Order listing data. The outer class holds a user id, a page, a size, an order type and a time.
 * OrderData wraps one page of Order entries together with maxSize and maxPage. Each Order records
 * goods, ids, payment and process states, times and amounts, but exposes only its order id,
 * payment time, price, process state and refundable amount through getters.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息
 */
public final class OrderInfoApi implements Serializable {

    private String userId;
    private int page;
    private int size;
    private int orderType;

    private long time;

    /**
     * list may be null or empty. toString prints it through List.toString, which in turn calls
     * each Order's toString.
     */
    public static class OrderData implements Serializable {
        private int maxSize;
        private int page;
        private int maxPage;
        private List<Order> list;

        @NonNull
        @Override
        public final String toString() {
            return "OrderData{" +
                    "maxSize=" + maxSize +
                    ", page=" + page +
                    ", maxPage=" + maxPage +
                    ", list=" + list +
                    '}';
        }
    }

    /**
     * createTime and paymentTime are long values, yet toString wraps them in single quotes as if
     * they were strings; for example, a paymentTime of 5 prints as paymentTime='5'.
     */
    public static class Order implements Serializable {

        private long createTime;
        private String goodsName;
        private int id;
        private String orderId;
        private String paymentId;
        private int paymentState;
        private long paymentTime;
        private float price;
        /**
         * processState is a separate int from paymentState, and refundableAmount is a separate
         * float from price, so each pair can hold different values for the same order.
         */
        private int processState;
        private float refundableAmount;

        public final String getOrderId() {
            return orderId;
        }

        public final long getPaymentTime() {
            return paymentTime;
        }

        public final float getPrice() {
            return price;
        }

        public final int getProcessState() {
            return processState;
        }

        public final float getRefundableAmount() {
            return refundableAmount;
        }

        @NonNull
        @Override
        public final String toString() {
            return "Order{" +
                    "createTime='" + createTime + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", id=" + id +
                    ", orderId='" + orderId + '\'' +
                    ", paymentId='" + paymentId + '\'' +
                    ", paymentState=" + paymentState +
                    ", paymentTime='" + paymentTime + '\'' +
                    ", price=" + price +
                    ", processState=" + processState +
                    ", refundableAmount=" + refundableAmount +
                    '}';
        }
    }
}
