/*
 * Holds a CapsuleGroupView, a string and an index so that CapsuleGroupView.supplyCapsuleGroup can
 * run later as a no-argument Kotlin function, and invoke returns whatever that call returns. When
 * changeQuickRedirect is set and PatchProxy handles the call, its result replaces the normal body
 * in either the constructor or invoke.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import kotlin.jvm.functions.Function0;

public final class CapsuleGroupSupplier implements Function0 {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CapsuleGroupView capsuleView;
    public int index;
    public String text;

    public CapsuleGroupSupplier(CapsuleGroupView capsuleView, String text, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // index is boxed with Integer.valueOf because the proxy takes its arguments as an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleView, text, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignments below, so capsuleView and text stay null
                // and index stays 0 unless afterSuper sets them.
                return;
            }
        }
        this.capsuleView = capsuleView;
        this.text = text;
        this.index = index;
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
        return CapsuleGroupView.supplyCapsuleGroup(this.capsuleView, this.text, this.index);
    }
}
