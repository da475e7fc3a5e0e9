/*
 * Holds a NavCallbacks instance and maps each incoming String through ArgumentResolver.mapSource
 * together with it, returning that result. A non-null changeQuickRedirect is checked first, and
 * PatchProxy's result is returned when it reports isSupported.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import app.navigation.NavCallbacks;

public final class SourceMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and passed unchanged to mapSource on every call.
     */
    public NavCallbacks callbacks;

    /**
     * If PatchProxy returns constructor code, afterSuper(this) runs and the constructor returns
     * before callbacks is stored.
     */
    public SourceMapper(NavCallbacks navCallbacks) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{navCallbacks});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callbacks = navCallbacks;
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
        // The input must be a String or null; any other type throws ClassCastException at this
        // cast.
        return ArgumentResolver.mapSource(this.callbacks, (String) obj);
    }
}
