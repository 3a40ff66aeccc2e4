package com.sl.sxtnet;

import java.util.ArrayList;
import java.util.List;

/**
 * A small query over a list.
 */
public class Linq<T> {
    private final List<T> list;

    private Linq(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list);
    }

    public <R> Linq<R> map(Func<T, R> func) {
        List<R> result = new ArrayList<>();
        for (T t : list) {
            result.add(func.apply(t));
        }
        return new Linq<>(result);
    }

    /**
     * The first element, or null when there is none.
     */
    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }

    public interface Func<T, R> {
        R apply(T t);
    }
}
