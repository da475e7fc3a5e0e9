package com.alipay.pushsdk.direct.processor;

import com.alipay.pushsdk.direct.data.IPushProcessData;

/** Handles the push-direct data of the type it is registered for; returns data for the next step, or null. */
public interface IPushProcessor {
    IPushProcessData doProcess(IPushProcessData data, IPushProcessor next);
}
