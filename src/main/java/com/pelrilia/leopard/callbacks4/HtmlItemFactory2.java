/*
 * Exposes HtmlItemViewDelegate.isDuplicateRenderDisabled as a stateless no-argument Kotlin
 * function. The value is looked up on every invoke rather than captured once. The instance holds
 * no fields, so any two instances behave the same.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class HtmlItemFactory2 implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HtmlItemFactory2() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // With no arguments to forward, patch id "0" is consulted by id alone.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0");
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // A supported "1" patch supplies the returned value in place of the delegate lookup.
            PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(this, changeQuickRedirect2, "1", Object.class);
            if (patchProxyResultProxy.isSupported) {
                return patchProxyResultProxy.result;
            }
        }
        // Nothing is cached here, so each invoke reads the current value again.
        return HtmlItemViewDelegate.isDuplicateRenderDisabled();
    }
}
