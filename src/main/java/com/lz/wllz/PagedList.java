package com.lz.wllz;

import java.util.List;

/**
 * One page of a list, with the total count of all pages.
 */
public class PagedList<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
