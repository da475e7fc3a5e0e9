/*
 * Captures SchemeParams and two strings so that PostDetailHandler.dispatchPostDetail can later be
 * called through the Kotlin Function1 interface. Its invoke passes the three stored values in
 * constructor order, followed by the argument cast to Map, and returns the handler's result.
 */
package com.pelrilia.leopard.collection;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.router.SchemeParams;
import com.pelrilia.leopard.router.handler.PostDetailHandler;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PostDetailFunction implements Function1 {
    // Hotpatch redirect; null unless a patch for this class is installed.
    public static ChangeQuickRedirect changeQuickRedirect;
    public SchemeParams schemeParams;
    public String detailParam;
    public String extraParam;

    /**
     * If patch constructor code is returned, all three assignments are skipped and each field
     * stays null.
     */
    public PostDetailFunction(SchemeParams schemeParams, String detailParam, String extraParam) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{schemeParams, detailParam, extraParam});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.schemeParams = schemeParams;
        this.detailParam = detailParam;
        this.extraParam = extraParam;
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
        // The argument order must match dispatchPostDetail: scheme params, then detailParam, then
        // extraParam, then the Map. The cast throws for a non-Map argument.
        return PostDetailHandler.dispatchPostDetail(this.schemeParams, this.detailParam, this.extraParam, (Map) obj);
    }
}
