/*
 * Exposes one shared instance whose getDefaultContext hands back whatever TimeSource2.provider
 * yields. Each method first reads the static changeQuickRedirect. When it is set and PatchProxy
 * reports the call supported, the proxy's result replaces the body.
 */
package androidx.compose.ui.timing;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class SharedProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance
     */
    public static final SharedProvider INSTANCE = new SharedProvider();

    public SharedProvider() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public TimeSource2 getDefaultContext() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", TimeSource2.class);
            if (result.isSupported) {
                return (TimeSource2) result.result;
            }
        }
        // The provider is asked on every call rather than cached, so each caller gets its current
        // value.
        return TimeSource2.provider.get();
    }

}
