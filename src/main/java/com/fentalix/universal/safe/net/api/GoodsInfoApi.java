/*
 * Product data. The outer class holds a user id and a time, and Goods describes one item: its
 * names, prices, period, trial terms, the payment channels it accepts and a remarks string. Goods
 * exposes most fields through read-only getters. isCheck is the only field with a setter, so it is
 * the one field callers can change once the object exists.
 */
package com.fentalix.universal.safe.net.api;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public final class GoodsInfoApi implements Serializable {

    private String userId;
    private long time;

    /**
     * goodsType, period, remarks and trialDay have no getters, so outside this class they appear
     * only in the output of toString.
     */
    public static class Goods implements Serializable {

        private String goodsId;             // 商品ID
        private String goodsName;           // 商品名字
        private int goodsType;              // 商品类别
        private float originalPrice;        // 商品原价
        /**
         * Holds channel codes. getPaymentChannel returns this same list object, so a change made
         * through the returned list alters this Goods.
         */
        private List<Integer> paymentChannel; // 支付渠道
        private int paymentModel;            // 支付模式
        private int period;                  // 周期
        private String periodType;          // 周期类型
        private String preferentialContent; // 优惠内容
        private String preferentialTitle;
        private float price;
        private String remarks;
        private int trialDay;
        private int trialModel;
        private float trialPrice;
        /**
         * Starts at the Java default of false unless something writes it. It plays no part in any
         * identifier, so it marks only this one instance.
         */
        private boolean isCheck;

        public final String getGoodsId() {
            return goodsId;
        }

        public final String getGoodsName() {
            return goodsName;
        }

        public final float getOriginalPrice() {
            return originalPrice;
        }

        public final List<Integer> getPaymentChannel() {
            return paymentChannel;
        }

        public final int getPaymentModel() {
            return paymentModel;
        }

        public final String getPeriodType() {
            return periodType;
        }

        public final String getPreferentialContent() {
            return preferentialContent;
        }

        public final String getPreferentialTitle() {
            return preferentialTitle;
        }

        public final float getPrice() {
            return price;
        }

        public final int getTrialModel() {
            return trialModel;
        }

        public final float getTrialPrice() {
            return trialPrice;
        }

        public final boolean isCheck() {
            return isCheck;
        }

        /**
         * Replaces the flag on this instance only. Another Goods object with the same goodsId
         * keeps its own value.
         */
        public final void setCheck(boolean check) {
            isCheck = check;
        }

        @NonNull
        @Override
        public final String toString() {
            // Prints isCheck first, then every other field in declaration order. String fields are
            // wrapped in single quotes, so a null name prints as goodsName='null'.
            return "Goods{" +
                    "isCheck=" + isCheck +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsType=" + goodsType +
                    ", originalPrice=" + originalPrice +
                    ", paymentChannel=" + paymentChannel +
                    ", paymentModel=" + paymentModel +
                    ", period=" + period +
                    ", periodType='" + periodType + '\'' +
                    ", preferentialContent='" + preferentialContent + '\'' +
                    ", preferentialTitle='" + preferentialTitle + '\'' +
                    ", price=" + price +
                    ", remarks='" + remarks + '\'' +
                    ", trialDay=" + trialDay +
                    ", trialModel=" + trialModel +
                    ", trialPrice=" + trialPrice +
                    '}';
        }
    }
}
