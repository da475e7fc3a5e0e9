/*
 * Packs an AtomicBoolean, a CapsuleGroupView and a Function0 into a Function0 whose invoke passes
 * all three to CapsuleGroupView.runFastShowOnce and returns that call's result. When the static
 * quickRedirect is set, the constructor and invoke each ask PatchProxy first, and a supported
 * patch result replaces the normal outcome.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class CapsuleGroupFlagSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public AtomicBoolean flag;
    public CapsuleGroupView capsuleGroupView;
    public Function0 action;

    public CapsuleGroupFlagSupplier(AtomicBoolean flag, CapsuleGroupView capsuleGroupView, Function0 action) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flag, capsuleGroupView, action});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves all three fields null.
                return;
            }
        }
        this.flag = flag;
        this.capsuleGroupView = capsuleGroupView;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // The patch's own result is returned, and runFastShowOnce is not called.
                return result.result;
            }
        }
        return CapsuleGroupView.runFastShowOnce(flag, capsuleGroupView, action);
    }
}
