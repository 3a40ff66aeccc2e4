/*
 * Groups event subclasses of BaseMessageEvent that differ only by type, except the street-view
 * list event, which adds an international flag.
 */
package com.lz.lzsj.event;

public class StreetMessageEvent {
    public static class BaiduLocationMessageEvent extends BaseMessageEvent {

    }

    public static class StreetViewListMessageEvent extends BaseMessageEvent {
        /**
         * The only field that any of the nested events adds.
         */
        public boolean international;
    }

    public static class PanoramaListMessageEvent extends BaseMessageEvent {

    }

    public static class SearchDomesticListMessageEvent extends BaseMessageEvent {

    }

    public static class SearchOverseasListMessageEvent extends BaseMessageEvent {

    }

    public static class CountryListMessageEvent extends BaseMessageEvent {

    }
}
