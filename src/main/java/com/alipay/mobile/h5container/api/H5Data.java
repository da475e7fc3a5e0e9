package com.alipay.mobile.h5container.api;

/** A key-value store the pages share. */
public interface H5Data {
    String get(String key);
}
