package com.alipay.mobile.h5container.api;

/** Told the page that H5Service.createPageAsync made (null when it could not). */
public interface H5PageReadyListener {
    void getH5Page(H5Page page);
}
