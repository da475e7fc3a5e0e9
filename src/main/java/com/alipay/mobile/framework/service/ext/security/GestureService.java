package com.alipay.mobile.framework.service.ext.security;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The gesture-lock service (looked up by this class name): checks the lock before a scheme opens an app. */
public abstract class GestureService extends ExternalService {
    public abstract boolean isCanPassGesture();

    public abstract void setGesturePassFlag();

    public abstract void validateStartClientGesture(GestureCallBack callback);
}
