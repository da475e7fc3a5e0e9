/*
 * Wraps a value in the object returned by m3.j and exposes it through z3's getValue, unless the
 * static patch hook answers first.
 */
package app.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.expr.m3;
import app.expr.r1;
import app.expr.z3;

public final class StateHolder implements z3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private r1 state;

    public StateHolder(Object obj) {
        if (changeQuickRedirect != null) {
            final ConstructorCode params = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{obj});
            if (params != null) {
                params.afterSuper(this);
                return;
            }
        }
        state = m3.j(obj, null, 2, null);
    }

    @Override
    public Object getValue() {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Asks the wrapper on every call; nothing is cached here.
        return state.getValue();
    }
}
