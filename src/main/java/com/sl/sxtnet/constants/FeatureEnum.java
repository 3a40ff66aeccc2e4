package com.sl.sxtnet.constants;

/**
 * Paid features a user can hold.
 */
public enum FeatureEnum {
    MAP_VR
}
