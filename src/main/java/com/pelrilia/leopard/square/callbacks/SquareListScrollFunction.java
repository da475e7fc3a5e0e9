/*
 * Binds a visibility flag and a SquareListComponent into a Kotlin one-argument function over
 * ScrollPerformanceResult values. Each invoke passes the flag, the component and the incoming
 * result to SquareListComponent.recordScrollPerformanceIfEnabled and returns what it returns, so
 * the same instance can handle every result reported.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.ScrollPerformanceResult;

import kotlin.jvm.functions.Function1;

public final class SquareListScrollFunction implements Function1 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean visible;
    /**
     * 组件
     */
    public SquareListComponent listComponent;

    public SquareListScrollFunction(boolean visible, SquareListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed with Boolean.valueOf so it fits the Object array with the
            // component.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(visible), listComponent});
            if (code != null) {
                // With constructor code returned, afterSuper runs and both fields keep their
                // defaults (false and null).
                code.afterSuper(this);
                return;
            }
        }
        this.visible = visible;
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result is returned unchanged, and the recording call below is skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(result, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Any argument other than a ScrollPerformanceResult or null throws ClassCastException
        // here.
        return SquareListComponent.recordScrollPerformanceIfEnabled(visible, listComponent, (ScrollPerformanceResult) result);
    }
}
