/*
 * Exposes a call to PostTitleComponent.deleteAppDelegate as a zero-argument Kotlin function, using
 * the text and title component captured at construction. invoke returns the patch result when the
 * hot-patch redirect reports the call handled, and otherwise returns what deleteAppDelegate
 * returns.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostTitleComponent;

import kotlin.jvm.functions.Function0;

public final class PostTitleSupplier2 implements Function0 {
    // Hot-patch redirect, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public PostTitleComponent titleComponent;

    public PostTitleSupplier2(String text, PostTitleComponent titleComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, titleComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.titleComponent = titleComponent;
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
        // Both fields are public and read on each invoke, so a change made to either after
        // construction affects the next call.
        return PostTitleComponent.deleteAppDelegate(text, titleComponent);
    }

}
