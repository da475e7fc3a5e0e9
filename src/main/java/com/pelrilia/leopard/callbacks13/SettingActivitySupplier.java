/*
 * Zero-argument Kotlin function bound to one SettingActivity: invoke returns what
 * SettingActivity.createEnterListComponent builds for that activity. The activity is fixed at
 * construction. A set changeQuickRedirect lets a patch take over construction or invoke.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.SettingActivity;

import kotlin.jvm.functions.Function0;

public final class SettingActivitySupplier implements Function0 {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    public SettingActivity activity;

    public SettingActivitySupplier(SettingActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // When the patch returns constructor code, it runs after the super call and the
            // activity field is not assigned by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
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
        // The factory is called again on each invoke with the stored activity, so repeated calls
        // do not reuse an earlier component.
        return SettingActivity.createEnterListComponent(this.activity);
    }
}
