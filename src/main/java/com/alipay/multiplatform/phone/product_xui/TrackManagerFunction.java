/*
 * Zero-argument function that, unless the hook handles it, returns
 * XUITrackManager.obtainExecuteService().
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.XUITrackManager;

import kotlin.jvm.functions.Function0;

public final class TrackManagerFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "0" belongs to invoke here because the class has no explicit constructor to claim
            // it.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "0", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return XUITrackManager.obtainExecuteService();
    }
}
