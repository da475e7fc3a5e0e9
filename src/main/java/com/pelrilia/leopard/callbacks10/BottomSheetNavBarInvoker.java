/*
 * Wraps a no-argument call to BottomSheetNavBarHelper.shouldAlignAboveNavBar as a Kotlin
 * Function0, so each invoke returns that helper's current answer. The constructor and invoke both
 * check the shared static changeRedirect first and let it take over when it is installed and
 * claims the call.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.BottomSheetNavBarHelper;

import kotlin.jvm.functions.Function0;

public final class BottomSheetNavBarInvoker implements Function0 {
    /**
     * Shared by all instances; while it is null, both the constructor and invoke run their own
     * bodies with no redirect lookup.
     */
    public static ChangeQuickRedirect changeRedirect;

    public BottomSheetNavBarInvoker() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return BottomSheetNavBarHelper.shouldAlignAboveNavBar();
    }
}
