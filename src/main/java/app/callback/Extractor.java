/*
 * One-argument function with no state that casts its input to NavEntryHolder and returns
 * DeferredStringSupplier.fromEntry of it. Unlike ArgBinder, it carries no extra argument. If
 * changeQuickRedirect is non-null, PatchProxy is asked first, and a supported result ends the call
 * early.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import app.navigation.NavEntryHolder;

public final class Extractor implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Extractor() {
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
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Input that is not a NavEntryHolder throws ClassCastException here; null reaches
        // fromEntry unchanged.
        return DeferredStringSupplier.fromEntry((NavEntryHolder) obj);
    }
}
