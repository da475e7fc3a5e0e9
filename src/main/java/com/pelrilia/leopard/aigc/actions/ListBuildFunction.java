/*
 * Turns a ListComponent and an AigcCreativeActivity into a one-argument Kotlin function over a
 * ComponentBuilder. invoke passes the stored list, the stored activity and the incoming builder to
 * AigcCreativeActivity.buildListEntry and returns what it returns. When the static patch hook is
 * set, it is asked first in both the constructor and invoke.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class ListBuildFunction implements Function1 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured list and activity keep the constructor's order, list first, which is also the order
     * of buildListEntry's leading arguments.
     */
    public ListComponent list;
    public AigcCreativeActivity activity;

    public ListBuildFunction(ListComponent listComponent, AigcCreativeActivity aigcCreativeActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, aigcCreativeActivity});
            // On the patched construction path, afterSuper runs and neither field is assigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = listComponent;
        this.activity = aigcCreativeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast admits a ComponentBuilder or null. Other types throw ClassCastException before
        // buildListEntry runs.
        return AigcCreativeActivity.buildListEntry(this.list, this.activity, (ComponentBuilder) obj);
    }
}
