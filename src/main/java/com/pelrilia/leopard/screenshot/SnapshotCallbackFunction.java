/*
 * Holds a ChatListViewSnapshotHelper and a follow-up Function1. When invoked with a Bitmap, it
 * hands all three to the static ChatListViewSnapshotHelper.invokeCallback and returns that
 * method's result. When the static redirect is set, a supported patch can replace the constructor
 * or invoke.
 */
package com.pelrilia.leopard.screenshot;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.share.ChatListViewSnapshotHelper;

import kotlin.jvm.functions.Function1;

public final class SnapshotCallbackFunction implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListViewSnapshotHelper helper;
    /**
     * Passed on to the helper; invoke never calls it directly.
     */
    public Function1 callback;

    public SnapshotCallbackFunction(ChatListViewSnapshotHelper helper, Function1 callback) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, callback});
            if (code != null) {
                code.afterSuper(this);
                // A patched construction returns here, leaving helper and callback null.
                return;
            }
        }
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bitmap, this, redirect, "1", Object.class, Object.class);
            // A supported patch's result is returned directly, and the helper below is not called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The helper instance is passed explicitly because invokeCallback is static, and a
        // non-Bitmap argument fails the cast.
        return ChatListViewSnapshotHelper.invokeCallback(this.helper, this.callback, (Bitmap) bitmap);
    }
}
