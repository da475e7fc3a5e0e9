/*
 * Kotlin no-argument function bound to one LiveCallSubtitleChatComponent that runs one of three
 * static calls on it, chosen by selector. Selector 0 calls
 * LiveCallContainerComponent.assembleSubtitleChat, 1 calls
 * LiveCallSubtitleChatComponent.canAutoScroll, and any other value calls launchScopedLoad. The
 * call's result is returned as the function's value.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent;

import kotlin.jvm.functions.Function0;

public final class SubtitleChatInvoker implements Function0 {

    public final LiveCallSubtitleChatComponent component;
    /** Chooses which component call this function performs. */
    public final int selector;

    public static ChangeQuickRedirect redirectTarget;

    public SubtitleChatInvoker(LiveCallSubtitleChatComponent liveCallSubtitleChatComponent, int i) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallSubtitleChatComponent, Integer.valueOf(i)});
            if (code != null) {
                // Redirected construction takes selector from index 0 and component from index 1
                // of the proxy's values.
                this.selector = (Integer) code.getFieldValue(0);
                this.component = (LiveCallSubtitleChatComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.selector = i;
        this.component = liveCallSubtitleChatComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (redirectTarget != null) {
            // Key "1"; a supported proxy result, null included, is returned without touching the
            // component.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        switch (this.selector) {
            case 0:
                return LiveCallContainerComponent.assembleSubtitleChat(this.component);
            case 1:
                return LiveCallSubtitleChatComponent.canAutoScroll(this.component);
            // Any selector other than 0 and 1 lands here.
            default:
                return LiveCallSubtitleChatComponent.launchScopedLoad(this.component);
        }
    }
}
