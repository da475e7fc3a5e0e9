/*
 * A one-argument function object that stores a list and a second value, and on each call passes
 * both, plus its argument, to AppKt.processAppList and returns that result. A hot-patch redirect,
 * when installed, can take over the constructor or invoke.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AppListProcessor implements Function1 {
    // Set by the hot-patch framework; when non-null, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    public List items;
    public x.m0.n scope;

    /**
     * When the patch framework returns constructor code, that code runs through afterSuper and
     * both fields stay unassigned (null).
     */
    public AppListProcessor(List items, x.m0.n scope) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, scope});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.scope = scope;
    }

    /**
     * The argument is cast to x.p0.c0, so an argument of another type throws ClassCastException,
     * while null passes the cast. A supported patch result is returned without calling
     * processAppList.
     */
    @Override
    public final Object invoke(Object grid) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(grid, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return AppKt.processAppList(items, scope, (x.p0.c0) grid);
    }
}
