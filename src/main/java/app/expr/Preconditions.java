/*
 * Static helpers that throw when called: checkState raises IllegalStateException and checkArgument
 * raises IllegalArgumentException, each carrying the given message.
 */
package app.expr;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

public abstract class Preconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final void checkState(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The condition short-circuits, so the hook is consulted only when it is set. The throw is
        // skipped only when the hook reports support.
        if (redirect == null || !PatchProxy.proxy(message, null, redirect, "1", String.class, Void.TYPE).isSupported) {
            throw new IllegalStateException(message);
        }
    }

    public static final void checkArgument(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(message, null, redirect, "0", String.class, Void.TYPE).isSupported) {
            throw new IllegalArgumentException(message);
        }
    }
}
