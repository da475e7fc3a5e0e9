/*
 * Exposes SuggestedQuestionItemViewDelegate.Companion.markFirstRenderDone on one captured item as
 * a no-argument function, so it can be passed where a Function0 is expected. The constructor and
 * invoke both defer to a patch when changeQuickRedirect is set and the patch supports the call.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestedQuestionItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class SuggestedQuestionItemSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SuggestedQuestionItem item;

    public SuggestedQuestionItemSupplier(SuggestedQuestionItem suggestedQuestionItem) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When this returns a ConstructorCode, the item field is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{suggestedQuestionItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = suggestedQuestionItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No argument is forwarded, so this proxy overload takes only the instance, the hook,
            // the key and the return type.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return SuggestedQuestionItemViewDelegate.Companion.markFirstRenderDone(this.item);
    }
}
