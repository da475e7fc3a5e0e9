/*
 * One-argument Kotlin function that keeps a MultiTypeAdapter.ViewHolder. It returns what
 * PagerSnapSquareSectionDelegate.ViewHolder.matchesChildView gives for that holder and its
 * argument, which is cast to a Map.Entry.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.PagerSnapSquareSectionDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SquareSectionEntryFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the adapter's ViewHolder type, and it is passed as is to the static method on the
     * section delegate's ViewHolder.
     */
    public MultiTypeAdapter.ViewHolder holder;

    public SquareSectionEntryFunction(MultiTypeAdapter.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder});
            if (code != null) {
                code.afterSuper(this);
                // A non-null ConstructorCode runs afterSuper(this) instead of the assignment, so
                // holder stays null unless that call sets it.
                return;
            }
        }
        this.holder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // When the call is supported, the patched result.result is returned and
                // matchesChildView is skipped.
                return result.result;
            }
        }
        // The cast is raw: any Map.Entry passes whatever its key and value types, and null passes
        // too. Any other object, such as a List, throws ClassCastException.
        return PagerSnapSquareSectionDelegate.ViewHolder.matchesChildView(this.holder, (Map.Entry) o);
    }
}
