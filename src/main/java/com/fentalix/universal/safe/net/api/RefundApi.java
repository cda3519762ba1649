/*
 * Holds the fields of a refund request, each described beside it, plus a nested Refund with a
 * boolean result and a message. Neither class defines any methods.
 */
package com.fentalix.universal.safe.net.api;

import java.io.Serializable;

/**
 * 退款申请
 */
public final class RefundApi implements Serializable {

    private String nickName;         // 昵称
    private String orderId;          // 订单号
    private String phoneNumber;      // 手机号码
    private String propose;          // 留言
    private String refundReason;     // 退款原因
    private long time; // 请求时间

    private String userId;

    public static class Refund implements Serializable {

        private boolean result;
        private String message;

    }

}
