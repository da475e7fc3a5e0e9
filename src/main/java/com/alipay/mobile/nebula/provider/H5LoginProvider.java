package com.alipay.mobile.nebula.provider;

/** Login state the H5 container asks its host for (registered through H5Utils' providers). */
public interface H5LoginProvider {
    String getUserId();
}
