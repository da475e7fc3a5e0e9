/*
 * Wraps one deferred animation step as a Kotlin Function0 so it can be handed to code that takes a
 * no-argument callback. The constructor captures the component, the target state and a mode flag.
 * Later, invoke routes to one of two static entry points on LiveCallChatBgAnimationComponent and
 * returns that method's result.
 */
package com.pelrilia.leopard.livecall.animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class ChatBgAnimTask implements Function0 {

    // Hot-patch redirect, set by the instant-run patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public final LiveCallChatBgAnimationComponent component;
    public final LiveCallChatBgAnimationComponent.AnimState state;
    public final int mode;

    public ChatBgAnimTask(LiveCallChatBgAnimationComponent component, LiveCallChatBgAnimationComponent.AnimState state, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, state, Integer.valueOf(mode)});
            if (code != null) {
                // A patched constructor supplies field values by index: 0 is mode, 1 is component
                // and 2 is state, which differs from the parameter order.
                this.mode = (Integer) code.getFieldValue(0);
                this.component = (LiveCallChatBgAnimationComponent) code.getFieldValue(1);
                this.state = (LiveCallChatBgAnimationComponent.AnimState) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.state = state;
        this.mode = mode;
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
        // Mode 0 runs onStateTask, and any non-zero value, such as 1 or -1, runs
        // onSecondaryStateTask.
        return this.mode != 0 ? LiveCallChatBgAnimationComponent.onSecondaryStateTask(this.component, this.state) : LiveCallChatBgAnimationComponent.onStateTask(this.component, this.state);
    }
}
