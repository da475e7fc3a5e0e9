/*
 * Checked exception carrying a configuration error message, built through a chain of private
 * constructors so that the patch hook can run before super().
 */
package app.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ConfigException extends Exception {
    public static ChangeQuickRedirect patchRedirect;

    public ConfigException(String message) {
        this(message, new Object[]{message});
    }

    // The patch hook runs before super() and may replace the message held in args.
    private ConfigException(String message, Object[] args) {
        // Java requires super() to come first, so the hook call goes inside the this(...) argument
        // list; with no hook installed, null is passed on.
        this(message, args, patchRedirect != null ? PatchProxy.proxy(patchRedirect, "0", args) : null);
    }

    private ConfigException(String message, Object[] args, ConstructorCode patchProxy) {
        super(patchProxy != null ? (String) args[0] : message);
        if (patchProxy != null) {
            patchProxy.afterSuper(this);
        }
    }
}
