/*
 * A Kotlin one-argument function that passes a received Intent, with the MessageCenterActivity
 * captured at construction, to MessageCenterActivity.onMessageInsertReceived, and returns that
 * call's result. The static patch hook is checked before construction and before each invoke.
 */
package com.pelrilia.leopard.listener;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterActivity;

import kotlin.jvm.functions.Function1;

public final class MessageCenterIntentCallback implements Function1 {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterActivity activity;

    public MessageCenterIntentCallback(MessageCenterActivity a) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch supplies construction code, afterSuper runs and activity is never
            // assigned, so a later invoke would pass null as the activity.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{a});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = a;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            // A supported result is returned as-is, and onMessageInsertReceived is not called.
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The argument is cast to Intent, so a non-null argument of any other type throws
        // ClassCastException here. A null argument passes the cast unchanged.
        return MessageCenterActivity.onMessageInsertReceived(activity, (Intent) it);
    }
}
