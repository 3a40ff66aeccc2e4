package com.sl.sxtnet.common.vo;

import com.sl.sxtnet.constants.PayStatusEnum;

/**
 * An order; payInfo is what the payment app needs to take the payment.
 */
public class OrderVO {
    private String orderNo;
    private PayStatusEnum payStatus;
    private String payInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
