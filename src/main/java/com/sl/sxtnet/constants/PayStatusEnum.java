/*
 * The payment states an order's payStatus can hold.
 */
package com.sl.sxtnet.constants;

public enum PayStatusEnum {
    PENDING, PAID, REFUNDED, CLOSED
}
