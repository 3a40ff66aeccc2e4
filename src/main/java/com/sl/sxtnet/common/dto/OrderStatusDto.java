/*
 * Body of the order status call: the order number alone.
 */
package com.sl.sxtnet.common.dto;

public class OrderStatusDto {
    private String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
