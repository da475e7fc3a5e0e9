/*
 * Defers one of three static LiveCallFragment calls on the captured fragment until invoke() runs,
 * so the call can go wherever a Kotlin Function0 is expected. kind picks the call, and that static
 * method's return value becomes invoke()'s result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.ui.LiveCallFragment;

import kotlin.jvm.functions.Function0;

public final class LiveCallFragmentSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Selects which fragment action invoke() runs
    public final int kind;
    public final LiveCallFragment fragment;

    public LiveCallFragmentSupplier(LiveCallFragment fragment, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the PatchProxy path the final fields come from ConstructorCode slots in the order
            // kind (0), fragment (1).
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.fragment = (LiveCallFragment) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy reports support, its result is returned in place of the calls below.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        int kind = this.kind;
        // kind 0 calls resolveLiveCallComponent and 1 calls createLiveCallSceneId. Any other
        // value, such as 2 or -1, calls restoreTabAfterCallShell.
        if (kind != 0) {
            if (kind != 1) {
                return LiveCallFragment.restoreTabAfterCallShell(this.fragment);
            }
            return LiveCallFragment.createLiveCallSceneId(this.fragment);
        }
        return LiveCallFragment.resolveLiveCallComponent(this.fragment);
    }
}
