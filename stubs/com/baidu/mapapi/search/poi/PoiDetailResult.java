// Stand-in for the Baidu search SDK's PoiDetailResult (this search never answers with one).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
