package com.alipay.mobile.framework.service.ext.openplatform.service;

/** The answer of an app center request: the result object, or an error code and message. */
public abstract class RequestCallback {
    public abstract void onSuccess(Object result);

    public abstract void onFail(int errorCode, String errorMsg);
}
