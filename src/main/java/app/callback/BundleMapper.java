/*
 * Turns a String key into a value by calling ArgumentResolver.fromBundle with the Bundle captured
 * at construction, so the lookup can be passed where a Function1 is expected. A non-null
 * changeQuickRedirect lets PatchProxy answer first when its result reports isSupported.
 */
package app.callback;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class BundleMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle bundle;

    /**
     * When PatchProxy supplies constructor code, afterSuper(this) runs and construction stops
     * before bundle is stored.
     */
    public BundleMapper(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bundle});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bundle = bundle;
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
        // The input must be a String or null; any other type throws ClassCastException here.
        return ArgumentResolver.fromBundle(this.bundle, (String) obj);
    }
}
