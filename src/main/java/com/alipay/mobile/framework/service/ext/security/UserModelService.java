package com.alipay.mobile.framework.service.ext.security;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The user's app model (e.g. "SeniorsVersion" for the seniors' version of the app). */
public abstract class UserModelService extends ExternalService {
    public abstract String getUserModelVersion();
}
