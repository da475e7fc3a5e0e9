/*
 * Wraps a SquareListComponent as a Kotlin zero-argument function. Each invoke returns what
 * SquareListComponent.getPowerWindowCount reports for that component, so the value is read fresh
 * on every call instead of being stored here.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function0;

public final class SquareListEmptyCheck implements Function0 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public SquareListComponent listComponent;

    public SquareListEmptyCheck(SquareListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If constructor code is returned, afterSuper is applied and listComponent stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no call arguments, only this instance, the hook, key "1" and the Object return
            // type go to the proxy.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The stored component is passed through unchecked, so a null from the proxy path reaches
        // the static method as is.
        return SquareListComponent.getPowerWindowCount(listComponent);
    }
}
