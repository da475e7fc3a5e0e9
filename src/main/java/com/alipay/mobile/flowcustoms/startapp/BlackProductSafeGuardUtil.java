package com.alipay.mobile.flowcustoms.startapp;

import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

/** Start-app guard against abusive products: whether the client is still in its cold start. */
public class BlackProductSafeGuardUtil {
    public static boolean isColdStarting() {
        return !SchemeUtil.isClientHotStartup();
    }
}
