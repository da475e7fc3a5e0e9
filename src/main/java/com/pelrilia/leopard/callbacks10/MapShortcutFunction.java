/*
 * Kotlin Function1 that treats its argument as a Map and returns the result of
 * ShortcutGuideDialog.putRenderUrl. The class has no fields, so one instance can be reused, and a
 * set patch redirect may return its own result instead.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.utils.ShortcutGuideDialog;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MapShortcutFunction implements Function1 {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is no state to set, so the constructor only consults the patch hook.
     */
    public MapShortcutFunction() {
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
    public final Object invoke(Object map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The Map is handed to the proxy uncast, with Object.class as both the parameter type
            // and the return type.
            PatchProxyResult result = PatchProxy.proxy(map, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Casting to the raw Map type checks only that the argument is a Map or null, not its key
        // or value types.
        return ShortcutGuideDialog.putRenderUrl((Map) map);
    }
}
