/*
 * Kotlin Function0 that holds one FeedPostDetailContentComponent and on invoke returns the result
 * of FeedPostDetailContentComponent.contentCallbackEntry for it. When the static redirectTarget is
 * set, PatchProxy may replace the constructor or the invoke result.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;

import kotlin.jvm.functions.Function0;

public final class FeedPostDetailFunction implements Function0 {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The only captured value; if the patch path skips the assignment it stays null.
     */
    public FeedPostDetailContentComponent component;

    public FeedPostDetailFunction(FeedPostDetailContentComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // The patched result replaces the entry call entirely, even when it is null.
                return result.result;
            }
        }
        // component is passed without a null check.
        return FeedPostDetailContentComponent.contentCallbackEntry(component);
    }
}
