package com.alipay.dexaop;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

/** Second table of call-site proxies (see DexAOPEntry): each one makes the call it stands for. */
public final class DexAOPEntry2 {
    private DexAOPEntry2() {
    }

    public static void com_alipay_mobile_framework_service_OnLBSLocationListener_onLocationUpdate_proxy(
            OnLBSLocationListener listener, LBSLocation location) {
        listener.onLocationUpdate(location);
    }
}
