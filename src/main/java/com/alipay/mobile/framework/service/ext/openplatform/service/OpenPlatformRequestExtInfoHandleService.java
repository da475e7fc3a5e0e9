package com.alipay.mobile.framework.service.ext.openplatform.service;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobileappconfig.biz.rpc.model.app.PBMap;

import java.util.List;

/** Extra key/values the home bundle adds to the app-center's stage (home grid) query. */
public abstract class OpenPlatformRequestExtInfoHandleService extends ExternalService {
    public abstract List<PBMap> buildStageRequestExtInfo();

    /** Nothing to set up: the ext info is built per query. */
    @Override
    protected void onCreate(Bundle bundle) {
    }
}
