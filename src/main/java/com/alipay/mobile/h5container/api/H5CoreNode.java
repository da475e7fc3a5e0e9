package com.alipay.mobile.h5container.api;

/** A node of the H5 container (a page or the service) that events can target. */
public interface H5CoreNode {
}
