/*
 * Holds one int and, when invoked with a Composer and flags, forwards all three to
 * CardDemoMainActivityKt.invokeAppAndroidPreview. A static patch redirect can intercept
 * construction or the call.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function2;

public final class CardDemoMainContentLambda implements Function2 {
    public static ChangeQuickRedirect patchRedirect;
    public int index;

    public CardDemoMainContentLambda(int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(i)});
            // A non-null ConstructorCode means afterSuper handles this object, and index keeps its
            // default of 0.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composer, flags, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            // If the patch supports the call, its result replaces the preview call entirely.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int i = this.index;
        // Both casts are checked only at runtime: a first argument that is not a Composer, or a
        // second that is not an Integer, throws ClassCastException here.
        return CardDemoMainActivityKt.invokeAppAndroidPreview(i, (Composer) composer, (Integer) flags);
    }
}
