/*
 * Holds one shared marker string, "NOT CACHED", built once from a char array and exposed through
 * getNotCached on the INSTANCE singleton.
 */
package com.alipay.multiplatform.kmp.tools.uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework", ExportJarName = "unknown", Level = "framework", Product = "\u57fa\u7840\u6846\u67b6")
public final class NotCachedHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly during class initialization. changeQuickRedirect is declared first and has
     * no initializer, so it is still null at that moment and INSTANCE's constructor skips the
     * redirect check.
     */
    @NotNull
    public static final NotCachedHolder INSTANCE = new NotCachedHolder();
    /**
     * Initialized after INSTANCE, but the constructor never reads it, so INSTANCE does not observe
     * it unset.
     */
    @NotNull
    private static final String NotCached = StringsKt.concatToString(new char[]{'N', 'O', 'T', ' ', 'C', 'A', 'C', 'H', 'E', 'D'});

    public NotCachedHolder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @NotNull
    public final String getNotCached() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxyResult = null;
        if (redirect != null) {
            proxyResult = PatchProxy.proxy(this, redirect, "2", String.class);
        }
        // A null result means no redirect is set. The stored constant is returned unless the proxy
        // reports support, in which case the proxy's result is cast to String and returned
        // instead.
        if (proxyResult == null || !proxyResult.isSupported) {
            return NotCached;
        }
        return (String) proxyResult.result;
    }
}
