package com.alipay.mobile.framework.service.ext.about;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** Framework service that downloads and installs a new client package (url, md5, silent, diff extras). */
public abstract class UpdateServices extends ExternalService {
    public abstract void update(String downloadUrl, String fullMd5, boolean silent, Bundle extras);

    /** True while a download started by update is still running. */
    public abstract boolean isUpdating();
}
