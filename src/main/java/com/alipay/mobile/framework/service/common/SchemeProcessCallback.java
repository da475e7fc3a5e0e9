package com.alipay.mobile.framework.service.common;

/** Gets the result of SchemeService.processAsync. */
public interface SchemeProcessCallback {
    void onResult(int result);
}
