package com.alipay.mobile.framework.util;

/** A one-shot answer of an asynchronous step. */
public interface Callback<T> {
    void onCallback(T result);
}
