/*
 * Adapts a player-state callback into ChatListCreativeMusicDelegate.handlePlayerState. It binds
 * the delegate, a label string, the music item and the view holder at construction. invoke
 * receives the state as a plain Object, casts it to PlayerState and returns whatever
 * handlePlayerState returns. Both members check the static $redirectTarget first and defer to
 * PatchProxy when it supports the call.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.audio.PlayerState;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;

import kotlin.jvm.functions.Function1;

public final class CreativeMusicPlayerCallback implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    public ChatListCreativeMusicDelegate delegate;
    /**
     * Passed through untouched as the second argument to handlePlayerState.
     */
    public String label;
    public ChatListCreativeMusicItem musicItem;
    public ChatListCreativeMusicDelegate.ViewHolder viewHolder;

    public CreativeMusicPlayerCallback(ChatListCreativeMusicDelegate delegate, String label, ChatListCreativeMusicItem musicItem, ChatListCreativeMusicDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // When a ConstructorCode comes back, the constructor returns right after afterSuper,
            // leaving all four fields null unless that code sets them.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate, label, musicItem, viewHolder});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.label = label;
        this.musicItem = musicItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke(Object playerState) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(playerState, this, changeQuickRedirect, "1", Object.class, Object.class);
            // A supported proxy result replaces the whole call, and its result is returned as is.
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast throws ClassCastException if the argument is neither null nor a PlayerState;
        // the delegate's return value becomes this function's result.
        return ChatListCreativeMusicDelegate.handlePlayerState(this.delegate, this.label, this.musicItem, this.viewHolder, (PlayerState) playerState);
    }
}
