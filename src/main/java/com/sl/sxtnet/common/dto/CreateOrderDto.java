/*
 * Body of the create-order call: the product, the payment app, and the attach and remark strings
 * passed as given.
 */
package com.sl.sxtnet.common.dto;

import com.sl.sxtnet.constants.PayTypeEnum;

public class CreateOrderDto {
    private long productId;
    private PayTypeEnum payType;
    private String attach;
    private String remark;

    public CreateOrderDto(long productId, PayTypeEnum payType, String attach, String remark) {
        this.productId = productId;
        this.payType = payType;
        this.attach = attach;
        this.remark = remark;
    }
}
