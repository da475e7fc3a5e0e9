/*
 * Captures a music delegate, text, holder and item so that a later Boolean can be handed to
 * ChatListCreativeMusicDelegate.handleResult as a one-argument Kotlin function. The captured
 * values stay fixed. Only the flag changes between calls, and a patch under id "1" can replace the
 * whole call.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;

import kotlin.jvm.functions.Function1;

public final class MusicBooleanFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMusicDelegate delegate;
    public String text;
    public ChatListCreativeMusicDelegate.ViewHolder viewHolder;
    public ChatListCreativeMusicItem item;

    /**
     * The parameter order here matches the argument order of handleResult, so the fields are
     * forwarded without reordering.
     */
    public MusicBooleanFunction(ChatListCreativeMusicDelegate d, String message, ChatListCreativeMusicDelegate.ViewHolder viewHolder, ChatListCreativeMusicItem item) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // All four arguments reach patch id "0". When it returns a ConstructorCode, the
            // assignments below are skipped.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{d, message, viewHolder, item});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.delegate = d;
        this.text = message;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final Object invoke(Object flag) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The flag plus its argument and return types are offered to the patch. If supported,
            // the patch's result is returned instead.
            PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(flag, this, changeQuickRedirect2, "1", Object.class, Object.class);
            if (patchProxyResultProxy.isSupported) {
                return patchProxyResultProxy.result;
            }
        }
        // Only a cast happens here, so null stays null and is not unboxed. Any non-Boolean
        // argument throws ClassCastException.
        return ChatListCreativeMusicDelegate.handleResult(delegate, text, viewHolder, item, (Boolean) flag);
    }
}
