/*
 * Supplies the result of ConfigHelper.readInputImageThumbEnabled as a Kotlin Function0, so the
 * value is read each time invoke runs rather than once when the supplier is made. It holds no
 * state of its own; a patch installed in the static redirectTarget can replace construction or
 * invoke.
 */
package com.pelrilia.leopard.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;

import kotlin.jvm.functions.Function0;

public final class ConfigHelperSupplier implements Function0 {
    public static ChangeQuickRedirect redirectTarget;

    public ConfigHelperSupplier() {
        ChangeQuickRedirect redirect = redirectTarget;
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
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Returned as Object because the raw Function0 is untyped; callers cast the result.
        return ConfigHelper.readInputImageThumbEnabled();
    }
}
