/*
 * Holds SchemeParams so that SelectFlashToPublishHandler.dispatchSelectFlashToPublish can be
 * invoked as a Kotlin Function1. Its invoke adds the argument, cast to Map, and returns whatever
 * the handler returns.
 */
package com.pelrilia.leopard.collection;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.router.SchemeParams;
import com.pelrilia.leopard.router.handler.SelectFlashToPublishHandler;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SelectFlashToPublishFunction implements Function1 {
    // Hotpatch redirect; null unless a patch for this class is installed.
    public static ChangeQuickRedirect changeQuickRedirect;
    public SchemeParams schemeParams;

    /**
     * When the redirect yields constructor code, the early return after afterSuper skips the
     * assignment, so schemeParams stays null.
     */
    public SelectFlashToPublishFunction(SchemeParams schemeParams) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{schemeParams});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.schemeParams = schemeParams;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(obj, this, patchRedirect, "1", Object.class, Object.class);
            if (patch.isSupported) {
                return patch.result;
            }
        }
        // The unchecked cast throws ClassCastException for a non-Map argument; with no patch
        // installed, this is the only path invoke takes.
        return SelectFlashToPublishHandler.dispatchSelectFlashToPublish(this.schemeParams, (Map) obj);
    }
}
