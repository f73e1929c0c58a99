package com.galladex.product.tencentim.observable;

/**
 * Told of an event with its value.
 */
public interface Observer<T> {
    void onEvent(T t);
}
