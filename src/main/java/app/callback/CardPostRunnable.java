/*
 * Zero-argument function with no state whose invoke returns MergeListQueryTask.pendingResult(), so
 * that call waits until the function is run. Before the body runs, a non-null changeQuickRedirect
 * is offered the call through PatchProxy, and a supported result is returned in its place.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class CardPostRunnable implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no fields to set, the constructor only gives PatchProxy the chance to run replacement
     * constructor code.
     */
    public CardPostRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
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
        return MergeListQueryTask.pendingResult();
    }
}
