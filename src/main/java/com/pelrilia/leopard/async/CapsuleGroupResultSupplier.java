/*
 * Holds an expanded flag, a CapsuleGroupView, a Function0 and a List, and on invoke hands them in
 * that order to CapsuleGroupView.appearCapsuleThen, returning whatever it returns. While the
 * static quickRedirect is non-null, PatchProxy is consulted first in the constructor and in
 * invoke.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CapsuleGroupResultSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public boolean expanded;
    public CapsuleGroupView capsuleGroupView;
    public Function0 action;
    public List items;

    public CapsuleGroupResultSupplier(boolean expanded, CapsuleGroupView capsuleGroupView, Function0 action, List items) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The primitive flag is boxed with Boolean.valueOf so that it fits the Object array
            // given to the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(expanded), capsuleGroupView, action, items});
            if (code != null) {
                code.afterSuper(this);
                // An early return skips all four assignments, so expanded stays false and the
                // three references stay null.
                return;
            }
        }
        this.expanded = expanded;
        this.capsuleGroupView = capsuleGroupView;
        this.action = action;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CapsuleGroupView.appearCapsuleThen(expanded, capsuleGroupView, action, items);
    }
}
