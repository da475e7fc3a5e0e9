/*
 * Kotlin Function0 whose invoke returns one chat background part for a
 * LiveCallChatBgAnimationComponent, chosen by mode. Each invoke calls the matching static method
 * again and returns its result as is, so repeated calls get whatever that method returns each
 * time.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;

import kotlin.jvm.functions.Function0;

public final class LiveCallChatBgAction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final LiveCallChatBgAnimationComponent component;

    public LiveCallChatBgAction(LiveCallChatBgAnimationComponent component, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // In the redirect path, mode and component are read from the ConstructorCode at
            // indexes 0 and 1.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.component = (LiveCallChatBgAnimationComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported redirect supplies the return value itself, and no provider is called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        Object keyVar;
        // Mode mapping: 0 gives the view, 1 the animator, 2 the layer and 3 the mask. Any other
        // value, for example 4 or -1, goes to LiveCallContainerComponent.assembleChatBgAnimation
        // with the same component.
        if (this.mode != 0) {
            if (this.mode == 1) {
                keyVar = LiveCallChatBgAnimationComponent.provideChatBgAnimator(component);
            } else if (this.mode == 2) {
                keyVar = LiveCallChatBgAnimationComponent.provideChatBgLayer(component);
            } else if (this.mode != 3) {
                keyVar = LiveCallContainerComponent.assembleChatBgAnimation(component);
            } else {
                keyVar = LiveCallChatBgAnimationComponent.provideChatBgMask(component);
            }
        } else {
            keyVar = LiveCallChatBgAnimationComponent.provideChatBgView(component);
        }
        return keyVar;
    }
}
