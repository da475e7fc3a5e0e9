package com.alipay.mobile.framework.service.ext.security;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** Logs the current account out. */
public abstract class LogoutService extends ExternalService {
    public abstract void accountLogout();
}
