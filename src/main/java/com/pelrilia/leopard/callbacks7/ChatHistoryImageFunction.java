/*
 * Kotlin one-argument function that forwards a String argument to
 * ChatHistoryComponent.applyThemeMode and returns its result. The call also receives the Activity,
 * ChatHistoryComponent and ImageView captured at construction. invoke asks the static patch
 * redirect first and returns the patched result when it is supported. Otherwise the three stored
 * fields and the cast argument go out in a fixed order.
 */
package com.pelrilia.leopard.callbacks7;

import android.app.Activity;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryImageFunction implements Function1 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public ChatHistoryComponent /* com.pelrilia.leopard.chat.element.ChatHistoryComponent */ chatHistory;
    public ImageView imageView;

    /**
     * Arguments reach the patch in parameter order, and the three fields below are assigned only
     * when no ConstructorCode comes back.
     */
    public ChatHistoryImageFunction(Activity activity, ChatHistoryComponent /* com.pelrilia.leopard.chat.element.ChatHistoryComponent */ chatHistory, ImageView imageView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, chatHistory, imageView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.chatHistory = chatHistory;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Non-String input fails the cast with ClassCastException; a null String reaches
        // applyThemeMode unchanged.
        return ChatHistoryComponent.applyThemeMode(this.activity, this.chatHistory, this.imageView, (String) obj);
    }
}
