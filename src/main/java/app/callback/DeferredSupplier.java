/*
 * Wraps another Function0 so that running this one passes the wrapped function itself, not its
 * result, to EntryController.invokeDeferred and returns what that call gives back. A non-null
 * changeQuickRedirect is checked first, and PatchProxy's result is returned when it reports
 * isSupported.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class DeferredSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as given at construction; this class never invokes it directly.
     */
    public Function0 delegate;

    public DeferredSupplier(Function0 function0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function0});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = function0;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The delegate is handed over whole, so invokeDeferred alone decides what is done with it.
        return EntryController.invokeDeferred(this.delegate);
    }
}
