/*
 * Holds the place search answer that Gson fills from the map web service's JSON: a status and a
 * list of places, each with a name, address, city and a latitude/longitude pair.
 */
package com.lz.lzsj.bean;

import java.util.List;

/**
 * The web place search answer: status 0 is success.
 */
public class SearchBaiduPoiBean {
    private int status;
    /**
     * Null when the JSON carries no result array, so check it before iterating.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String address;
        private String city;
        /**
         * Null when a place comes without coordinates.
         */
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public LocationBean getLocation() {
            return location;
        }
    }

    public static class LocationBean {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
