/*
 * Packages a ListComponent and an AigcCreativeActivity as a no-argument Kotlin function backed by
 * AigcCreativeActivity.supplyListState. Both are captured in the constructor and passed, list
 * first, on every invoke, and the function returns supplyListState's result. The static patch hook
 * is checked in the constructor and before each invoke, and can supply the result instead.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function0;

public final class ListActivitySupplier implements Function0 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored list first, then activity, matching the argument order of both the constructor and
     * supplyListState.
     */
    public ListComponent list;
    public AigcCreativeActivity activity;

    public ListActivitySupplier(ListComponent listComponent, AigcCreativeActivity aigcCreativeActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument array follows the same list-then-activity order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, aigcCreativeActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = listComponent;
        this.activity = aigcCreativeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return AigcCreativeActivity.supplyListState(this.list, this.activity);
    }
}
