package eventcenter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runtime exception
 */
public final class ProxyException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProxyException(String msg, Throwable cause) {
        this(new Object[]{msg, cause}, changeQuickRedirect);
    }

    /**
     * With changeQuickRedirect unset the code is null and the arguments reach super unchanged.
     */
    private ProxyException(Object[] args, ChangeQuickRedirect redirect) {
        this(args, redirect != null ? PatchProxy.proxy(redirect, "0", args) : null);
    }

    // The patch may replace the constructor arguments before super is called.
    private ProxyException(Object[] args, ConstructorCode code) {
        // args[0] must be a String or null and args[1] a Throwable or null, or these casts throw
        // ClassCastException.
        super((String) args[0], (Throwable) args[1]);
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
