package com.alipay.mobile.framework.service.common.impl;

import android.os.Bundle;

import com.alipay.mobile.framework.service.common.TimeService;

/** The server clock: no server offset is measured here, so it is the device clock. */
public class TimeServiceImpl extends TimeService {
    @Override
    public long getServerTime() {
        return System.currentTimeMillis();
    }

    @Override
    public long getServerTimeMayOffline() {
        return getServerTime();
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
