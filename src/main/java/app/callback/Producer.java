/*
 * Zero-argument function with no state that returns MergeListQueryTask.list(), so the list is
 * fetched when invoke runs rather than when the function is built. A set changeQuickRedirect lets
 * PatchProxy supply the result first when it reports isSupported.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class Producer implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Producer() {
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
        // Nothing is cached: each invoke calls list() again.
        return MergeListQueryTask.list();
    }
}
