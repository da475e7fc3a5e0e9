/*
 * Binds a FlashAppInfoVOPB and a string key into a Kotlin Function1. Its invoke casts the single
 * argument to a Map and returns what FlashAppMenuHelper.fillAppParams gives back for info, key and
 * that map. Both the constructor and invoke defer to PatchProxy first whenever the static
 * $redirectTarget is set.
 */
package com.pelrilia.leopard.menuhandlers;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlashAppInfoMapFunction implements Function1 {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public FlashAppInfoVOPB info;
    public String key;

    public FlashAppInfoMapFunction(FlashAppInfoVOPB info, String key) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{info, key});
            // afterSuper finishes construction in this case, and info and key are left unassigned
            // by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.info = info;
        this.key = key;
    }

    @Override
    public final Object invoke(Object params) {
        Object result;
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(params, this, $redirectTarget, "1", Object.class, Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
        }

        // The raw cast throws ClassCastException for a non-Map argument, while a null argument
        // passes through as a null map.
        result = FlashAppMenuHelper.fillAppParams(this.info, this.key, (Map) params);
        return result;
    }
}
