/*
 * Two-argument Kotlin function bound to a PraiseListComponent and one PraiseAppCardItem. It casts
 * its arguments to Boolean and Integer and returns PraiseListComponent.onPraiseActionResult for
 * the captured component and item. Both captured values are fixed at construction and reused on
 * every call. A non-null static quickRedirect lets PatchProxy take over the constructor or invoke.
 */
package com.pelrilia.leopard.praise;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseListComponent;
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardItem;

import kotlin.jvm.functions.Function2;

public final class PraiseMenuItemConfirmCallback implements Function2 {
    public static ChangeQuickRedirect quickRedirect;
    public PraiseListComponent listComponent;
    public PraiseAppCardItem appCardItem;

    public PraiseMenuItemConfirmCallback(PraiseListComponent praiseListComponent, PraiseAppCardItem praiseAppCardItem) {
        if (quickRedirect != null) {
            // Both captured values are passed to PatchProxy. A returned code object leaves both
            // fields unassigned.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{praiseListComponent, praiseAppCardItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = praiseListComponent;
        this.appCardItem = praiseAppCardItem;
    }

    @Override
    public final Object invoke(Object flag, Object number) {
        if (quickRedirect != null) {
            // both arguments, then the two parameter types and the return type
            Object[] args = new Object[]{flag, number, Object.class, Object.class, Object.class};
            // Because there are two arguments, the array form of PatchProxy.proxy is used instead
            // of the single-argument overload.
            PatchProxyResult proxy = PatchProxy.proxy(args, this, quickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The first argument must be a Boolean and the second an Integer, or either may be null.
        // Any other boxed type throws ClassCastException.
        return PraiseListComponent.onPraiseActionResult(this.listComponent, this.appCardItem, (Boolean) flag, (Integer) number);
    }
}
