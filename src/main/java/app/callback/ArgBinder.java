/*
 * Turns a stored argument into a one-argument function. Each invoke pairs the argument captured at
 * construction with the incoming value, cast to NavEntryHolder, and returns
 * DeferredStringSupplier.fromEntryWithArg of both. When the static changeQuickRedirect is set,
 * PatchProxy is asked first and a result marked isSupported is returned instead.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import app.navigation.NavEntryHolder;

public final class ArgBinder implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept unchanged from construction and passed as the first argument on every invoke.
     */
    public Object arg;

    /**
     * If PatchProxy returns constructor code, afterSuper(this) runs and the constructor returns
     * before arg is assigned.
     */
    public ArgBinder(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{obj});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.arg = obj;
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
        // Input that is neither a NavEntryHolder nor null throws ClassCastException at this cast.
        return DeferredStringSupplier.fromEntryWithArg(this.arg, (NavEntryHolder) obj);
    }
}
