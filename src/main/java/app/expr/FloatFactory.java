/*
 * Static entry point that turns a float into a FloatValue through FloatValues.of. When the static
 * redirect hook is set and reports that it handled the call, the hook's result is returned
 * instead.
 */
package app.expr;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class FloatFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final FloatValue fromFloat(float f) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Float.valueOf(f), null, redirect, "0", Float.TYPE,
                    FloatValue.class);
            if (proxy.isSupported) {
                return (FloatValue) proxy.result;
            }
        }
        return FloatValues.of(f);
    }
}
