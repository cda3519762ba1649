/*
 * Holds a user id, a goods id, an int payment channel and a long time, plus a nested
 * CreatOrderBean with an order id, a payment id, two order strings and a price. Neither class has
 * setters, so all fields stay private.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 创建订单
 */
public final class CreateOrder implements Serializable {

    private String userId;
    private String goodsId;
    private int paymentChannel;
    private long time;


    /**
     * price is a double here, while GoodsInfoApi.Goods and OrderInfoApi.Order keep their prices as
     * float.
     */
    public static class CreatOrderBean implements Serializable {

        private String orderId;
        private String orderString;
        private String paymentId;
        private double price;
        private String wxOrderString;

        @NonNull
        @Override
        public final String toString() {
            return "CreatOrderBean{" +
                    "orderId='" + orderId + '\'' +
                    ", orderString='" + orderString + '\'' +
                    ", paymentId='" + paymentId + '\'' +
                    ", price=" + price +
                    ", wxOrderString='" + wxOrderString + '\'' +
                    '}';
        }
    }
}
