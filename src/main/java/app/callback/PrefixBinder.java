/*
 * Captures a prefix String and, on each invoke, passes it with the incoming String to
 * EntryController.withPrefix, returning that result. A non-null changeQuickRedirect gives
 * PatchProxy the first chance to answer, and its result is used when isSupported is true.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class PrefixBinder implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; the same prefix goes to every invoke.
     */
    public String prefix;

    public PrefixBinder(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.prefix = str;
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
        // The input must be a String or null; any other type throws ClassCastException.
        return EntryController.withPrefix(this.prefix, (String) obj);
    }
}
