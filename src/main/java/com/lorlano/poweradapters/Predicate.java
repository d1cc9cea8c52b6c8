package com.lorlano.poweradapters;

public interface Predicate<T> {
    boolean apply(T t);
}
