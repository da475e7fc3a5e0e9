/*
 * Wraps a LiveCallSubtitleChatComponent as a one-argument function that forwards to a static
 * LiveCallContainerComponent helper. Kind 0 passes the argument as a ComponentBuilder to
 * assembleSubtitleChatComponent; any other kind passes it as a ComponentRemover to
 * loadSubtitleComponent2. Whatever the helper returns becomes the function's result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.component.api.ComponentRemover;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent;

import kotlin.jvm.functions.Function1;

/**
 * Function dispatching LiveCallSubtitleChatComponent to LiveCallContainerComponent callbacks.
 */
public final class SubtitleChatComponentInvoker implements Function1 {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kind of invoke.
     */
    public final int kind;

    /**
     * LiveCallSubtitleChatComponent instance.
     */
    public final LiveCallSubtitleChatComponent component;

    /**
     * Constructor.
     *
     * @param component LiveCallSubtitleChatComponent instance.
     * @param kind Kind of invoke.
     */
    public SubtitleChatComponentInvoker(LiveCallSubtitleChatComponent component, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch hands back a ConstructorCode, kind and component are read from its
            // field values 0 and 1 and the arguments are not used.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.component = (LiveCallSubtitleChatComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.component = component;
    }

    @Override
    public Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result short-circuits the dispatch and its value is returned as
            // is.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The caller must pass a ComponentRemover for non-zero kinds and a ComponentBuilder for
        // kind 0, otherwise the cast throws ClassCastException; null passes either cast.
        if (kind != 0) {
            return LiveCallContainerComponent.loadSubtitleComponent2(component, (ComponentRemover) obj);
        } else {
            return LiveCallContainerComponent.assembleSubtitleChatComponent(component, (ComponentBuilder) obj);
        }
    }
}
