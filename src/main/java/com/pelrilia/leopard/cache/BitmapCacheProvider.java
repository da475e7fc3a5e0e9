/*
 * Wraps LruBitmapCache.createLruCache as a no-argument Kotlin function, so a bitmap cache can be
 * created where a Function0 is expected. invoke returns that call's result unless the hook in the
 * static redirect field reports that it handles the call, in which case the hook's result is
 * returned.
 */
package com.pelrilia.leopard.cache;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.LruBitmapCache;

import kotlin.jvm.functions.Function0;

public final class BitmapCacheProvider implements Function0 {

    /** 热修复入口，非空时由补丁接管调用 */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BitmapCacheProvider() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public Object invoke() {
        // The static field is read once, so the null check and the proxy call use the same hook
        // even if the field is reassigned in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LruBitmapCache.createLruCache();
    }
}
