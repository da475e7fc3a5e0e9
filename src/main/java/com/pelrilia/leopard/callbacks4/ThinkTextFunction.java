/*
 * Kotlin no-argument function that calls ThinkItemViewDelegate.markLayoutAnimationFinished with
 * the captured ThinkTextListItem and returns Unit. A set static patchRedirect whose proxy marks
 * the call as supported returns the proxy's result instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ThinkItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class ThinkTextFunction implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public ThinkTextListItem item;

    public ThinkTextFunction(ThinkTextListItem thinkTextListItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{thinkTextListItem});
            if (code != null) {
                code.afterSuper(this);
                // The field assignment below is skipped once the proxy's constructor code has run.
                return;
            }
        }
        this.item = thinkTextListItem;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Key "1" identifies invoke to the proxy, separate from the constructor's key "0".
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        ThinkItemViewDelegate.markLayoutAnimationFinished(this.item);
        // Unit.INSTANCE is returned on this path, whatever markLayoutAnimationFinished does.
        return kotlin.Unit.INSTANCE;
    }
}
