/*
 * Stateless Function1 that casts its argument to UserProfile and returns
 * ClipboardShareLinkRecognizer.onUserProfile for it. The constructor and invoke each defer to the
 * static patch redirect when it reports support.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import kotlin.jvm.functions.Function1;

/**
 * UserProfile 回调，转发给 ClipboardShareLinkRecognizer
 */
public final class UserProfileClipboardFunction implements Function1 {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor holds only the patch check, since there are no fields. afterSuper runs when
     * a ConstructorCode is returned.
     */
    public UserProfileClipboardFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object userProfile) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(userProfile, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast comes after the patch check: a null profile is passed as null, and any
        // non-UserProfile value throws ClassCastException.
        return ClipboardShareLinkRecognizer.onUserProfile((UserProfile) userProfile);
    }
}
