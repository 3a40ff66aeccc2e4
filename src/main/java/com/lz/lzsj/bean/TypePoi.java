package com.lz.lzsj.bean;

/**
 * Kinds of POI that a search result row shows differently.
 */
public enum TypePoi {
    BUS_LINE, SUBWAY_LINE, BUS_STATION, SUBWAY_STATION
}
