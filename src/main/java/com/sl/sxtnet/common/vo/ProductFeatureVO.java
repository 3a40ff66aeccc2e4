package com.sl.sxtnet.common.vo;

import com.sl.sxtnet.constants.ExpireUnitEnum;

/**
 * A feature a product grants: for a number of uses (limitAmount), for a time (limitExpireTime),
 * or else for good.
 */
public class ProductFeatureVO {
    private boolean limitAmount;
    private int amount;
    private boolean limitExpireTime;
    private ExpireUnitEnum expireUnit;
    private int expireLength;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }

    public int getExpireLength() {
        return expireLength;
    }
}
