/*
 * Adapts a LiveCallChatBgAnimationComponent into a Kotlin Function1 that either builds or removes
 * it through LiveCallContainerComponent, depending on a type code. invoke casts its single
 * argument to ComponentBuilder when type is 0 and to ComponentRemover otherwise. It returns
 * whatever the matching static call returns, unless the static changeQuickRedirect hook supplies
 * the result instead.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.component.api.ComponentRemover;
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;

import kotlin.jvm.functions.Function1;

public final class LiveCallContainerAction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 0 selects the build path; every other value selects removal.
     */
    public final int type;
    public final LiveCallChatBgAnimationComponent component;

    public LiveCallContainerAction(LiveCallChatBgAnimationComponent component, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.component = (LiveCallChatBgAnimationComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook reports support, its result becomes the return value and neither
            // static call runs.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must match the chosen path, or the cast throws ClassCastException. For
        // example, with type 1 a ComponentBuilder argument fails the cast to ComponentRemover.
        return this.type != 0 ? LiveCallContainerComponent.onComponentRemove(this.component, (ComponentRemover) obj) : LiveCallContainerComponent.onComponentBuild(this.component, (ComponentBuilder) obj);
    }
}
