/*
 * Acts as a one-argument function that casts its argument to SessionStatusWrapper and returns what
 * ChatRtcCallingBannerView$show$1.selectStatus gives for it, unless a patch installed in
 * changeQuickRedirect answers first.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatusWrapper;

import kotlin.jvm.functions.Function1;

public final class BannerShowFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "0", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument of any other type fails the cast with ClassCastException, while null passes
        // the cast unchanged.
        return ChatRtcCallingBannerView$show$1.selectStatus((SessionStatusWrapper) p1);
    }
}
