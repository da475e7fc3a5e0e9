/*
 * Adapts BridgeDownloadTask.buildEvent into a Kotlin Function1. The function takes an EventBuilder
 * and returns whatever buildEvent returns for the JSON object captured at construction. When a
 * patch reports support, the patch result is returned in place of that value.
 */
package com.pelrilia.leopard.render.callback;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.BridgeDownloadTask;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;

import kotlin.jvm.functions.Function1;

public final class BridgeDownloadFunction implements Function1 {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept for the instance's lifetime and read on each invoke, so repeated calls pass the same
     * JSON object unless this public field is reassigned.
     */
    public JSONObject json;

    public BridgeDownloadFunction(JSONObject json) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{json});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.json = json;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to EventBuilder, so a non-null argument of another type throws
        // ClassCastException here; a null argument passes the cast.
        return BridgeDownloadTask.buildEvent(json, (EventBuilder) obj);
    }
}
