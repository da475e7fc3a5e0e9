package com.alipay.mobile.framework.service;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** Installs the light package's resources after start; isInitResourceReady turns "true" once they are in place. */
public abstract class LightAppInstallService extends ExternalService {
    public static volatile String isInitResourceReady = "false";
}
