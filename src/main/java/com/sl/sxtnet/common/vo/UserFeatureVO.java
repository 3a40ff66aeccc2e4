package com.sl.sxtnet.common.vo;

import com.sl.sxtnet.constants.FeatureEnum;

/**
 * A feature the user holds, until expireTime (epoch ms; null never expires).
 */
public class UserFeatureVO {
    private FeatureEnum feature;
    private Long expireTime;

    public FeatureEnum getFeature() {
        return feature;
    }

    public Long getExpireTime() {
        return expireTime;
    }
}
