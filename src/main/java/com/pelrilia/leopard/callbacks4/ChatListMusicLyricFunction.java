/*
 * Adapts a Kotlin one-argument callback so that the lyric string it receives goes to
 * ChatListCreativeMusicDelegate.onLyricResult, together with the delegate and music item captured
 * at construction. Whatever onLyricResult returns becomes the callback's result. The constructor
 * and invoke each check for an installed hot patch before running their own body.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;

import kotlin.jvm.functions.Function1;

public final class ChatListMusicLyricFunction implements Function1 {
    /**
     * Static, so one redirect serves every instance; while it is null, no patch lookup happens and
     * each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeMusicDelegate delegate;
    public ChatListCreativeMusicItem item;

    public ChatListMusicLyricFunction(ChatListCreativeMusicDelegate chatListCreativeMusicDelegate, ChatListCreativeMusicItem chatListCreativeMusicItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeMusicDelegate, chatListCreativeMusicItem});
            // A non-null code means the patch finishes construction through afterSuper, and the
            // return skips the assignments below, so delegate and item stay null unless the patch
            // sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = chatListCreativeMusicDelegate;
        this.item = chatListCreativeMusicItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A hot patch may supply the result in place of this body.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Null passes the cast, but any argument that is not a String throws ClassCastException
        // here.
        return ChatListCreativeMusicDelegate.onLyricResult(this.delegate, this.item, (String) obj);
    }
}
