/*
 * Exposes FlashAppCenterFragment.getRepeatClickComponent as a Kotlin no-argument function, so code
 * that takes a Function0 can fetch that component on each invoke call. There are no instance
 * fields.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.ui.FlashAppCenterFragment;

import kotlin.jvm.functions.Function0;

final public class FlashAppCenterSupplier implements Function0 {

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy reports support, its result replaces the fragment call entirely.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppCenterFragment.getRepeatClickComponent();
    }

    public FlashAppCenterSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode makes afterSuper run on the new object, and the
            // constructor then returns at once.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
}
