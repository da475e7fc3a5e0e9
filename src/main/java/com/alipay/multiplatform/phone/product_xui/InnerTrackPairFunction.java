/*
 * Zero-argument function that captures two Strings and, when invoked, passes them in order to
 * IInnerTrackImpl.reportPerformance, returning its result.
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.impl.IInnerTrackImpl;

import kotlin.jvm.functions.Function0;

public final class InnerTrackPairFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String first;
    public String second;

    public InnerTrackPairFunction(String first, String second) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{first, second});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.first = first;
        this.second = second;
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
        // first goes in as the first argument and second as the second, read from the mutable
        // fields at call time.
        return IInnerTrackImpl.reportPerformance(this.first, this.second);
    }
}
