/*
 * Wraps HtmlItemViewDelegate.isSlowWholeDocumentDrawEnabled as a no-argument Kotlin function with
 * no state of its own. Each invoke asks the delegate afresh, unless a patch under id "1" answers
 * first.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class HtmlItemProvider implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HtmlItemProvider() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // No constructor arguments exist, so the patch is asked with only its id. A returned
            // ConstructorCode finishes construction through afterSuper.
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
            // When supported, the patch result is returned directly and the delegate is not
            // called.
            PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(this, changeQuickRedirect2, "1", Object.class);
            if (patchProxyResultProxy.isSupported) {
                return patchProxyResultProxy.result;
            }
        }
        // Each call rereads the setting; a change between calls shows up on the next invoke.
        return HtmlItemViewDelegate.isSlowWholeDocumentDrawEnabled();
    }
}
