/*
 * Static helper around System.identityHashCode, whose result follows object identity and ignores
 * any equals or hashCode override; a null argument gives 0. PatchProxy may supply the int first
 * when changeQuickRedirect is set.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class IdentityHasher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int identityHash(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The method is static and has no instance, so null is passed where the other classes
            // pass this.
            PatchProxyResult result = PatchProxy.proxy(obj, null, redirect, "0", Object.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return System.identityHashCode(obj);
    }
}
