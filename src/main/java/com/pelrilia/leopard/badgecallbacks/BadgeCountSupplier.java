/*
 * Wraps LeopardDesktopBadgeManager.obtainLogger as a no-argument Kotlin function, so a caller that
 * accepts a Function0 gets the manager's logger object each time invoke runs, unless the static
 * redirect supplies a replacement result.
 */
package com.pelrilia.leopard.badgecallbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.badge.LeopardDesktopBadgeManager;

import kotlin.jvm.functions.Function0;

public final class BadgeCountSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BadgeCountSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode takes over construction: afterSuper runs and the
            // constructor returns early, which loses nothing here because the class has no
            // instance fields.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LeopardDesktopBadgeManager.obtainLogger();
    }
}
