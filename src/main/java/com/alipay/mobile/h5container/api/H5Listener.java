package com.alipay.mobile.h5container.api;

/** Handed in with an H5Bundle by the opener of a page; the container keeps it with the page. */
public interface H5Listener {
}
