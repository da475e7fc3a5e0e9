/*
 * Throwing helpers that take no condition: each throws with the given message unless an installed
 * patch hook reports the call as handled, in which case it returns normally.
 */
package app.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

public abstract class Preconditions {
    public static ChangeQuickRedirect patchRedirect;
    public static final void checkArgument(String message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(message, null, changeQuickRedirect, "0", String.class, Void.TYPE).isSupported) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Follows the same pattern as checkArgument but throws IllegalStateException for a bad state
     * rather than a bad argument.
     */
    public static final void checkState(String message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(message, null, changeQuickRedirect, "1", String.class, Void.TYPE).isSupported) {
            throw new IllegalStateException(message);
        }
    }
}
