/*
 * A Copyable that carries no data: copying yields another empty instance and its label is empty.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class EmptyCopyable implements Copyable
{
    public static ChangeQuickRedirect redirectTarget;
    
    @Override
    public final Copyable copy() {
        // When the static redirectTarget hook supports the call, PatchProxy's result replaces the
        // body; the same check guards getLabel.
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "0", Copyable.class);
            if (proxy.isSupported) {
                return (Copyable) proxy.result;
            }
        }
        // A fresh instance is returned rather than this, so callers get a distinct object here.
        return new EmptyCopyable();
    }
    
    @Override
    public final String getLabel() {
        final ChangeQuickRedirect $change = this.redirectTarget;
        if ($change != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(this, $change, "1", String.class);
            if (proxy.isSupported) {
                return (String)proxy.result;
            }
        }
        return "";
    }
}
