/*
 * The payment app for an order; PayDao uses WeChat for WXPAY_APP and Alipay otherwise.
 */
package com.sl.sxtnet.constants;

public enum PayTypeEnum {
    ALIPAY_APP, WXPAY_APP
}
