/*
 * Zero-argument function whose invoke returns DeviceStatusMonitor.getInstance2(). The monitor is
 * fetched on every call, not when the function is built. The empty constructor only offers itself
 * to a patch redirect.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.framework.device.DeviceStatusMonitor;

import kotlin.jvm.functions.Function0;

public final class DeviceStatusSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceStatusSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // getInstance2 is called again on each invoke; whether it hands back the same object each
        // time is decided there.
        return DeviceStatusMonitor.getInstance2();
    }
}
