/*
 * Zero-argument Kotlin function that returns SettingActivity.createUserProfileComponent(). It
 * holds no state, so each invoke is an independent call into that factory. While
 * changeQuickRedirect is set, a patch may replace construction or the returned value.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.SettingActivity;

import kotlin.jvm.functions.Function0;

public final class SettingActivityDefaultSupplier implements Function0 {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;

    public SettingActivityDefaultSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No argument array is passed because the constructor takes none.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // With patch constructor code, it runs after the super call and the constructor
            // returns early, though no fields exist to skip.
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
        // A new call to the static factory is made on every invoke, so nothing here caches the
        // result.
        return SettingActivity.createUserProfileComponent();
    }
}
