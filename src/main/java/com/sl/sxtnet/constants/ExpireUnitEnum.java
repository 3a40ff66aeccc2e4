/*
 * The time unit of a product feature's expireLength.
 */
package com.sl.sxtnet.constants;

public enum ExpireUnitEnum {
    YEAR, MONTH, DAY
}
