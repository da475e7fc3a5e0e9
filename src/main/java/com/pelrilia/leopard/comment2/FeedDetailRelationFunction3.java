/*
 * Adapts FeedPostDetailContentComponent.onRelationChangedEntry to a three-argument Kotlin
 * function, binding the component given at construction. invoke casts its arguments to a String
 * and two FlashAppUserRelationType values and returns whatever the entry method returns. When the
 * hot-patch redirect reports that it handled the call, the patch result is returned instead.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;

import kotlin.jvm.functions.Function3;

public final class FeedDetailRelationFunction3 implements Function3 {
    // Hot-patch redirect, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;

    public FeedDetailRelationFunction3(FeedPostDetailContentComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type.
            Object[] args = new Object[7];
            args[0] = obj;
            args[3] = Object.class;
            args[1] = obj2;
            args[4] = Object.class;
            args[2] = obj3;
            args[5] = Object.class;
            args[6] = Object.class;
            // The patch result is used only when isSupported is true. Otherwise the plain path
            // below still runs even though a redirect is installed.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // A wrong argument type throws ClassCastException here, while null arguments pass the
        // casts and reach the entry method as null.
        return FeedPostDetailContentComponent.onRelationChangedEntry(component, (String) obj,
                (FlashAppUserRelationType) obj2, (FlashAppUserRelationType) obj3);
    }

}
