/*
 * Wraps a collection id as a one-argument Kotlin function. The constructor stores the id, and
 * invoke passes it together with the argument, cast to Map, to FlashAppCollectionHandler.putTabId
 * and returns that result.
 */
package com.pelrilia.leopard.collection;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.router.handler.FlashAppCollectionHandler;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlashAppCollectionFunction implements Function1 {
    // Hotpatch redirect; null unless a patch for this class is installed.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String collectionId;

    /**
     * If the hotpatch redirect returns constructor code, only afterSuper runs and the early return
     * skips the assignment, so collectionId stays null.
     */
    public FlashAppCollectionFunction(String collectionId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{collectionId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.collectionId = collectionId;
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
        // A non-Map argument makes the cast throw ClassCastException, while a null argument passes
        // the cast and reaches putTabId as null.
        return FlashAppCollectionHandler.putTabId(this.collectionId, (Map) obj);
    }
}
