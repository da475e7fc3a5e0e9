/*
 * Adapts LiveCallVideoController.mapVideoState to IntUnaryOperator so an int can be mapped through
 * it wherever that interface is accepted, after first offering the call to PatchProxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController;

import java.util.function.IntUnaryOperator;

public final class VideoStateMapper implements IntUnaryOperator {
    public static ChangeQuickRedirect redirectTarget;

    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // The int is boxed for the patch call, and a supported patch result is unboxed and
            // returned in place of the mapping.
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), this, changeQuickRedirect, "0", int.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return LiveCallVideoController.mapVideoState(i);
    }
}
