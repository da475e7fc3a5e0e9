/*
 * Adapts FeedPostDetailContentComponent.onRelationChangedWithFlagEntry to a four-argument Kotlin
 * function bound to the component captured at construction. invoke casts the arguments to a
 * String, two FlashAppUserRelationType values and a Boolean, then returns the entry method's
 * result. The patch result takes its place only when the hot-patch redirect reports the call
 * handled.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;

import kotlin.jvm.functions.Function4;

public final class FeedDetailRelationFunction4 implements Function4 {
    // Hot-patch redirect, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;

    public FeedDetailRelationFunction4(FeedPostDetailContentComponent component) {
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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type.
            Object[] args = new Object[9];
            args[0] = obj;
            args[4] = Object.class;
            args[1] = obj2;
            args[5] = Object.class;
            args[2] = obj3;
            args[6] = Object.class;
            args[3] = obj4;
            args[7] = Object.class;
            args[8] = Object.class;
            // With four arguments the array grows to nine slots: four values, four parameter types
            // and the return type.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // obj4 is cast to Boolean, not unboxed, so a null flag reaches the entry method as null. A
        // value of any other type throws ClassCastException.
        return FeedPostDetailContentComponent.onRelationChangedWithFlagEntry(component, (String) obj,
                (FlashAppUserRelationType) obj2, (FlashAppUserRelationType) obj3, (Boolean) obj4);
    }

}
