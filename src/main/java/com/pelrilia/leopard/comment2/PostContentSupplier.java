/*
 * Turns a PostContentComponent into a Kotlin zero-argument function. invoke calls
 * PostContentComponent.handleContentCallback with the component and returns the result. A non-null
 * patch redirect may take over construction or invoke.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;

import kotlin.jvm.functions.Function0;

public final class PostContentSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public PostContentComponent postComponent;

    public PostContentSupplier(PostContentComponent postComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{postComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.postComponent = postComponent;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // Only this instance and the Object return type go to the patch, since invoke has no
            // arguments to forward.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The handler's result is returned unchanged as an Object.
        return PostContentComponent.handleContentCallback(this.postComponent);
    }
}
